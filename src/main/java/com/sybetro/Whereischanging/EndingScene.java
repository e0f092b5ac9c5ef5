/*
 * Closing scene showing one background. Before touches are enabled it sets the select scene's page
 * from the current level; a touch down anywhere then returns to the select scene.
 */
package com.sybetro.Whereischanging;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class EndingScene extends MySceneBase implements Scene.IOnSceneTouchListener
{
	public EndingScene(final int pLayerCount)
	{
		super(pLayerCount);
		
		setBackgroundEnabled(false);
		
		final Sprite pSprBg = new Sprite(0, 0, GameActivity.s_pTextureMgr.m_pTR_EndingBg);
		getLayer(0).addEntity(pSprBg);
	}
	
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) 
	{
		if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
		{
			GameActivity.s_pGameActivity.GotoSelectScene();
			return true;
		}
		
		return false;
	}
	
	@Override
	public void onEnterTransitionDidFinish()
	{
		// Integer division picks the page holding the current level: with a per-page count of 10,
		// level 23 shows page 2.
		GameActivity.s_pSelectScene.SetShowStageSelect(GameActivity.s_pSelectScene.m_iCurLevel / SelectScene.ONE_STAGE_SHOW_COUNT);
		// Registering the listener here means touches during the enter transition are ignored.
		setOnSceneTouchListener(this);
	}
}
