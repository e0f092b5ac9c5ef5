/*
 * Runs the level-select screen, which shows levels as pages of six thumbnails, 30 pages covering
 * 180 levels. The page number lives in GameActivity.s_pDataMgr.m_iCurShowStageSelect and changes
 * in three ways: the previous and next buttons step it by one, dragging the scroll thumb maps the
 * touch x to a page, and InitSelectScene sets it directly. Each change goes through
 * SetShowStageSelect, which reloads the six thumbnails into one shared atlas, shows or hides their
 * lock overlays, moves the thumb and rewrites the page label. m_iButtonClicked records which
 * control is held, so that releases, drags and thumbnail taps are routed correctly. Tapping an
 * unlocked thumbnail starts that level through ChangeGameScene.
 */
package com.sybetro.Whereischanging;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

import android.graphics.Color;

public class SelectScene extends MySceneBase implements Scene.IOnSceneTouchListener
{
	//floating middle position is x: 226
	static final int SCROLL_X_MIN = 97;
	/**
	 * The thumb's x runs from 97 to 355, a 258 pixel track that maps onto pages 0 to
	 * STAGE_COUNT-1.
	 */
	static final int SCROLL_X_MAX = 355;
	static final int STAGE_COUNT = 30;
	static final int LEVEL_COUNT = 180;
	/**
	 * STAGE_COUNT pages times ONE_STAGE_SHOW_COUNT thumbnails gives LEVEL_COUNT, so 30 x 6 = 180.
	 */
	static final int ONE_STAGE_SHOW_COUNT = 6;
	/**
	 * Holds 0 when nothing is held, 1 for the previous button, 2 for the next button and 3 for the
	 * scroll thumb; it is set on ACTION_DOWN and cleared by SetAllButtonUp.
	 */
	private int m_iButtonClicked;
	private TiledSprite	m_pBeforeButton;
	private TiledSprite	m_pAfterButton;
	private Sprite 		m_pScroll;
	private TextureRegion[] m_pTR_Mini;
	private ChangeableText m_textStage;
	private Sprite[] 	m_pMiniSprite;
	private Sprite[] 	m_pLockSprite;
	/**
	 * Holds the 0-based index of the level most recently launched from this screen.
	 */
	public	int			m_iCurLevel;
	/**
	 * One 256x256 atlas holds the six thumbnails of the current page, and its sources are replaced
	 * on every page change.
	 */
	private Texture m_pTextureMiniStage;
	
	private Texture mFontTexture;
	private Font mFont;
	
	Rectangle m_WhiteRect;
	
	public SelectScene(int pLayerCount, Engine pEngine) 
	{
		super(pLayerCount);
		this.setBackgroundEnabled(false);
		
		m_WhiteRect = new Rectangle(0, 0, 480, 320);
		m_WhiteRect.setColor(1, 1, 1);
		// The white rectangle is added first, so it sits behind everything else on layer 0.
		this.getLayer(0).addEntity(m_WhiteRect); 
		
		this.AddMiniSprite(pEngine);
				
		// The background is added after the thumbnails and locks, so it is drawn above them.
		Sprite bg = new Sprite(0, 0, GameActivity.s_pTextureMgr.m_pTR_SelectBg);
		this.getLayer(0).addEntity(bg);
		
		FontFactory.setAssetBasePath("font/");
		 this.mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	 this.mFont = FontFactory.createFromAsset(this.mFontTexture, GameActivity.s_pGameActivity, "Font.ttf", 32, true, Color.WHITE);
    	 pEngine.getTextureManager().loadTexture(this.mFontTexture);
    	 pEngine.getFontManager().loadFont(this.mFont);
    	 
    	 // The label has room for at most 20 characters; "Page: 30" needs 8.
    	 m_textStage = new ChangeableText(180, 242, this.mFont, "", 20);
    	 this.getLayer(0).addEntity(m_textStage);
    	 
    	 	m_pBeforeButton = new TiledSprite(-1, 242, GameActivity.s_pTextureMgr.m_pTR_Before){
 			@Override
 			public boolean onAreaTouched(TouchEvent sceneTouchEvent, float touchX, float touchY) {
 				if(sceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
 				{
 					m_iButtonClicked = 1; 					
 					setCurrentTileIndex(1);
 				}
 				else if(sceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
 				{
 					// The page steps back only when the press also began on this button and the
 					// current page is above 0.
 					if( m_iButtonClicked == 1 && GameActivity.s_pDataMgr.m_iCurShowStageSelect > 0)
 					{
 						GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_SELECT);
 						SetShowStageSelect(GameActivity.s_pDataMgr.m_iCurShowStageSelect-1);
 					}
 					// Every release resets both buttons to tile 0 and clears m_iButtonClicked,
 					// even when the page did not change.
 					SetAllButtonUp();
 				}
 				return true;
 			}
 	      };
 	      this.registerTouchArea(m_pBeforeButton);
 	      this.getLayer(0).addEntity(m_pBeforeButton);
 	      
    	  //next page button
 	      m_pAfterButton = new TiledSprite(382, 242, GameActivity.s_pTextureMgr.m_pTR_After){
 			@Override
 			public boolean onAreaTouched(TouchEvent sceneTouchEvent, float touchX, float touchY) {
 				if(sceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
 				{
 					m_iButtonClicked = 2; 					
 					setCurrentTileIndex(1);
 				}
 				else if(sceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
 				{
 					// The page steps forward only up to STAGE_COUNT-1, which is 29.
 					if(m_iButtonClicked == 2 &&  GameActivity.s_pDataMgr.m_iCurShowStageSelect < STAGE_COUNT-1)
 					{
 						GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_SELECT);
 						SetShowStageSelect(GameActivity.s_pDataMgr.m_iCurShowStageSelect+1);
 					}
 					SetAllButtonUp();
 				}
 				return true;
 			}
 	      };
 	      this.registerTouchArea(m_pAfterButton);
 	      this.getLayer(0).addEntity(m_pAfterButton);
 	      
	      // The thumb only marks itself as held on press; the dragging happens in
	      // onSceneTouchEvent through ACTION_MOVE while m_iButtonClicked is 3.
	      this.m_pScroll = new Sprite(SCROLL_X_MIN, 275, GameActivity.s_pTextureMgr.m_pTR_Scroll){
	       	    @Override
	 			public boolean onAreaTouched(TouchEvent sceneTouchEvent, float touchX, float touchY) {
	       	    	switch (sceneTouchEvent.getAction()) {
		       	    	case TouchEvent.ACTION_DOWN:
		       	    		m_iButtonClicked = 3; 					
		       	    		break;
		       	    	case TouchEvent.ACTION_UP:
		       	    		SetAllButtonUp();
		       	    		break;
 	    		}	
	       	    	return true;
		       	    
	       	    }
	      };
	      this.registerTouchArea(m_pScroll);
	      this.getLayer(0).addEntity(m_pScroll);
	      
	      // m_BlackRect goes on the top layer and starts hidden.
	      this.getTopLayer().addEntity(m_BlackRect); 
	      this.m_BlackRect.setVisible(false);

	      this.m_iCurLevel = 0;
	}
	private void AddMiniSprite(Engine pEngine)
	{
		m_pTR_Mini = new TextureRegion[ONE_STAGE_SHOW_COUNT];
		m_pMiniSprite = new Sprite[ONE_STAGE_SHOW_COUNT];
		m_pLockSprite =  new Sprite[ONE_STAGE_SHOW_COUNT];
		this.m_pTextureMiniStage = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		for(int i=0; i< ONE_STAGE_SHOW_COUNT; i++)
		{
			// The atlas holds a grid of 123x82 cells, two columns by three rows; for example i=5
			// lands at (123,164) and ends at (246,246), which is inside the 256x256 texture.
			m_pTR_Mini[i] = TextureRegionFactory.createFromAsset(m_pTextureMiniStage, GameActivity.s_pGameActivity, "Picture/001-006/00"+(1+i)+"c.jpg", 123 * (i%2), 82*(i/2));
 		}
		pEngine.getTextureManager().loadTextures(this.m_pTextureMiniStage);

		for(int i=0; i< ONE_STAGE_SHOW_COUNT; i++)
		{		
			// On screen the thumbnails form three columns 149 pixels apart and two rows 90 pixels
			// apart, so i=4 sits at (178,154). The lines below nudge some of these positions and
			// tilt every thumbnail.
			m_pMiniSprite[i] = new Sprite(29 + (i%3)*149, 64+(i/3)*90, this.m_pTR_Mini[i]);
			this.getLayer(0).addEntity(m_pMiniSprite[i]);
			m_pLockSprite[i] = new Sprite(29 + (i%3)*149, 64+(i/3)*90, GameActivity.s_pTextureMgr.m_pTR_Lock);
			this.getLayer(0).addEntity(m_pLockSprite[i]);
		}
		
		m_pMiniSprite[0].setPosition(28, 63);
		m_pMiniSprite[1].setPosition(177, 65);
		m_pMiniSprite[2].setPosition(327, 63);
		m_pMiniSprite[5].setPosition(329, 161);
		
		m_pMiniSprite[0].setRotation(5);
		m_pMiniSprite[1].setRotation(-2.6f);
		m_pMiniSprite[2].setRotation(-3.9f);	
		m_pMiniSprite[3].setRotation(-4.5f);
		m_pMiniSprite[4].setRotation(7);
		m_pMiniSprite[5].setRotation(5);
		
		// Each lock gets the same position and rotation as its thumbnail, so it covers that
		// thumbnail exactly.
		m_pLockSprite[0].setPosition(28, 63);
		m_pLockSprite[1].setPosition(177, 65);
		m_pLockSprite[2].setPosition(327, 63);
		m_pLockSprite[5].setPosition(329, 161);
		
		
		m_pLockSprite[0].setRotation(5);
		m_pLockSprite[1].setRotation(-2.6f);
		m_pLockSprite[2].setRotation(-3.9f);	
		m_pLockSprite[3].setRotation(-4.5f);
		m_pLockSprite[4].setRotation(7);
		m_pLockSprite[5].setRotation(5);
	}
	/**
	 * Scene touches are handled only once the enter transition has finished.
	 */
	public void onEnterTransitionDidFinish()
	{
		//register touch event for this scene
		this.setOnSceneTouchListener(this);
		GameActivity.s_pAdManager.Show();
	}

////////////////////////////ProcessTouch/////////////////////////////////////////////
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent sceneTouchEvent) {
		if (sceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
	    {
			// Thumbnail taps count only when no button or thumb is held.
			if(m_iButtonClicked == 0 )
			{
			    // This is the index of the page's first level, so page 2 starts at 12.
			    int iLevelIdx = GameActivity.s_pDataMgr.m_iCurShowStageSelect * ONE_STAGE_SHOW_COUNT; 
			    for(int i=0;i<ONE_STAGE_SHOW_COUNT;i++)
			    {			 
				    if(m_pMiniSprite[i].contains((int)sceneTouchEvent.getX() , (int)sceneTouchEvent.getY()))
				    {
				    	iLevelIdx = iLevelIdx + i; 
				    	
				    	// Any level above m_iClearLevel is locked, and a tap on it is consumed
				    	// without doing anything.
				    	if( iLevelIdx > GameActivity.s_pDataMgr.m_iClearLevel)
				    	{
				            return true;
				    	}
				    	else
				    	{
				    		m_iCurLevel = iLevelIdx;
				    		GameActivity.s_pGameActivity.ChangeGameScene(m_iCurLevel);
							GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_TRY);
				    		GameActivity.s_pAdManager.Hide();
				    		return true;
				    	}
				    }
			    }
			}	
		}
		else if (sceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
		{
			if(m_iButtonClicked != 0)
				this.SetAllButtonUp();
		}
		else if( sceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE)
		{
			// A drag does something only while the scroll thumb is held.
			if(m_iButtonClicked != 3) return true;
			
			int nPositionX = (int)( sceneTouchEvent.getX());
			if( nPositionX < SCROLL_X_MIN)
				nPositionX = SCROLL_X_MIN;
			else if( nPositionX > SCROLL_X_MAX)
				nPositionX = SCROLL_X_MAX;
			
			// The clamped x is scaled to pages 0 to 29 with integer division; for example x=226
			// gives 129*29/258 = 14, and x=355 gives 29.
			int nSel = (nPositionX - SCROLL_X_MIN)*29/(SCROLL_X_MAX - SCROLL_X_MIN);
			if( nSel != GameActivity.s_pDataMgr.m_iCurShowStageSelect)
			{
				SetShowStageSelect(nSel);
			}
		}	
	    return true;
	}

	public void InitSelectScene(int nCurStage)
	{
		this.SetShowStageSelect(nCurStage);
		this.SetAllButtonUp();
	}
	public void SetAllButtonUp()
	{
			//update button pressed or up
	 		m_pBeforeButton.setCurrentTileIndex(0);
	 		m_pAfterButton.setCurrentTileIndex(0);
			m_iButtonClicked = 0;
	}
	/**
	 * The page change is posted to the engine's update thread, so the page value, the atlas and
	 * the sprites all change between frames and not inside the touch callback.
	 */
	void SetShowStageSelect(final int iShowStage)
	{
		GameActivity.s_pGameActivity.runOnUpdateThread(new Runnable() {
			     public void run() {
			    	 GameActivity.s_pDataMgr.m_iCurShowStageSelect = iShowStage;
					 // The old sources are cleared and new ones are added at the same offsets as
					 // m_pTR_Mini, so the existing sprites and regions show the new pictures.
					 m_pTextureMiniStage.clearTextureSources();
					 
					 int iLevelIdx = GameActivity.s_pDataMgr.m_iCurShowStageSelect*ONE_STAGE_SHOW_COUNT;
					 for(int i=0; i< ONE_STAGE_SHOW_COUNT; i++)
					 {
						 // For page 2 (iLevelIdx 12) this loads files "Picture/013-018/013c.jpg"
						 // through "Picture/013-018/018c.jpg".
						 TextureRegionFactory.createFromAsset(m_pTextureMiniStage, GameActivity.s_pGameActivity, String.format("Picture/%03d-%03d/%03dc.jpg",iLevelIdx+1, iLevelIdx+ONE_STAGE_SHOW_COUNT, iLevelIdx+1+i), 123 * (i%2), 82*(i/2));
						 
						 // This uses the same rule as a tap: the lock is visible only when the
						 // level index is greater than m_iClearLevel.
						 if(iLevelIdx + i > GameActivity.s_pDataMgr.m_iClearLevel)
						 {
							 m_pLockSprite[i].setVisible(true);
						 }
						 else
						 {
							 m_pLockSprite[i].setVisible(false);
						 }
				 			
					 }
					 //update scroller position,
					 UpdateScroll();
					 m_textStage.setText("Page: " + (GameActivity.s_pDataMgr.m_iCurShowStageSelect+1));
			     }
			});
	}
	public void UpdateScroll()
	{
		// This is the inverse of the drag mapping; page 14 gives 14*258/29 + 97 = 124 + 97 = 221,
		// and page 29 gives 355.
		int iX = GameActivity.s_pDataMgr.m_iCurShowStageSelect * (SCROLL_X_MAX - SCROLL_X_MIN)/(STAGE_COUNT - 1) + SCROLL_X_MIN;
		this.m_pScroll.setPosition(iX, 275);
	}
}
