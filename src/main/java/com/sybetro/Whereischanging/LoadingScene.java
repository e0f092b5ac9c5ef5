/*
 * Shows the loading image while the game's managers and scenes are built, then switches to the
 * main scene and shows the interstitial. The constructor posts a message to its own handler, so
 * Loading runs on a later pass of the message loop, after onLoadScene has returned this scene.
 * When building is done, LoadingDone starts a two-second delay that ends in the switch.
 */
package com.sybetro.Whereischanging;

import android.os.Handler;
import android.os.Message;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.DelayModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class LoadingScene extends MySceneBase
{
	private Sprite m_pSprite;

	public LoadingScene(int pLayerCount, TextureRegion pBTR)
	{
		super(pLayerCount);

		this.setBackgroundEnabled(false);
		m_pSprite = new Sprite(0, 0, pBTR);
		this.getLayer(0).addEntity(m_pSprite);
		// ChangeScene fades this rectangle when it leaves the loading scene, so it must sit on the
		// top layer.
		this.getTopLayer().addEntity(m_BlackRect);
		m_BlackRect.setVisible(false);

		// Field initializers run before the constructor body, so m_Handler already exists here; it
		// is bound to the looper of the thread that builds this scene.
		m_Handler.sendEmptyMessage(0);
	}

	//**********************************
	//ロード処理（遅延処理する)
	//**************************************

	public Handler m_Handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg_message)
		{
			GameActivity.s_pGameActivity.Loading();
		}
	};

	public void LoadingDone()
	{
		m_pSprite.addShapeModifier(new SequenceShapeModifier(new IShapeModifier.IShapeModifierListener()
		{
			@Override
			public void onModifierFinished(IModifier<IShape> pShapeModifier, IShape pShape)
			{
				// s_pNowScene is still this loading scene, so the fade-out uses this scene's black
				// rectangle.
				GameActivity.s_pGameActivity.ChangeMainScene();

				GameActivity.s_pGameActivity.ShowInterstitialAd();
			}
		},new DelayModifier(2)));
	}
}
