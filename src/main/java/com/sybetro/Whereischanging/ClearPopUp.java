/*
 * A popup layer with a panel and OK/Cancel buttons that asks whether to reset progress. Touches
 * are ignored while hidden; a button acts only when press and release both land on it. ShowPopUp
 * replays a fade-then-grow animation, and OK clears the saved level data.
 */
package com.sybetro.Whereischanging;

import org.anddev.andengine.entity.layer.DynamicCapacityLayer;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class ClearPopUp extends DynamicCapacityLayer
{
	boolean			m_bShow = false;
	TiledSprite		m_pSprOK, m_pSprCancel;
	/**
	 * 0 means nothing pressed, 1 OK, 2 Cancel.
	 */
	int				m_iClicked = 0;
	Sprite			m_pSpr;
	SequenceShapeModifier m_pSprModifier, m_pOkModifier, m_pCancelModifier;
	
	ClearPopUp()
	{
		m_pSpr = new Sprite(95.0f, 77.5f, GameActivity.s_pTextureMgr.m_pTR_ClearPopUp);
		addEntity(m_pSpr);
		
		m_pSprOK = new TiledSprite(112, 180, GameActivity.s_pTextureMgr.m_pTR_Ok)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				// Returning false while hidden lets the touch pass to other areas.
				if (false == m_bShow)
				{
					return false;
				}
				
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					setCurrentTileIndex(1);
					m_iClicked = 1;
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					// A press that began on Cancel leaves code 2, so releasing over OK only resets
					// the buttons.
					if(m_iClicked == 1)
					{
						ClearOk();
					}
					
					SetAllButtonUp();
				}
				
				return true;
			}
		};
		registerTouchArea(m_pSprOK);
		addEntity(m_pSprOK);
		
		m_pSprCancel = new TiledSprite(245, 180, GameActivity.s_pTextureMgr.m_pTR_Cancel)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if (false == m_bShow)
				{
					return false;
				}
				
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					setCurrentTileIndex(1);
					m_iClicked = 2;
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					if(m_iClicked == 2)
					{
						ClearCancel();
					}
					
					SetAllButtonUp();
				}
				
				return true;
			}
		};
		registerTouchArea(m_pSprCancel);
		addEntity(m_pSprCancel);
		
		// The sequence runs the 0.15 s fade first and then the 0.15 s scale, so the popup appears
		// over 0.3 s.
		m_pSprModifier = new SequenceShapeModifier(new AlphaModifier(0.15f, 0.0f, 1.0f), new ScaleModifier(0.15f, 0.0f, 1.0f));
		// Each sprite gets its own clone so each keeps its own progress.
		m_pOkModifier = m_pSprModifier.clone();
		m_pCancelModifier = m_pSprModifier.clone();
	}

	void SetAllButtonUp()
	{
		m_pSprOK.setCurrentTileIndex(0);
		m_pSprCancel.setCurrentTileIndex(0);
		m_iClicked = 0;
	}
	
	void ShowPopUp()
	{
		m_bShow = true;
		setVisible(true);
		
		SetAllButtonUp();
		
		// Old modifiers are cleared and all three reset before re-adding, so a repeat show
		// restarts from the beginning.
		m_pSpr.clearShapeModifiers();
		m_pSprOK.clearShapeModifiers();
		m_pSprCancel.clearShapeModifiers();
		
		m_pSprModifier.reset();
		m_pOkModifier.reset();
		m_pCancelModifier.reset();
		
		// Scale 0 keeps the sprites invisible during the fade step, before the scale step grows
		// them.
		m_pSpr.setScale(0.0f);
		m_pSprOK.setScale(0.0f);
		m_pSprCancel.setScale(0.0f);
		
		m_pSpr.addShapeModifier(m_pSprModifier);
		m_pSprOK.addShapeModifier(m_pOkModifier);
		m_pSprCancel.addShapeModifier(m_pCancelModifier);
	}
	
	void HidePopUp()
	{
		m_bShow = false;
		setVisible(false);
	}
	
	void ClearOk()
	{
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_SELECT);
		
		// Progress is reset to the first level and first select page, then saved so the reset
		// survives a restart.
		GameActivity.s_pDataMgr.m_iClearLevel = 0;
		GameActivity.s_pDataMgr.m_iCurShowStageSelect = 0;
		GameActivity.s_pSelectScene.m_iCurLevel = 0;
		GameActivity.s_pDataMgr.SaveData();
		
		HidePopUp();
	}
	
	void ClearCancel()
	{
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_SELECT);
		
		HidePopUp();
	}
}
