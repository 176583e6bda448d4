/*
 * Reports a device event over HTTP GET on the AsyncTask background thread, then reads the reply as
 * a query string of key=value pairs. Ad keys are written into AdConfig, and some of them
 * immediately update the activity's banner, interstitial or exit dialog; the version key goes into
 * SharedGameState. Once every pair is read, a newer server version makes the activity show a
 * forced or optional update prompt.
 */
package com.gartevik.alieninvasion.manager;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class EventFetchTask extends AsyncTask {

	@Override
	protected final Object doInBackground(final Object... arg0) {
		// Expects the params to be a String array holding the device id, model and version, in
		// that order.
		return reportEvent((String[]) arg0);
	}

	private static Void reportEvent(String... eventParams) {
		String androidId = eventParams[0];
		String model = eventParams[1];
		String version = eventParams[2];

		try {
			HttpClient httpclient = new DefaultHttpClient();
			// The model is URL-encoded with an "Android " prefix, and a random number is appended
			// to make each request URL different.
			String url = "http://stats.example/ios/event.php" + "?app_id="
					+ "YOUR_APP_ID" + "&udid=" + androidId + "&model="
					+ URLEncoder.encode("Android " + model) + "&version="
					+ version + "&rnd=" + Math.random();

			HttpGet httpget = new HttpGet(url);
			// Execute the request
			HttpResponse response = httpclient.execute(httpget);
			// Read the content from response send by URL
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));

			// Temporary string to read each line of response
			String line = "";

			// StringBuffer to store server response
			StringBuffer buffer = new StringBuffer("");
			// System.getProperty returns platform dependent line separator
			String newLineDetector = System.getProperty("line.separator");

			// Read from buffer until all data is read
			while ((line = reader.readLine()) != null) {
				buffer.append(line + newLineDetector);
			}

			// Close the reader
			reader.close();

			String res = buffer.toString();

			// Stripping both line-ending characters joins all reply lines into one string, so the
			// pairs must be separated by '&' rather than by new lines.
			res = res.replaceAll("\n", "");
			res = res.replaceAll("\r", "");
			Boolean forceUpdate = false;
			// Example: "version=12&force_update=1&ad_type=admob" sets adType to admob, stores 12
			// as latestVersion and makes forceUpdate true; an empty reply changes nothing.
			if (res.length() > 0) {

				// Response is a query string of key=value pairs
				String[] keyValuePairs = res.split("&");

				int pairCount = keyValuePairs.length;
				String key = "";
				String value = "";
				int serverVersion = 0;
				for (int i=0;i<pairCount;i++) {
					String keyValuePair = keyValuePairs[i];
					String[] keyValuePairArr = keyValuePair.split("=");
					// Pairs with no '=' or with an empty value, such as "hide_ad=", split into
					// fewer than two parts and are skipped; if a value itself contains '=', only
					// the text before its second '=' is kept.
					if (keyValuePairArr.length < 2)
						continue;
					key = keyValuePairArr[0];
					value = keyValuePairArr[1];
					if (key.equalsIgnoreCase("ad_type")) {
						AdConfig.getInstance().adType = value.trim();
					}

					if (key.equalsIgnoreCase("version")) {
						// A value that is not a number makes Integer.valueOf throw, and the outer
						// catch then ends the whole parse, so the later pairs and the update check
						// never run.
						serverVersion = Integer.valueOf(value.trim());
						SharedGameState.getInstance().latestVersion = serverVersion;
					}
					if (key.equalsIgnoreCase("force_update")) {
						forceUpdate = Integer.valueOf(value.trim()) == 1 ? true
								: false;
					}
					if (key.equalsIgnoreCase("directory_exit")) {
						if (Integer.valueOf(value.trim()) == 1) {
							AdConfig.getInstance().directoryExit = true;
						} else {
							AdConfig.getInstance().directoryExit = false;
						}
					}
					if (key.equalsIgnoreCase("hide_ad")) {
						if (Integer.valueOf(value.trim()) == 1) {
							AdConfig.getInstance().hideAd = true;
						} else {
							AdConfig.getInstance().hideAd = false;
						}
					}
					if (key.equalsIgnoreCase("hide_ad_buddiz")) {
						if (Integer.valueOf(value.trim()) == 1) {
							AdConfig.getInstance().hideAdBuddiz = true;
						} else {
							AdConfig.getInstance().hideAdBuddiz = false;
						}
					}
					// The key is matched exactly as "samll_ad_size"; a value of 0 turns small ads
					// off and, when an activity is set, shows the exit dialog.
					if (key.equalsIgnoreCase("samll_ad_size")) {
						if (Integer.valueOf(value.trim()) == 1) {
							AdConfig.getInstance().smallAdSize = true;
						} else {
							AdConfig.getInstance().smallAdSize = false;
						}
						AdConfig ac = AdConfig.getInstance();
						if(ac.activity!=null && !ac.smallAdSize)
						ac.activity.showExitDialog();
					}
					if (key.equalsIgnoreCase("admobe_key")) {
						AdConfig.getInstance().admobKey = value.trim();
						AdConfig ac = AdConfig.getInstance();
						// An empty key is stored but is never passed to the activity.
						if(ac.activity!=null && !ac.admobKey.isEmpty())
						ac.activity.setBannerAdUnitId(ac.admobKey);
					}
					if (key.equalsIgnoreCase("i_admobe_key")) {
						AdConfig.getInstance().interstitialAdmobKey = value.trim();
						AdConfig ac = AdConfig.getInstance();
						if(ac.activity!=null && !ac.interstitialAdmobKey.isEmpty())
						ac.activity.setInterstitialAdUnitId(ac.interstitialAdmobKey);
					}
 

				}
					
				

				// serverVersion stays 0 unless a version pair with a positive value was parsed, so
				// a reply without one never triggers an update prompt.
				if (serverVersion > 0) {
					final SharedGameState sgs = SharedGameState.getInstance();
					sgs.forceUpdate = forceUpdate;
					if (sgs.currentVersion < sgs.latestVersion) {
						if (sgs.forceUpdate) {
							sgs.activity.showForcedUpdate();
						} else {
							sgs.activity.showUpdatePrompt();
						}

					}
				}
			}

		} catch (Exception e) {
			// Any failure, from the network, the stream or number parsing, is only printed, and
			// the task returns null either way.
			e.printStackTrace();
		}

		return null;
	}
}
