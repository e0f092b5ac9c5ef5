package com.sybetro.Whereischanging;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part, as a device would play it: starts GameActivity, plays the display's frames
 * (1/30 s of game time each, the main looper idled between them) and touches the render view.
 */
final class Host
{
	static final float FRAME_SECONDS = 1 / 30f;

	static ActivityController<GameActivity> s_controller;

	private Host()
	{
	}

	/**
	 * A fresh start on a device with an Android id: the statics GameActivity keeps from an
	 * earlier start in this JVM are dropped.
	 */
	static GameActivity start()
	{
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		GameActivity.s_pAdManager = null;
		GameActivity.s_pNowScene = null;
		s_controller = Robolectric.buildActivity(GameActivity.class).setup();
		return s_controller.get();
	}

	/** Starts and plays frames until the main menu takes touches and its buttons have come in. */
	static GameActivity startToMainMenu()
	{
		GameActivity activity = start();
		for (int i = 0; i < 30 * 30 && !mainMenuTakesTouches(); i++)
			frame();
		frames(0.5f);
		return activity;
	}

	/** The main menu is the scene shown and its fade-in has ended. */
	static boolean mainMenuTakesTouches()
	{
		return GameActivity.s_pGameActivity.getEngine().getScene() == GameActivity.s_pMainScene && GameActivity.s_pMainScene.m_bUseTouchEvent;
	}

	static void frame()
	{
		shadowOf(Looper.getMainLooper()).idle();
		GameActivity.s_pGameActivity.getEngine().onUpdate(FRAME_SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void frames(float fSeconds)
	{
		for (int i = 0; i < Math.round(fSeconds / FRAME_SECONDS); i++)
			frame();
	}

	static void touch(int iAction, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, iAction, x, y, 0);
		GameActivity.s_pGameActivity.findViewById(R.id.rendersurfaceview).dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}
}
