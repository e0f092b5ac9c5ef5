/* Stand-in for the GCM client library (com.google.android.gcm), written from this game's calls: sends GCM's REGISTER request; GCM's answer comes back as a REGISTRATION intent. */
package com.google.android.gcm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public final class GCMRegistrar {
	private GCMRegistrar() {
	}

	public static void register(final Context pContext, final String... pSenderIds) {
		final Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
		intent.setPackage("com.google.android.gsf");
		intent.putExtra("app", PendingIntent.getBroadcast(pContext, 0, new Intent(), 0));
		intent.putExtra("sender", TextUtils.join(",", pSenderIds));
		pContext.startService(intent);
	}
}
