/* Stand-in for the GCM client library (com.google.android.gcm), written from this game's calls: hands GCM's intents to the app's GCMIntentService. */
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(final Context pContext, final Intent pIntent) {
		pIntent.setClassName(pContext, pContext.getPackageName() + ".GCMIntentService");
		pContext.startService(pIntent);
	}
}
