/*
 * Checks the banner and the day's notice with the app running under Robolectric. The banner test
 * moves between scenes with Host taps and frames. The notice tests start a GameServer on a free
 * local port and send the app's HTTP through it as a proxy, then read the requests it logged and
 * the dialog the app shows.
 */
package com.sybetro.Whereischanging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.GameServer;

/** The banner, and the day's notice from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BannerNoticeTest
{
	private GameServer m_pServer;

	@After
	public void stopServer()
	{
		// Cleared first, so a later test's HTTP does not go to this test's stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		if (m_pServer != null)
			m_pServer.stop();
	}

	@Test
	public void bannerShowsOnMenusHidesInGameAndFollowsActivity()
	{
		GameActivity activity = Host.startToMainMenu();
		ViewGroup banner = (ViewGroup)activity.findViewById(R.id.admanager);
		AdView adView = (AdView)banner.getChildAt(0);
		// Start opens the level select, and (80, 100) starts level 0; in the game the banner is
		// gone.
		Host.tap(100, 190);
		Host.frames(1.2f);
		Host.tap(80, 100);
		assertEquals(View.GONE, banner.getVisibility());

		// (50, 50) is a wrong spot in level 0, and 2 s later the game is back on the level select,
		// where the banner shows again.
		Host.tap(50, 50);
		Host.frames(2);
		assertSame(GameActivity.s_pSelectScene, GameActivity.s_pNowScene);
		assertEquals(View.VISIBLE, banner.getVisibility());

		// The activity's pause and resume must reach the ad view.
		Host.s_controller.pause();
		assertTrue(adView.isPaused());
		Host.s_controller.resume();
		assertFalse(adView.isPaused());
	}

	@Test
	public void noticeShowsWithDownloadOnceADay() throws Exception
	{
		// The notice text becomes the dialog's message, and the link becomes the target of its
		// positive button.
		startServer("<result><notice>New levels are out!</notice><link>http://server.example/get</link></result>");
		GameActivity activity = Host.start();
		AlertDialog dialog = awaitNotice();

		assertEquals("New levels are out!", shadowOf(dialog).getMessage());
		assertEquals("Close", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		// The notice is asked for by a form POST with a numeric ver, any serial and tstore=0.
		assertTrue(m_pServer.requests.get(0).matches("POST http://server.example/ads/WRA0018/notice.php ver=\\d+&serial=.*&tstore=0"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://server.example/get", intent.getDataString());

		// A second start on the same day must send nothing more; 500 ms gives such a request time
		// to arrive.
		Host.start();
		Thread.sleep(500);
		assertEquals(1, m_pServer.requests.size());
	}

	@Test
	public void answerWithoutNoticeShowsNoDialog() throws Exception
	{
		startServer("<result></result>");
		Host.start();
		assertNull(awaitNotice());
		assertEquals(1, m_pServer.requests.size());
	}

	@Test
	public void stopFromAnotherDayAsksAgain() throws Exception
	{
		startServer("");
		Calendar yearAgo = new GregorianCalendar();
		yearAgo.add(Calendar.YEAR, -1);
		// The day is stored as year * 1000 + day of year, so day 45 of year Y is Y * 1000 + 45. A
		// stop flag kept for a day a year back must not hold off today's request.
		RuntimeEnvironment.getApplication().getSharedPreferences("WRA0018notice", Context.MODE_PRIVATE).edit()
			.putBoolean("NoticeToday_Bool", true).putInt("NoticeToday_Day", yearAgo.get(Calendar.YEAR) * 1000 + yearAgo.get(Calendar.DAY_OF_YEAR)).commit();

		Host.start();
		for (int i = 0; i < 300 && m_pServer.requests.isEmpty(); i++)
			Thread.sleep(10);

		assertEquals(1, m_pServer.requests.size());
	}

	private void startServer(String strNotice) throws Exception
	{
		// Port 0 lets the system pick a free port, which getPort reads back.
		m_pServer = new GameServer(0, strNotice);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(m_pServer.getPort()));
	}

	/** Up to 3 s for the notice's request, then for its dialog. */
	private AlertDialog awaitNotice() throws InterruptedException
	{
		// The main looper is idled each turn, so work posted to the main thread, such as showing
		// the dialog, gets to run.
		for (int i = 0; i < 300 && ShadowAlertDialog.getLatestAlertDialog() == null; i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
