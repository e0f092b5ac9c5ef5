package com.sybetro.Whereischanging;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: `mvn -q test -Dtest=Launch`. Launches GameActivity as a device would, plays the
 * display's frames until the main menu takes touches, and prints each scene as it comes and the
 * message of each dialog shown.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	@Test
	public void start()
	{
		Host.start();
		Scene shownScene = null;
		AlertDialog shownDialog = null;
		for (int i = 0; i < 60 * 30; i++)
		{
			Scene scene = GameActivity.s_pGameActivity.getEngine().getScene();
			if (scene != shownScene)
				System.out.println(scene.getClass().getSimpleName());
			shownScene = scene;

			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != shownDialog && dialog.isShowing())
				System.out.println("dialog: " + shadowOf(dialog).getMessage());
			shownDialog = dialog;

			if (scene == GameActivity.s_pMainScene && GameActivity.s_pMainScene.m_bUseTouchEvent)
				return;
			Host.frame();
		}
	}
}
