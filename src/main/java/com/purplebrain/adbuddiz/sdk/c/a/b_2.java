/*
 * Each source is tried only when the one before gave null or an empty string.
 */
package com.purplebrain.adbuddiz.sdk.c.a;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

public final class b_2 {
	// Two-letter upper-case country code from the SIM, the network or the locale
	public static String a(Context context) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		String simCountry = manager.getSimCountryIso();
		// On CDMA phones the network value is never consulted, so an empty SIM value goes straight
		// to the locale.
		if ((simCountry == null || simCountry.length() == 0) && manager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
			simCountry = manager.getNetworkCountryIso();
		}
		if (simCountry == null || simCountry.length() == 0)
			simCountry = context.getResources().getConfiguration().locale.getCountry();

		// An empty locale country comes back as an empty string rather than null.
		if (simCountry != null) {
			simCountry = simCountry.toUpperCase(Locale.US);
		}
		// Longer values are cut to their first two characters, so XYZ becomes XY.
		if (simCountry != null && simCountry.length() > 2) {
			simCountry = simCountry.substring(0, 2);
		}

		return simCountry;
	}
}
