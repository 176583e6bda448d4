/*
 * Turns the activity's integer messages into UI work. Message 0 hides both banners. Message 1
 * sizes, places, shows and loads the slot chosen by AdConfig.adType. Messages 2 and 3 show the
 * update alerts, 4 starts the exit flow, and 5 to 10 only store activity.adPosition. Message 1
 * reads the stored position, so a position message must come before showing ads to apply. Unknown
 * codes are ignored.
 */
package com.gartevik.alieninvasion;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.google.ads.AdRequest;
import com.gartevik.alieninvasion.manager.AdConfig;

final class MainHandler extends Handler {
	final AlienInvasionActivity activity;

	MainHandler(AlienInvasionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			activity.runOnUiThread(new OptionalUpdateDialogRunnable(this));
			break;

		case 2:
			activity.runOnUiThread(new ForcedUpdateDialogRunnable(this));
			break;

		// Hides both slots whatever adType is set.
		case 0:
			activity.bannerAd.setVisibility(View.GONE);
			activity.crossAdWebView.setVisibility(View.GONE);
			activity.bannerAd.b();
			break;
		case 6:
			activity.adPosition = 0;
			break;
		case 1:
			// Size used only for the custom WebView slot: 300x50 at 480 pixels high or any
			// unlisted height, 216x36 at 320 and 168x28 at 240, all at a 6:1 ratio.
			int adWidth = 300, adHeight = 50;
			int screenHeight = Gdx.graphics.getHeight();
			int screenWidth = Gdx.graphics.getWidth();
			if (screenHeight != 480) {
				if (screenHeight == 320) {
					adWidth = 216;
					adHeight = 36;
				} else if (screenHeight == 240) {
					adWidth = 168;
					adHeight = 28;
				} else {
					adWidth = 300;
					adHeight = 50;
				}
			}
			RelativeLayout.LayoutParams adLayout = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			if (AdConfig.getInstance().adType.equalsIgnoreCase("admob"))
				adLayout = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
			if (AdConfig.getInstance().adType.equalsIgnoreCase("custom"))
				adLayout = new RelativeLayout.LayoutParams(adWidth, adHeight);
			// Values outside 0 to 5 fall back to bottom centre, the same as 0.
			if (activity.adPosition == 0) {
				adLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				adLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
			} else if (activity.adPosition == 1) {
				if (screenHeight == 240) {
					// left margin: halfway to the centred position, less a scaled offset
					int x = (screenWidth / 2) - (adWidth / 2);
					x /= 2;
					// For example, at 240 high and 400 wide, 200 minus 84 gives 116, halved to 58,
					// then minus ten SCALE_X; the compound minus truncates the float result back
					// to int.
					x -= (Dimensions.SCALE_X * 10);
					adLayout.setMargins(x, 0, 0, 0);
				} else {
					adLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
				}
				adLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			} else if (activity.adPosition == 2) {
				adLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				adLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			} else if (activity.adPosition == 3) {
				adLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				adLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			} else if (activity.adPosition == 4) {
				adLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				adLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			} else if (activity.adPosition == 5) {
				adLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				adLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			} else {
				adLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				adLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
			}

			// adType is compared ignoring case, and only admob or custom updates a view; any other
			// value changes neither slot.
			if (AdConfig.getInstance().adType.equalsIgnoreCase("admob")) {
				activity.bannerAd.setLayoutParams(adLayout);
				activity.bannerAd.setVisibility(View.VISIBLE);
				activity.bannerAd.a(new AdRequest());
			}
			if (AdConfig.getInstance().adType.equalsIgnoreCase("custom")) {
				activity.crossAdWebView.setLayoutParams(adLayout);
				activity.crossAdWebView.setVisibility(View.VISIBLE);
				// The page is reloaded every time message 1 arrives.
				activity.crossAdWebView
						.loadUrl("http://games.example/ios/cross_ads.php?app_id=32");
			}
			break;
		case 9:
			activity.adPosition = 4;
			break;
		case 5:
			activity.adPosition = 1;
			break;
		case 10:
			activity.adPosition = 5;
			break;
		case 8:
			activity.adPosition = 3;
			break;
		case 7:
			activity.adPosition = 2;
			break;
		// AdConfig.directoryExit chooses the exit prompt: the promotion dialog, whose Later button
		// quits, or the yes/no quit alert.
		case 4:
			if (AdConfig.getInstance().directoryExit) {
				activity.showPromotionDialog();
			} else {
				activity.runOnUiThread(new QuitDialogRunnable(this));
			}
			break;
		
		}
	}
}
