package com.sybetro.Whereischanging;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: `mvn -q test -Dtest=Launch`. Launches GameActivity as a device would, plays the
 * display's frames until the main menu takes touches, and prints each scene as it comes and the
 * message of each dialog shown. -Dpress=LABEL presses the dialog button so labelled, as the
 * player would; -Dstarts=N starts the game N times, the app's data kept between them.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	@Test
	public void start()
	{
		for (int i = 0; i < Integer.getInteger("starts", 1); i++)
		{
			System.out.println("start " + (i + 1));
			play(System.getProperty("press"));
		}
	}

	private void play(String strPress)
	{
		AlertDialog shownDialog = ShadowAlertDialog.getLatestAlertDialog();
		Host.start();
		Scene shownScene = null;
		for (int i = 0; i < 60 * 30; i++)
		{
			Scene scene = GameActivity.s_pGameActivity.getEngine().getScene();
			if (scene != shownScene)
				System.out.println(scene.getClass().getSimpleName());
			shownScene = scene;

			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != shownDialog && dialog.isShowing())
			{
				System.out.println("dialog: " + shadowOf(dialog).getMessage());
				for (int iButton : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE })
				{
					Button button = dialog.getButton(iButton);
					if (button != null && button.getVisibility() == Button.VISIBLE && button.getText().toString().equals(strPress))
					{
						System.out.println("pressed: " + strPress);
						button.performClick();
					}
				}
			}
			shownDialog = dialog;

			if (Host.mainMenuTakesTouches())
				return;
			Host.frame();
		}
	}
}
