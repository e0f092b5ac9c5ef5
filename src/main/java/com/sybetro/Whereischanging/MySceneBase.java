/*
 * Base for the game's scenes: it gives subclasses a 480 by 320 black rectangle and lets the scene
 * handle touches only after SetUseTouchEvent(true).
 */
package com.sybetro.Whereischanging;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class MySceneBase extends Scene {
	boolean m_bUseTouchEvent;
	Rectangle m_BlackRect;
	
	public MySceneBase(int iLayerNumber) {
		super(iLayerNumber);
		m_bUseTouchEvent = false;
		m_BlackRect = new Rectangle(0, 0, 480, 320);
		m_BlackRect.setColor(0.0f, 0.0f, 0.0f);
	}

	public void SetUseTouchEvent(boolean b) {
		m_bUseTouchEvent = b;
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		// The flag starts false, so touches are refused and reach no touch area or listener until
		// it is set.
		if(!m_bUseTouchEvent)
			return false;
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}
	/**
	 * Empty hook that subclasses override; MainScene attaches its listener and shows ads here.
	 */
	public void onEnterTransitionDidFinish() {
	}
}
