/*
 * Covers the app's push side: the options menu item that turns push messages on and off,
 * registration with GCM, and handling of incoming GCM messages. Each test runs a GameServer on a
 * free port as the HTTP proxy and hands GCM intents to the app through deliver. It then polls, for
 * up to 3 s each, for the server request, notification, toast or log line the app produces.
 */
package com.sybetro.Whereischanging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.GameServer;

/** Push: the options menu, GCM registration and messages, as the host delivers GCM's intents. */
@RunWith(RobolectricTestRunner.class)
public class PushTest
{
	private GameServer m_pServer;
	private Application m_pApp;

	@Before
	public void startServer() throws Exception
	{
		// Port 0 takes a free port, and the proxy properties send the app's plain HTTP requests to
		// it with the URLs unchanged.
		m_pServer = new GameServer(0, "");
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(m_pServer.getPort()));
		m_pApp = RuntimeEnvironment.getApplication();
	}

	@After
	public void stopServer()
	{
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		m_pServer.stop();
	}

	@Test
	public void notificationMenuFlipsAndSendsThePushSetting() throws Exception
	{
		GameActivity activity = Host.start();
		Menu menu = new RoboMenu(activity);
		activity.onPrepareOptionsMenu(menu);
		// Push starts on, so the item offers to turn it off. Selecting it stores usesPushMessage
		// as false and posts flag=0, with the Android id set by Host.start as serial.
		assertEquals("Notification Off", menu.getItem(0).getTitle());

		activity.onOptionsItemSelected(menu.getItem(0));

		assertFalse(activity.getSharedPreferences("preferences", Context.MODE_PRIVATE).getBoolean("usesPushMessage", true));
		activity.onPrepareOptionsMenu(menu);
		assertEquals("Notification On", menu.getItem(0).getTitle());
		assertEquals("POST http://server.example/GCM_Manager/setsendflag.php serial=a1b2c3d4e5f60718&code=WRA0018&flag=0", awaitRequest("setsendflag"));
	}

	@Test
	public void registrationIdIsPostedToThePushServer() throws Exception
	{
		Host.start();
		// The start asks GCM for a registration by starting a service with the REGISTER action and
		// the sender id.
		Intent register = shadowOf(m_pApp).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
		assertEquals(Feature.SENDER_ID, register.getStringExtra("sender"));
		// With the phone-state permission and a device id, the setgcmid post below carries the
		// device id as serial.
		shadowOf(m_pApp).grantPermissions("android.permission.READ_PHONE_STATE");
		shadowOf((TelephonyManager)m_pApp.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");

		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "APA91b-reg"));

		assertEquals("POST http://push.example/GCM_Manager/setgcmid.php serial=356938035643809&code=WRA0018&gcmid=APA91b-reg", awaitRequest("setgcmid"));
	}

	@Test
	public void pushMessageNotifiesOnlyWhileTheGameIsNotInFront() throws Exception
	{
		Host.start();
		// Cleared so that deliver's getNextStartedService returns the service the broadcast
		// starts, not the REGISTER request from the start.
		shadowOf(m_pApp).clearStartedServices();
		NotificationManager manager = (NotificationManager)m_pApp.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("push_message", "New levels!").putExtra("push_message_id", "7");
		deliver(message);
		// While the activity is in front, the message is only logged.
		assertTrue(awaitLog("Received message"));
		assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

		Host.s_controller.pause();
		// Once paused and given push_ui_type "1", the message gives a notification whose id is
		// push_message_id and a toast with the app's title and the text.
		deliver(new Intent(message).putExtra("push_ui_type", "1"));
		Notification notification = awaitNotification(manager, 7);
		assertEquals("Whereischanging", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("New levels!", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(GameActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		Toast toast = awaitToast();
		assertEquals("[ Whereischanging ]", ((TextView)toast.getView().findViewById(R.id.tv_title)).getText().toString());
		assertEquals("New levels!", ((TextView)toast.getView().findViewById(R.id.tv_message)).getText().toString());

		// With push_message_link, the notification opens that link in a view intent instead of
		// GameActivity.
		deliver(new Intent(message).putExtra("push_message_id", "8").putExtra("push_message_link", "http://server.example/get"));
		Intent link = shadowOf(awaitNotification(manager, 8).contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://server.example/get", link.getDataString());

		// A deleted_messages type is logged with its count.
		deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message_type", "deleted_messages").putExtra("total_deleted", "3"));
		assertTrue(awaitLog("Deleted Messages (Count : 3)"));
	}

	/** GCM's part: the intent reaches the receiver, which starts the service; the service runs it. */
	private void deliver(Intent intent) throws InterruptedException
	{
		// The package name goes in as category, as GCM sends it. The receiver must answer by
		// starting GCMIntentService, which the test then builds and runs with start id 1.
		m_pApp.sendBroadcast(intent.addCategory(m_pApp.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		Intent service = shadowOf(m_pApp).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(GCMIntentService.class, service).create().startCommand(0, 1);
		// 200 ms lets work started off the main thread go ahead before the main looper runs what
		// was posted to it.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String awaitRequest(String strPath) throws InterruptedException
	{
		for (int i = 0; i < 300; i++)
		{
			// requests is a CopyOnWriteArrayList, so it can be read while the server thread adds
			// to it.
			for (String request : m_pServer.requests)
				if (request.contains(strPath))
					return request;
			Thread.sleep(10);
		}
		return null;
	}

	private Notification awaitNotification(NotificationManager manager, int iId) throws InterruptedException
	{
		for (int i = 0; i < 300 && shadowOf(manager).getNotification(iId) == null; i++)
			Thread.sleep(10);
		return shadowOf(manager).getNotification(iId);
	}

	private Toast awaitToast() throws InterruptedException
	{
		for (int i = 0; i < 300 && ShadowToast.getLatestToast() == null; i++)
		{
			Thread.sleep(10);
			// Idled each turn, so a toast posted to the main thread gets shown.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getLatestToast();
	}

	private boolean awaitLog(String strMessage) throws InterruptedException
	{
		for (int i = 0; i < 300; i++)
		{
			// Matches whole messages logged under the Whereischanging tag.
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Whereischanging"))
				if (item.msg.equals(strMessage))
					return true;
			Thread.sleep(10);
		}
		return false;
	}
}
