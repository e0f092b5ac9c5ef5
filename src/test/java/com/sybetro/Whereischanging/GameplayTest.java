/*
 * Plays whole games through Host. Each test starts the activity, taps screen points on the render
 * view and plays frames of 1/30 s. It then checks scenes, sprite positions and progress, reading
 * private fields by reflection. The helpers at the end hold the tap points and waits several tests
 * share: Start at (100, 190) with 1.2 s to reach the level select, and Setting at (100, 230) with
 * 1.5 s for the slide. Progress lives in GameActivity.s_pDataMgr and in SaveData.dat in the app's
 * files dir.
 */
package com.sybetro.Whereischanging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.util.List;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Gameplay from GameActivity: frames, taps on the render view, the back key. */
@RunWith(RobolectricTestRunner.class)
public class GameplayTest
{
	@Test
	public void refusedStoragePermissionShowsErrorDialog()
	{
		GameActivity activity = Host.start();
		// -1 is PackageManager.PERMISSION_DENIED, so this is the player refusing storage access.
		activity.onRequestPermissionsResult(0, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, new int[] { -1 });

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("STORAGE PERMISSION ERROR!!", shadowOf(dialog).getMessage());
		assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
	}

	@Test
	public void startOpensLevelSelectOnSavedPage()
	{
		Host.startToMainMenu();
		// The page index is zero-based, so 2 shows as "Page: 3".
		GameActivity.s_pDataMgr.m_iCurShowStageSelect = 2;

		toSelectScene();

		assertSame(GameActivity.s_pSelectScene, scene());
		assertEquals("Page: 3", page());
	}

	@Test
	public void settingSlidesSettingButtonsInAndBackBringsPlayButtons()
	{
		Host.startToMainMenu();
		toSettingMenu();
		// After the 1.5 s slide the setting buttons sit at x 275 to 295 and Start is out at -410;
		// the tap at (300, 270) is Back.
		assertEquals(275, x(GameActivity.s_pMainScene, "m_pSoundBtn"), 0);
		assertEquals(295, x(GameActivity.s_pMainScene, "m_pResetBtn"), 0);
		assertEquals(275, x(GameActivity.s_pMainScene, "m_pBackBtn"), 0);
		assertEquals(-410, x(GameActivity.s_pMainScene, "m_pStartBtn"), 0);

		Host.tap(300, 270);
		Host.frames(1.5f);

		assertEquals(25, x(GameActivity.s_pMainScene, "m_pStartBtn"), 0);
		assertEquals(25, x(GameActivity.s_pMainScene, "m_pSettingBtn"), 0);
		assertEquals(25, x(GameActivity.s_pMainScene, "m_pMoreAppsBtn"), 0);
		assertEquals(480, x(GameActivity.s_pMainScene, "m_pSoundBtn"), 0);
	}

	@Test
	public void soundOffMutesEffectsAndShowsOnButton()
	{
		Host.startToMainMenu();
		toSettingMenu();
		// The SoundPool shadow lists each sound played, so its size counts play calls.
		List<?> played = field(shadowOf(GameActivity.s_pGameActivity.getEngine().getSoundManager().getSoundPool()), "playedSounds");
		TiledSprite soundButton = field(GameActivity.s_pMainScene, "m_pSoundBtn");

		int iPlayed = played.size();
		// (300, 190) is the sound button, whose tile 2 shows off and tile 0 shows on. With sound
		// off even a direct Play adds nothing, while turning it back on adds exactly one, so the
		// toggle plays a sound only when it turns sound on.
		Host.tap(300, 190);
		assertFalse(GameActivity.s_pDataMgr.m_bSound);
		assertEquals(2, soundButton.getCurrentTileIndex());
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_CORRECT);
		assertEquals(iPlayed, played.size());

		Host.tap(300, 190);
		assertTrue(GameActivity.s_pDataMgr.m_bSound);
		assertEquals(0, soundButton.getCurrentTileIndex());
		assertEquals(iPlayed + 1, played.size());
	}

	@Test
	public void resetPopupCancelKeepsProgressAndOkClearsIt()
	{
		Host.startToMainMenu();
		GameActivity.s_pDataMgr.m_iClearLevel = 20;
		GameActivity.s_pDataMgr.m_iCurShowStageSelect = 3;
		toSettingMenu();

		// (350, 230) opens the reset popup. Under it, (300, 190) must not flip sound, (300, 200)
		// cancels and (170, 200) confirms; cancelling writes no save file, while confirming zeroes
		// level and page and writes one.
		Host.tap(350, 230);
		assertTrue(GameActivity.s_pMainScene.m_pClearPopUp.m_bShow);
		Host.tap(300, 190);
		assertTrue("menu buttons are inert under the popup", GameActivity.s_pDataMgr.m_bSound);
		Host.tap(300, 200);
		assertFalse(GameActivity.s_pMainScene.m_pClearPopUp.m_bShow);
		assertEquals(20, GameActivity.s_pDataMgr.m_iClearLevel);
		assertFalse(saveFile().exists());

		Host.tap(350, 230);
		Host.tap(170, 200);
		assertFalse(GameActivity.s_pMainScene.m_pClearPopUp.m_bShow);
		assertEquals(0, GameActivity.s_pDataMgr.m_iClearLevel);
		assertEquals(0, GameActivity.s_pDataMgr.m_iCurShowStageSelect);
		assertTrue(saveFile().exists());
	}

	@Test
	public void moreAppsOpensStorePage()
	{
		GameActivity activity = Host.startToMainMenu();
		// (100, 270) is More Apps, which must start a view intent on the store's app page.
		Host.tap(100, 270);

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().startsWith("https://play.google.com/store/apps/"));
	}

	@Test
	public void pagingIsBoundedAndLocksCoverLevelsAboveTheCleared()
	{
		Host.startToMainMenu();
		GameActivity.s_pDataMgr.m_iClearLevel = 2;
		toSelectScene();
		Shape[] locks = field(GameActivity.s_pSelectScene, "m_pLockSprite");
		// With m_iClearLevel 2, thumbnails 0 to 2 are open and 3 to 5 are locked: a lock shows
		// when its index is above the cleared level.
		for (int i = 0; i < 6; i++)
			assertEquals("lock " + i, i > 2, locks[i].isVisible());

		// (40, 280) is the left arrow and stays on page 1, and (420, 280) is the right arrow; on
		// page 2 lock 0 shows, since that page's first thumbnail is above the cleared level.
		Host.tap(40, 280);
		Host.frame();
		assertEquals("Page: 1", page());
		Host.tap(420, 280);
		Host.frame();
		assertEquals("Page: 2", page());
		assertTrue(locks[0].isVisible());

		// A drag along y 290 from x 110 to 355 lands on the last page, and the right arrow then
		// stays there.
		Host.touch(MotionEvent.ACTION_DOWN, 110, 290);
		Host.frame();
		Host.touch(MotionEvent.ACTION_MOVE, 355, 290);
		Host.frame();
		Host.touch(MotionEvent.ACTION_UP, 355, 290);
		assertEquals("Page: 30", page());
		Host.tap(420, 280);
		Host.frame();
		assertEquals("Page: 30", page());
	}

	@Test
	public void unlockedThumbnailStartsLevelAndLockedDoesNothing()
	{
		GameActivity activity = Host.startToMainMenu();
		toSelectScene();
		// (230, 100) is level 1, locked while nothing is cleared, so the level select stays; (80,
		// 100) is level 0.
		Host.tap(230, 100);
		Host.frame();
		assertSame(GameActivity.s_pSelectScene, scene());

		Host.tap(80, 100);
		Host.frame();
		assertSame(GameActivity.s_pGameScene, scene());
		assertEquals(0, GameActivity.s_pGameScene.m_iNowLevel);
		assertEquals(View.GONE, activity.findViewById(R.id.admanager).getVisibility());
	}

	@Test
	public void roundRightSpotWrongSpotAndTimeOut()
	{
		Host.startToMainMenu();
		toSelectScene();
		Host.tap(80, 100);

		// (263, 285) is level 0's answer spot.
		Host.tap(263, 285);
		Host.frame();
		assertTrue(GameplayTest.<Shape>field(GameActivity.s_pGameScene, "m_pOSprite").isVisible());
		Host.frames(1);
		Object particles = field(field(GameActivity.s_pGameScene, "m_pGameParticle"), "m_pParticle");
		// The delta of 1 allows 5 to 7 live particles.
		assertEquals("a 0.2 s burst at 30 a second", 6, GameplayTest.<List<?>>field(particles, "mParticleAges").size(), 1);
		Host.frames(2.5f);
		assertSame(GameActivity.s_pGameScene, scene());
		assertEquals(1, GameActivity.s_pGameScene.m_iNowLevel);
		assertEquals(1, GameActivity.s_pDataMgr.m_iClearLevel);
		assertTrue(saveFile().exists());

		Host.tap(50, 50);
		Host.frame();
		assertTrue(GameplayTest.<Shape>field(GameActivity.s_pGameScene, "m_pXSprite").isVisible());
		Host.frames(2);
		assertSame(GameActivity.s_pSelectScene, scene());

		// Level 1 is open now; left untouched for 10.5 s, the round times out back to the level
		// select.
		Host.tap(230, 100);
		Host.frames(10.5f);
		assertSame(GameActivity.s_pSelectScene, scene());
	}

	@Test
	public void hintShowsFromFourthTryNearTheAnswer()
	{
		Host.startToMainMenu();
		toSelectScene();
		Shape hintButton = field(GameActivity.s_pGameScene, "m_pHintSprite");
		// Three tries of level 0, each lost on a wrong spot, keep the hint button hidden; it shows
		// 1 s into the fourth.
		for (int i = 0; i < 3; i++)
		{
			Host.tap(80, 100);
			assertFalse(hintButton.isVisible());
			Host.tap(50, 50);
			Host.frames(2);
		}

		Host.tap(80, 100);
		Host.frames(1);
		assertTrue(hintButton.isVisible());
		// (440, 30) presses the hint button.
		Host.tap(440, 30);

		Shape hintArea = field(GameActivity.s_pGameScene, "m_pHintAreaSprite");
		assertTrue(hintArea.isVisible());
		float x = hintArea.getX() + 360;
		float y = hintArea.getY() + 240;
		assertTrue("x " + x, x >= 163 && x <= 360);
		assertTrue("y " + y, y >= 225 && y <= 240);
	}

	@Test
	public void winningLastLevelShowsEndingThenLastPage()
	{
		Host.startToMainMenu();
		// Level 179 is the last one, and page 29 is the thirtieth and last page, where (380, 200)
		// is that level's thumbnail.
		GameActivity.s_pDataMgr.m_iClearLevel = 179;
		GameActivity.s_pDataMgr.m_iCurShowStageSelect = 29;
		toSelectScene();
		Host.tap(380, 200);
		assertEquals(179, GameActivity.s_pGameScene.m_iNowLevel);

		// (85, 180) is level 179's answer spot; winning it leads to the ending scene instead of a
		// next level, and a tap there returns to the last page.
		Host.tap(85, 180);
		Host.frames(3.5f);
		assertSame(GameActivity.s_pEndingScene, scene());

		Host.tap(240, 160);
		Host.frame();
		assertSame(GameActivity.s_pSelectScene, scene());
		assertEquals("Page: 30", page());
	}

	@Test
	public void backKeyStepsUpAndSavesBeforeExit()
	{
		Host.startToMainMenu();
		toSelectScene();
		Host.tap(80, 100);
		// Back steps up one scene at a time: from the game to the level select, then from the
		// level select to the main menu.
		back();
		Host.frames(1);
		assertSame(GameActivity.s_pSelectScene, scene());
		back();
		Host.frames(1.5f);
		assertSame(GameActivity.s_pMainScene, scene());

		toSettingMenu();
		Host.tap(350, 230);
		// With the reset popup open, back closes only the popup and leaves the setting menu up;
		// the next back slides that menu out.
		back();
		assertFalse(GameActivity.s_pMainScene.m_pClearPopUp.m_bShow);
		assertTrue(GameActivity.s_pMainScene.m_bShowSettingMenu);
		back();
		Host.frames(1.5f);
		assertFalse(GameActivity.s_pMainScene.m_bShowSettingMenu);
		assertEquals(25, x(GameActivity.s_pMainScene, "m_pStartBtn"), 0);

		// Deleted, so that its existence at the end shows the last back saved progress.
		saveFile().delete();
		// checkExit turns System.exit into an exception the test can catch, and the empty
		// checkPermission lets every other check pass.
		System.setSecurityManager(new SecurityManager()
		{
			@Override
			public void checkPermission(Permission pPermission)
			{
			}

			@Override
			public void checkExit(int iStatus)
			{
				throw new SecurityException("exit " + iStatus);
			}
		});
		try
		{
			back();
			fail("back on the main menu ends the process");
		}
		catch (SecurityException e)
		{
			assertEquals("exit 0", e.getMessage());
		}
		finally
		{
			// Restored even on failure, so later tests run without this manager.
			System.setSecurityManager(null);
		}
		assertTrue(saveFile().exists());
	}

	@Test
	public void savedProgressIsWhatTheNextStartLoads()
	{
		Host.startToMainMenu();
		GameActivity.s_pDataMgr.m_bSound = false;
		GameActivity.s_pDataMgr.m_iClearLevel = 42;
		GameActivity.s_pDataMgr.m_iCurShowStageSelect = 7;
		// The second start builds a new activity over the same files, so these values must come
		// back from SaveData.dat.
		GameActivity.s_pDataMgr.SaveData();

		Host.startToMainMenu();

		assertFalse(GameActivity.s_pDataMgr.m_bSound);
		assertEquals(42, GameActivity.s_pDataMgr.m_iClearLevel);
		assertEquals(7, GameActivity.s_pDataMgr.m_iCurShowStageSelect);
	}

	@Test
	public void damagedSaveFileStartsFromTheBeginning() throws Exception
	{
		GameActivity activity = Host.start();
		FileOutputStream out = activity.openFileOutput("SaveData.dat", Context.MODE_PRIVATE);
		// Three bytes make an unreadable save, and the next start must fall back to sound on and
		// nothing cleared.
		out.write(new byte[] { 1, 2, 3 });
		out.close();

		Host.startToMainMenu();

		assertTrue(GameActivity.s_pDataMgr.m_bSound);
		assertEquals(0, GameActivity.s_pDataMgr.m_iClearLevel);
		assertEquals(0, GameActivity.s_pDataMgr.m_iCurShowStageSelect);
	}

	private static Scene scene()
	{
		return GameActivity.s_pGameActivity.getEngine().getScene();
	}

	/**
	 * T comes from the caller, so a wrong type fails with ClassCastException where the result is
	 * used.
	 */
	private static <T> T field(Object pObject, String strName)
	{
		return ReflectionHelpers.getField(pObject, strName);
	}

	private static String page()
	{
		// The level select's page label, such as "Page: 3".
		return GameplayTest.<ChangeableText>field(GameActivity.s_pSelectScene, "m_textStage").getText();
	}

	private static float x(Object pObject, String strShape)
	{
		return GameplayTest.<Shape>field(pObject, strShape).getX();
	}

	private static File saveFile()
	{
		// Where the game keeps progress, inside the app's files dir.
		return new File(GameActivity.s_pGameActivity.getFilesDir(), "SaveData.dat");
	}

	private static void toSelectScene()
	{
		// Start, then 1.2 s for the change to the level select.
		Host.tap(100, 190);
		Host.frames(1.2f);
	}

	private static void toSettingMenu()
	{
		// Setting, then 1.5 s for the menu's slide.
		Host.tap(100, 230);
		Host.frames(1.5f);
	}

	private static void back()
	{
		// Sent straight to the activity's onKeyDown, not through a view.
		GameActivity.s_pGameActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
