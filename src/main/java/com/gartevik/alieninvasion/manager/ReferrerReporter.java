/*
 * Sends an install referrer to a stats endpoint as a URL-encoded query parameter with a GET
 * request, ignores the response body, and always returns null whether or not the request succeeds.
 */
package com.gartevik.alieninvasion.manager;

import android.os.AsyncTask;

import java.net.URLEncoder;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class ReferrerReporter extends AsyncTask {

	@Override
	protected final Object doInBackground(final Object... arg0) {
		return sendReferrer((String) arg0[0]);
	}

	protected static Void sendReferrer(String... referrers) {
		String referrer = referrers[0];
		try {
			HttpClient httpclient = new DefaultHttpClient();
			// A null referrer makes URLEncoder.encode throw; the empty catch absorbs this, so
			// nothing is sent.
			String url = "http://stats.example/ios/referer_api.php" + "?ref="
					+ URLEncoder.encode(referrer) + "&app_id="+"YOUR_APP_ID";

			// Prepare a request object
			HttpGet httpget = new HttpGet(url);
			// Execute the request
			 httpclient.execute(httpget);
			// Shutting down the connection manager frees the client's connections, because the
			// client is created anew on every call.
			httpclient.getConnectionManager().shutdown();

			return null;
		} catch (Exception e) {
		}

		return null;
	}
}
