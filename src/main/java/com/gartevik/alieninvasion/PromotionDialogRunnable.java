/*
 * Builds the promotion dialog once from onCreate and stores it and its WebView on the activity;
 * ShowPromotionRunnable later only shows it. The page is requested at build time, before the
 * dialog is ever shown. button1 is Later, which quits the game. button2 keeps its layout text and
 * opens the market, and button3 is Cancel, which dismisses.
 */
package com.gartevik.alieninvasion;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

final class PromotionDialogRunnable implements Runnable {
	final AlienInvasionActivity activity;

	PromotionDialogRunnable(AlienInvasionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.promotionDialog = new Dialog(activity);
		// The findViewById calls below look up views in this layout, so the content must be set
		// first.
		activity.promotionDialog.setContentView(R.layout.promotion_dialog);
		activity.promotionDialog.setTitle("Maybe try other cool apps?");
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.copyFrom(activity.promotionDialog.getWindow().getAttributes());
		// These MATCH_PARENT values are overridden by the final setLayout, which sets width to 85
		// percent of the longer side and height to the content.
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		activity.promotionDialog.getWindow().setAttributes(layoutParams);
		activity.promotionWebView = (WebView) activity.promotionDialog
				.findViewById(R.id.webView1);
		activity.promotionWebView
				.loadUrl("http://games.example/ios/promotion/?app_id=32");
		Button button1 = (Button) activity.promotionDialog.findViewById(R.id.button1);
		Button button2 = (Button) activity.promotionDialog.findViewById(R.id.button2);
		Button button3 = (Button) activity.promotionDialog.findViewById(R.id.button3);
		button1.setText("Later");
		button3.setText("Cancel");
		button1.setOnClickListener(new PromotionLaterListener(activity));
		button2.setOnClickListener(new PromotionOpenListener(activity));
		button3.setOnClickListener(new PromotionCancelListener(activity));
		DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
		int screenHeight = displayMetrics.heightPixels;
		int screenWidth = displayMetrics.widthPixels;
		// The longer side keeps the width the same in either orientation; on 1280x720 it gives
		// 0.85 times 1280, or 1088 pixels after the int cast.
		int largerSide;
		if (screenWidth >= screenHeight) {
			largerSide = screenWidth;
		} else {
			largerSide = screenHeight;
		}
		activity.promotionDialog.getWindow().setLayout((int) (largerSide * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
	}
}
