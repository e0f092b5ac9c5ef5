/*
 * Handles GCM push callbacks for the app. On registration it sends the device identifier and
 * registration id to a server as URL-encoded form parameters, through the ad manager. When a
 * message arrives and GameActivity is not on top, it posts a system notification keyed by the
 * message id. For the toast UI type it also shows a custom toast through the handler. The static
 * s_pushMessage carries the text from onMessage to handleMessage, and the inflater and toast view
 * are created once and reused.
 */
package com.sybetro.Whereischanging;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gcm.GCMBaseIntentService;

import java.net.URLEncoder;

public class GCMIntentService extends GCMBaseIntentService {
    /**
     * Overwritten by each toast-type push just before the handler is signalled, so the toast
     * always shows the latest text.
     */
    private static String s_pushMessage = "";
    /**
     * Both are created lazily on the first toast-type push and then reused, so one view is
     * refilled for every toast.
     */
    private LayoutInflater inflater = null;
    private View toastView = null;

    // Shows the push toast on the thread the handler was created on
    private Handler handler =  new Handler() {
		
		// The message contents are ignored, and toastView must already be inflated, which
		// onMessage ensures before sending.
		@Override
        public void handleMessage(Message msg) {

			TextView tvTitle = toastView.findViewById(R.id.tv_title);
	        tvTitle.setText("[ " + getString(R.string.app_name) + " ]");
	        
	        TextView tvMsg = toastView.findViewById(R.id.tv_message);
	        tvMsg.setText(s_pushMessage);
	        
	        Toast toast = new Toast(getApplicationContext());
	        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
	        toast.setDuration(Toast.LENGTH_LONG);
	        toast.setView(toastView);
	        toast.show();
        }
	};
	
    public GCMIntentService() {
        // Passes the sender id to the base class, so registration targets that sender.
        super(Feature.SENDER_ID);
        Log.d("Whereischanging", "GCMIntentService start!");
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
        Log.d("Whereischanging", "등록된 ID : " + registrationId);
        
        // The id is reported only when the ad manager exists; otherwise it is just logged.
        if (GameActivity.s_pAdManager != null) {
	        String myparam;
	        
	        TelephonyManager mngTelephony = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
	        String uniqueID = mngTelephony.getDeviceId();
	        // Falls back to ANDROID_ID when the telephony device id is null.
	        if (uniqueID == null) {
	        	uniqueID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	        }
	        
			try {
				// Every key and value is URL-encoded and joined as key=value pairs separated by &,
				// giving serial=…&code=WRA0018&gcmid=….
				myparam = URLEncoder.encode("serial", "UTF-8") + "=" + URLEncoder.encode(uniqueID, "UTF-8") + "&" +
						  URLEncoder.encode("code", "UTF-8") + "=" + URLEncoder.encode("WRA0018", "UTF-8") + "&" +
						  URLEncoder.encode("gcmid", "UTF-8") + "=" + URLEncoder.encode(registrationId, "UTF-8");
				Log.d("Whereischanging", "param : " + myparam);
				
				GameActivity.s_pAdManager.SendHTTPMessageEncode("http://push.example/GCM_Manager/setgcmid.php", myparam);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        Log.d("Whereischanging", "삭제된 ID : " + registrationId);
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        Log.d("Whereischanging", "Received message");
        // While GameActivity is on top, the push is only logged and then dropped.
        if (!GameActivity.s_isTopActivity) {
	        String message = intent.getStringExtra(Feature.EXTRA_MESSAGE);
	        Log.d("Whereischanging", "push message : " + message);
	        
	        String strMessageId = intent.getStringExtra(Feature.EXTRA_MESSAGE_ID);
	        // A missing id becomes 0, so all such pushes share notification id 0 and replace one
	        // another; a non-numeric id makes Integer.valueOf throw.
	        if (strMessageId == null) {
	        	strMessageId = "0";
	        }
	        
	        int messageId = Integer.valueOf(strMessageId);
	        Log.d("Whereischanging", "push message id : " + messageId);
	        
	        String messageLink = intent.getStringExtra(Feature.EXTRA_MESSAGE_LINK);
	        Log.d("Whereischanging", "push message link : " + messageLink);
	        
	        String strUiType = intent.getStringExtra(Feature.EXTRA_UI_TYPE);
	        // A missing UI type becomes 0, and the toast is shown only when the type equals
	        // Feature.PUSH_TYPE_TOAST.
	        if (strUiType == null) {
	        	strUiType = "0";
	        }
	        
	        int uiType = Integer.valueOf(strUiType);
	        Log.d("Whereischanging", "push ui type : " + uiType);
	        
	        // The notification is posted for every handled message, whatever its UI type.
	        generateNotification(context, message, messageId, messageLink);
	        
	        if (uiType == Feature.PUSH_TYPE_TOAST) {
		        if (inflater == null) {
			        inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		        }
		        
		        if (toastView == null) {
		        	toastView = inflater.inflate(R.layout.push_toast, null);
		        }
		        
		        s_pushMessage = message;
		        
		        // The worker thread only signals the handler, so the toast itself is built on the
		        // handler's thread.
		        Thread thread = new Thread(new Runnable() { 
		
		     		@Override
		     		public void run() {
		     			handler.sendEmptyMessage(0);
			    	}
			    });
		    	
		    	thread.start();
	        }
        }
    }

    @Override
    protected void onDeletedMessages(Context context, int total) {
        Log.d("Whereischanging", "Deleted Messages (Count : " + total + ")");
    }

    @Override
    public void onError(Context context, String errorId) {
        Log.d("Whereischanging", "Error : " + errorId);
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        Log.d("Whereischanging", "Recoverable Error : " + errorId);
        return super.onRecoverableError(context, errorId);
    }

    private static void generateNotification(Context context, String message, int messageId, String messageLink) {
        int icon = R.drawable.icon;
        
        long when = System.currentTimeMillis();
        String title = context.getString(R.string.app_name);
        
        NotificationManager mngNotification = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        
        Notification notification = new Notification(icon, message, when);
        // Auto-cancel removes the notification once tapped, and DEFAULT_ALL turns on the default
        // sound, vibration and lights.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_ALL;
        
        Intent notificationIntent;
        
        // With no link, tapping reuses an existing GameActivity through SINGLE_TOP and CLEAR_TOP;
        // a link such as a web URL opens in a new task via ACTION_VIEW.
        if (messageLink == null || messageLink.equals("")) {
        	notificationIntent = new Intent(context, GameActivity.class);
        	notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
			                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
        	notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(messageLink));
        	notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        
        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

        // Rebuilds the notification through a Builder to add the title, the text and the tap
        // intent.
        notification = Notification.Builder.recoverBuilder(context, notification).setContentTitle(title).setContentText(message).setContentIntent(intent).build();
        // Posting again with the same messageId replaces the earlier notification that has that
        // id.
        mngNotification.notify(messageId, notification);
    }
}
