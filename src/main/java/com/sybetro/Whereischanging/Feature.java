/*
 * Compile-time settings: feature switches, app and sender ids, push server URLs, push UI type
 * codes, and intent extra keys for push messages.
 */
package com.sybetro.Whereischanging;

public class Feature
{
	static final boolean	USES_NOTICE = true;
	
	static final boolean	IS_TSTORE = false;
	
	static final String		APP_ID  = "YOUR_APP_ID";

	static final String 	SENDER_ID = "YOUR_GCM_SENDER_ID";
	
	static final String		ID_REGISTRATION_URL = "http://server.example/GCM_Manager/setgcmid.php";
	
	static final String		PUSH_SETTING_URL = "http://server.example/GCM_Manager/setsendflag.php";
	
	/**
	 * Values for the push UI type extra.
	 */
	static final int 		PUSH_TYPE_NOTIFICATION_ONLY	= 0;
	
	static final int 		PUSH_TYPE_TOAST	= 1;
	
	static final String 	EXTRA_UI_TYPE = "push_ui_type";
	
	static final String 	EXTRA_MESSAGE = "push_message";
	
	static final String 	EXTRA_MESSAGE_ID = "push_message_id";
	
	static final String 	EXTRA_MESSAGE_LINK = "push_message_link";
}
