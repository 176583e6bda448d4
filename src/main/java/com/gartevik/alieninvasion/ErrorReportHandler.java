/*
 * Uncaught-exception handler that posts the stack trace and version code as a form body to the
 * given URL, then passes the exception on. The handler it passes to is whatever was the default
 * when the constructor ran, not when this one is installed.
 */
package com.gartevik.alieninvasion;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends the stack trace of an uncaught exception, with the version code, to the error server, then hands the
 * exception on to the handler that was the default before this one.
 */
public final class ErrorReportHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * Used for the connect and read timeouts, and for how long the failing thread waits for the
	 * sender.
	 */
	private static final int TIMEOUT_MS = 5000;

	private final String url;
	private final int versionCode;
	private final Thread.UncaughtExceptionHandler previousHandler;

	public ErrorReportHandler(String url, int versionCode) {
		this.url = url;
		this.versionCode = versionCode;
		this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter trace = new StringWriter();
		ex.printStackTrace(new PrintWriter(trace));
		// The one-argument URLEncoder.encode uses the platform's default charset.
		final String body = "version=" + versionCode + "&trace=" + URLEncoder.encode(trace.toString());

		// The report goes out on its own thread (the main thread may not use the network), waited for
		// at most TIMEOUT_MS.
		Thread sender = new Thread(new Runnable() {
			@Override
			public void run() {
				send(body);
			}
		}, "ErrorReport");
		sender.start();
		try {
			// After this wait the handler goes on, even if the report is still being sent; an
			// interrupt ends the wait early and is ignored.
			sender.join(TIMEOUT_MS);
		} catch (InterruptedException e) {
		}

		if (previousHandler != null) {
			previousHandler.uncaughtException(thread, ex);
		} else {
			// What the runtime does when no handler is set.
			System.err.print("Exception in thread \"" + thread.getName() + "\" ");
			ex.printStackTrace();
		}
	}

	/**
	 * Every failure is swallowed, so a network error cannot throw out of the sender thread.
	 */
	private void send(String body) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// getResponseCode waits for the server's reply, so the request has finished before the
			// disconnect.
			connection.getResponseCode();
			connection.disconnect();
		} catch (Exception e) {
		}
	}
}
