/* Stand-in for the GCM client library (com.google.android.gcm), written from this game's calls: it hands GCM's intents to the callbacks. */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Sender ids are ignored here; the GCM library keeps them so that it can register again when it
 * retries.
 */
public abstract class GCMBaseIntentService extends IntentService {
	protected GCMBaseIntentService(final String... pSenderIds) {
		super("GCMIntentService");
	}

	protected abstract void onRegistered(Context pContext, String pRegistrationId);

	protected abstract void onUnregistered(Context pContext, String pRegistrationId);

	protected abstract void onMessage(Context pContext, Intent pIntent);

	protected abstract void onError(Context pContext, String pErrorId);

	protected void onDeletedMessages(final Context pContext, final int pTotal) {
	}

	protected boolean onRecoverableError(final Context pContext, final String pErrorId) {
		return true;
	}

	/** REGISTRATION: registration_id, unregistered or error; RECEIVE: a message, or deleted_messages with total_deleted. */
	@Override
	protected void onHandleIntent(final Intent pIntent) {
		final Context context = this.getApplicationContext();
		if("com.google.android.c2dm.intent.REGISTRATION".equals(pIntent.getAction())) {
			if(pIntent.getStringExtra("registration_id") != null) {
				this.onRegistered(context, pIntent.getStringExtra("registration_id"));
			} else if(pIntent.getStringExtra("unregistered") != null) {
				this.onUnregistered(context, pIntent.getStringExtra("unregistered"));
			} else if(pIntent.getStringExtra("error") != null) {
				// Every error goes to onError, while the GCM library first offers
				// SERVICE_NOT_AVAILABLE to onRecoverableError and retries; this stub never calls
				// onRecoverableError.
				this.onError(context, pIntent.getStringExtra("error"));
			}
		} else if("com.google.android.c2dm.intent.RECEIVE".equals(pIntent.getAction())) {
			if("deleted_messages".equals(pIntent.getStringExtra("message_type"))) {
				// A missing or non-numeric count throws here, where the library skips the call.
				this.onDeletedMessages(context, Integer.parseInt(pIntent.getStringExtra("total_deleted")));
			} else {
				this.onMessage(context, pIntent);
			}
		}
	}
}
