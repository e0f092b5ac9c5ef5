/*
 * Checks that a start shows the loading scene at once and the main menu after 6 s of frames.
 */
package com.sybetro.Whereischanging;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest
{
	@Test
	public void startShowsLoadingThenMainMenu()
	{
		Host.start();
		assertSame(GameActivity.s_pLoadingScene, GameActivity.s_pGameActivity.getEngine().getScene());

		// 180 frames of 1/30 s each.
		Host.frames(6);

		assertSame(GameActivity.s_pMainScene, GameActivity.s_pGameActivity.getEngine().getScene());
	}
}
