/*
 * Builds the title menu: a background, three main buttons that slide in from the left, three
 * settings buttons that slide in from the right, and a confirmation popup. Every button uses the
 * same press pattern. A down event stores the button's id in m_iButtonClicked and shows its
 * pressed tile. An up event runs the button's action only if that id is still stored, and
 * SetAllButtonUp then clears them all. While the popup is shown, the buttons refuse touches and
 * the scene listener only releases the popup's own buttons.
 */
package com.sybetro.Whereischanging;

import android.content.Intent;
import android.net.Uri;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.modifier.DelayModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.ease.EaseLinear;

public class MainScene extends MySceneBase implements Scene.IOnSceneTouchListener {
	/// 타이틀 물체들
	private TiledSprite m_pStartBtn;
	private TiledSprite m_pSettingBtn;
	private TiledSprite m_pMoreAppsBtn;
	private TiledSprite m_pSoundBtn;
	private TiledSprite m_pResetBtn;
	private TiledSprite m_pBackBtn;
	
	/**
	 * Id of the button that received the last down event (1 start, 2 setting, 3 more apps, 4
	 * sound, 5 reset, 6 back) or 0 for none.
	 */
	private int m_iButtonClicked;
	/**
	 * While its m_bShow is true, every menu button returns false, so those touches are left
	 * unconsumed.
	 */
	ClearPopUp m_pClearPopUp;
	
	/**
	 * Set true by SettingMenuShow and false by SettingMenuHide and InitMain.
	 */
	boolean m_bShowSettingMenu;

	public MainScene(int iLayerNumber) {
		super(iLayerNumber);
		
		this.setBackgroundEnabled(false);
		// The background goes on layer 0 first, so each sprite added later draws over it.
		this.getLayer(0).addEntity(new Sprite(0, 0, GameActivity.s_pTextureMgr.m_pTR_MainBg));
		
		m_pStartBtn = new TiledSprite(0, 0, GameActivity.s_pTextureMgr.m_pTR_Start){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				// m_pClearPopUp is assigned further down the constructor; this handler only runs
				// on touches after construction has finished.
				if(m_pClearPopUp.m_bShow) return false;
				
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					m_iButtonClicked = 1;
					setCurrentTileIndex(1);
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					// A press that starts on the start button but ends on another button reaches
					// that button's handler, whose id check fails, so nothing fires.
					if(m_iButtonClicked == 1) {
						StartBtn();
					}
					
					SetAllButtonUp();
				}
				return true;
			}
		};
		this.registerTouchArea(m_pStartBtn);
		this.getLayer(0).addEntity(m_pStartBtn); 
		
		m_pSettingBtn = new TiledSprite(0, 0, GameActivity.s_pTextureMgr.m_pTR_Setting){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if(m_pClearPopUp.m_bShow) return false;
				
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					m_iButtonClicked = 2;
					setCurrentTileIndex(1);
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					if(m_iButtonClicked == 2) {
						SettingBtn();
					}
					SetAllButtonUp();
				}
				return true;
			}
		};
		this.registerTouchArea(m_pSettingBtn);
		this.getLayer(0).addEntity(m_pSettingBtn); 
		
		m_pMoreAppsBtn = new TiledSprite(0, 0, GameActivity.s_pTextureMgr.m_pTR_MoreApps){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if(m_pClearPopUp.m_bShow) return false;
				
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					m_iButtonClicked = 3;
					setCurrentTileIndex(1);
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					if(m_iButtonClicked == 3) {
						MoreAppsBtn();
					}
					SetAllButtonUp();
				}
				return true;
			}
		};
		this.registerTouchArea(m_pMoreAppsBtn);
		this.getLayer(0).addEntity(m_pMoreAppsBtn);
		
		m_pSoundBtn = new TiledSprite(0, 0, GameActivity.s_pTextureMgr.m_pTR_Sound){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if(m_pClearPopUp.m_bShow) return false;
				
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					m_iButtonClicked = 4;
					// Sound tiles come in pairs: 0 and 1 are released and pressed with sound on, 2
					// and 3 with sound off.
					setCurrentTileIndex(GameActivity.s_pDataMgr.m_bSound ? 1 : 3);
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					if(m_iButtonClicked == 4) {
						SoundBtn();
					}
					SetAllButtonUp();
				}
				return true;
			}
		};
		this.registerTouchArea(m_pSoundBtn);
		this.getLayer(0).addEntity(m_pSoundBtn); 
		
		m_pResetBtn = new TiledSprite(0, 0, GameActivity.s_pTextureMgr.m_pTR_Reset){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if(m_pClearPopUp.m_bShow) return false;
				
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					m_iButtonClicked = 5;
					setCurrentTileIndex(1);
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					if(m_iButtonClicked == 5) {
						ResetBtn();
					}
					SetAllButtonUp();
				}
				return true;
			}
		};
		this.registerTouchArea(m_pResetBtn);
		this.getLayer(0).addEntity(m_pResetBtn); 
		
		m_pBackBtn = new TiledSprite(0, 0, GameActivity.s_pTextureMgr.m_pTR_Back){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if(m_pClearPopUp.m_bShow) return false;
				
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					m_iButtonClicked = 6;
					setCurrentTileIndex(1);
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					if(m_iButtonClicked == 6) {
						BackBtn();
					}
					SetAllButtonUp();
				}
				return true;
			}
		};
		this.registerTouchArea(m_pBackBtn);
		this.getLayer(0).addEntity(m_pBackBtn);
		
		// Added after the buttons so it draws above them; its OK and Cancel sprites are registered
		// on this scene so they receive touches.
		m_pClearPopUp = new ClearPopUp();
		this.getLayer(0).addEntity(m_pClearPopUp);
		
		this.registerTouchArea(m_pClearPopUp.m_pSprOK);
		this.registerTouchArea(m_pClearPopUp.m_pSprCancel);
		
		// The full-screen black rectangle from MySceneBase sits on the top layer, above
		// everything, but starts hidden.
		this.getTopLayer().addEntity(m_BlackRect);
		m_BlackRect.setVisible(false);
		
		m_bShowSettingMenu = false;
	}

	@Override
	public void onEnterTransitionDidFinish() {
		// The catch-all listener is attached only once the entry transition has finished, so
		// release handling outside the buttons starts from then.
		setOnSceneTouchListener(this);	// for PopUp menu
		
		GameActivity.s_pAdManager.Show();
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Up events that no button consumed end here. With the popup open, this only releases the
		// popup's buttons. Otherwise it clears m_iButtonClicked, so a press dragged off its button
		// fires nothing.
		if(m_pClearPopUp.m_bShow){
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
				m_pClearPopUp.SetAllButtonUp();
			}
			return true;
		}
		
		if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
			SetAllButtonUp();
		}
		
		return true;
	}

	public void InitMain() {
		m_pClearPopUp.HidePopUp();
		m_bShowSettingMenu = false;
		SetAllButtonUp();
		
		// Parks the settings buttons at x 480, the right edge of a 480-wide screen, so they start
		// out of view.
		m_pSoundBtn.setPosition(480, 170);
		m_pResetBtn.setPosition(480, 210);
		m_pBackBtn.setPosition(480, 250);
		
		PlayMenuShow();
	}

	private void SetAllButtonUp() {
		m_iButtonClicked = 0;
		m_pStartBtn.setCurrentTileIndex(0);
		m_pSettingBtn.setCurrentTileIndex(0);
		m_pMoreAppsBtn.setCurrentTileIndex(0);
		// The sound button's released tile follows the current flag: 0 with sound on, 2 with it
		// off.
		m_pSoundBtn.setCurrentTileIndex(GameActivity.s_pDataMgr.m_bSound ? 0 : 2);
		m_pResetBtn.setCurrentTileIndex(0);
		m_pBackBtn.setCurrentTileIndex(0);
	}
	
	public void PlayMenuShow(){
		// Each main button starts left of the screen. Its sequence waits, slides to x 35 in 0.3 s,
		// then settles back to 25 in 0.1 s. The 0.5, 0.6 and 0.7 s delays stagger the three, so
		// the last one lands 1.1 s after the call.
		m_pStartBtn.setPosition(-410, 170);
		m_pSettingBtn.setPosition(-295, 210);
		m_pMoreAppsBtn.setPosition(-230, 250);
		
		// Clearing first keeps a running show or hide animation from competing with the new one.
		m_pStartBtn.clearShapeModifiers();
		m_pStartBtn.addShapeModifier(new SequenceShapeModifier
			(new DelayModifier(0.5f), 
			new MoveModifier(0.3f, -410, 35, 170, 170, EaseLinear.getInstance()),
			new MoveModifier(0.1f, 35, 25, 170, 170, EaseLinear.getInstance())
			));
		
		m_pSettingBtn.clearShapeModifiers();
		m_pSettingBtn.addShapeModifier(new SequenceShapeModifier
				(new DelayModifier(0.6f), 
				new MoveModifier(0.3f, -295, 35, 210, 210, EaseLinear.getInstance()),
				new MoveModifier(0.1f, 35, 25, 210, 210, EaseLinear.getInstance())
				));
		
		m_pMoreAppsBtn.clearShapeModifiers();
		m_pMoreAppsBtn.addShapeModifier(new SequenceShapeModifier
				(new DelayModifier(0.7f), 
				new MoveModifier(0.3f, -230, 35, 250, 250, EaseLinear.getInstance()),
				new MoveModifier(0.1f, 35, 25, 250, 250, EaseLinear.getInstance())
				));
	}
	
	/**
	 * Slides each main button from its rest x of 25 back to its off-screen start in 0.3 s, with no
	 * delay.
	 */
	public void PlayMenuHide(){
		m_pStartBtn.clearShapeModifiers();
		m_pStartBtn.addShapeModifier(new SequenceShapeModifier
			(
			new MoveModifier(0.3f, 25, -410, 170, 170, EaseLinear.getInstance())
			));
		
		m_pSettingBtn.clearShapeModifiers();
		m_pSettingBtn.addShapeModifier(new SequenceShapeModifier
				(
				new MoveModifier(0.3f, 25, -295, 210, 210, EaseLinear.getInstance())
				));
		
		m_pMoreAppsBtn.clearShapeModifiers();
		m_pMoreAppsBtn.addShapeModifier(new SequenceShapeModifier
				(
				new MoveModifier(0.3f, 25, -230, 250, 250, EaseLinear.getInstance())
				));
	}
	
	public void SettingMenuShow(){
		m_bShowSettingMenu = true;
		
		// The settings buttons snap to x 480 and, after 0.5, 0.6 and 0.7 s delays, overshoot left
		// and ease back 10 px. Sound and back end at 275, reset at 295.
		m_pSoundBtn.setPosition(480, 170);
		m_pResetBtn.setPosition(480, 210);
		m_pBackBtn.setPosition(480, 250);
		
		m_pSoundBtn.clearShapeModifiers();
		m_pSoundBtn.addShapeModifier(new SequenceShapeModifier
			(new DelayModifier(0.5f), 
			new MoveModifier(0.3f, 480, 265, 170, 170, EaseLinear.getInstance()),
			new MoveModifier(0.1f, 265, 275, 170, 170, EaseLinear.getInstance())
			));
		
		m_pResetBtn.clearShapeModifiers();
		m_pResetBtn.addShapeModifier(new SequenceShapeModifier
				(new DelayModifier(0.6f), 
				new MoveModifier(0.3f, 480, 285, 210, 210, EaseLinear.getInstance()),
				new MoveModifier(0.1f, 285, 295, 210, 210, EaseLinear.getInstance())
				));
		
		m_pBackBtn.clearShapeModifiers();
		m_pBackBtn.addShapeModifier(new SequenceShapeModifier
				(new DelayModifier(0.7f), 
				new MoveModifier(0.3f, 480, 265, 250, 250, EaseLinear.getInstance()),
				new MoveModifier(0.1f, 265, 275, 250, 250, EaseLinear.getInstance())
				));
	}
	
	public void SettingMenuHide(){
		// The start x values match SettingMenuShow's end points, so a hide begun mid-entry jumps
		// to them.
		m_bShowSettingMenu = false;
		
		m_pSoundBtn.clearShapeModifiers();
		m_pSoundBtn.addShapeModifier(new SequenceShapeModifier
			(
			new MoveModifier(0.3f, 275, 480, 170, 170, EaseLinear.getInstance())
			));
		
		m_pResetBtn.clearShapeModifiers();
		m_pResetBtn.addShapeModifier(new SequenceShapeModifier
				(
				new MoveModifier(0.3f, 295, 480, 210, 210, EaseLinear.getInstance())
				));
		
		m_pBackBtn.clearShapeModifiers();
		m_pBackBtn.addShapeModifier(new SequenceShapeModifier
				(
				new MoveModifier(0.3f, 275, 480, 250, 250, EaseLinear.getInstance())
				));
	}
	
	void StartBtn(){
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_SELECT);
		GameActivity.s_pGameActivity.ChangeSelectScene();
	}
	
	void SettingBtn(){
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_SELECT);
		// The main buttons leave at once while the settings buttons wait at least 0.5 s, so the
		// two sets swap in turn.
		PlayMenuHide();
		SettingMenuShow();
	}
	
	void MoreAppsBtn(){
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_SELECT);
		//화면 넘기기
		GameActivity.s_pGameActivity.startActivity
		(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
	}
	
	void SoundBtn(){
		// The flag flips here, and the button picks up the new tile in SetAllButtonUp right after
		// this returns: turning sound off shows tile 2.
		GameActivity.s_pDataMgr.m_bSound = !GameActivity.s_pDataMgr.m_bSound;
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_SELECT);
	}
	
	void ResetBtn(){
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_SELECT);
		//한번더 물어보기
		m_pClearPopUp.ShowPopUp();
	}
	
	void BackBtn(){
		GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_SELECT);
		// Reverses SettingBtn: the settings buttons slide out at once while the main buttons wait
		// 0.5 s or more before re-entering.
		SettingMenuHide();
		PlayMenuShow();
	}
}
