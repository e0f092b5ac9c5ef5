/*
 * Builds three texture atlases from drawable resources and cuts them into named regions that the
 * scenes use for backgrounds, buttons, overlays and animations. Each atlas is filled with one
 * image placed at (0,0), and the regions are pixel rectangles within it. The constructor loads all
 * three textures at its end, so every region is ready once it returns.
 */
package com.sybetro.Whereischanging;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TextureMgr {
	
	Texture m_pTextureMain;
	
	TextureRegion m_pTR_MainBg;
	
	TiledTextureRegion m_pTR_Start;
	TiledTextureRegion m_pTR_Setting;
	TiledTextureRegion m_pTR_MoreApps;
	
	TiledTextureRegion m_pTR_Sound;
	TiledTextureRegion m_pTR_Reset;
	TiledTextureRegion m_pTR_Back;
	
	TextureRegion	m_pTR_Lock;
	TextureRegion 	m_pTR_Hint;
	
	TextureRegion m_pTR_SelectBg;
	
	Texture m_pTextureBtn;
	
	TiledTextureRegion m_pTR_Before;
	TiledTextureRegion m_pTR_After;
	
	
	TextureRegion m_pTR_Scroll;
	TextureRegion m_pTR_Particle;
	
	TiledTextureRegion m_pTR_Good;

	TiledTextureRegion m_pTR_O;
	TiledTextureRegion m_pTR_X;
	
	TextureRegion m_pTR_EndingBg;
	
	Texture m_pTextureHint;
	TextureRegion m_pTR_HintBg;
	TextureRegion m_pTR_ClearPopUp;
	TiledTextureRegion m_pTR_Ok;
	TiledTextureRegion m_pTR_Cancel;
	
	TiledTextureRegion m_pTR_Time;
	
	public TextureMgr (final Engine pEngine)
	{
		// The main atlas is 1024x512; the menu pieces, lock, hint, scroll thumb and particle all
		// come from it.
		m_pTextureMain = new Texture(1024, 512, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		TextureRegionFactory.createFromResource(m_pTextureMain, GameActivity.s_pGameActivity, R.drawable.main, 0, 0);
		
		m_pTR_MainBg = new TextureRegion(m_pTextureMain, 0, 0, 480, 320);
		// A TiledTextureRegion's last two arguments are columns and rows, so Start's 410x80 area
		// splits into two 410x40 tiles, one above the other.
		m_pTR_Start = new TiledTextureRegion(m_pTextureMain, 0, 321, 410, 80, 1, 2);
		m_pTR_Setting = new TiledTextureRegion(m_pTextureMain, 411, 321, 295, 80, 1, 2);
		m_pTR_MoreApps = new TiledTextureRegion(m_pTextureMain, 707, 321, 230, 80, 1, 2);
		// Sound is a 2x2 grid, giving four tiles of 181x40 each.
		m_pTR_Sound = new TiledTextureRegion(m_pTextureMain, 0, 402, 362, 80, 2, 2);
		m_pTR_Reset = new TiledTextureRegion(m_pTextureMain, 363, 402, 160, 80, 1, 2);
		m_pTR_Back = new TiledTextureRegion(m_pTextureMain, 524, 402, 180, 80, 1, 2);
		// The lock is 123x82, the same size as a SelectScene thumbnail cell, so it can cover a
		// thumbnail exactly.
		m_pTR_Lock = new TextureRegion(m_pTextureMain, 705, 402, 123, 82);
		m_pTR_Hint = new TextureRegion(m_pTextureMain, 962, 21, 60, 60);
		m_pTR_SelectBg = new TextureRegion(m_pTextureMain, 481, 0, 480, 320);
	
		
		m_pTextureBtn = new Texture(512, 1024, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		TextureRegionFactory.createFromResource(m_pTextureBtn, GameActivity.s_pGameActivity, R.drawable.btn, 0, 0);
		// Before and After are each two 100x78 tiles side by side; SelectScene uses tile 0 for
		// released and tile 1 for pressed.
		m_pTR_Before = new TiledTextureRegion(m_pTextureBtn, 0, 0, 200, 78, 2, 1);
		m_pTR_After = new TiledTextureRegion(m_pTextureBtn, 210, 0, 200, 78, 2, 1);
		// The scroll thumb and the particle are cut from the main atlas, not from the button
		// atlas.
		m_pTR_Scroll = new TextureRegion(m_pTextureMain, 976, 118, 35, 34);
		m_pTR_Particle = new TextureRegion(m_pTextureMain, 962, 82, 25, 24);
		// Good is split into 2 columns by 3 rows, giving six tiles of 256x128.
		m_pTR_Good = new TiledTextureRegion(m_pTextureBtn, 0, 79, 512, 384, 2, 3);
		
		// O and X are each split 3x3 into nine 70x70 tiles.
		m_pTR_O = new TiledTextureRegion(m_pTextureBtn, 0, 464, 210, 210, 3, 3);
		m_pTR_X = new TiledTextureRegion(m_pTextureBtn, 211, 464, 210, 210, 3, 3);
		m_pTR_EndingBg =  new TextureRegion(m_pTextureBtn, 0, 675, 480, 320);
		
		
		m_pTextureHint = new Texture(1024, 512, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		TextureRegionFactory.createFromResource(m_pTextureHint, GameActivity.s_pGameActivity, R.drawable.hint, 0, 0);
		// The 720x480 hint background fills most of the 1024x512 hint atlas; the popup and button
		// regions sit at x 723 and beyond, to its right.
		m_pTR_HintBg = new TextureRegion(m_pTextureHint, 0, 0, 720, 480);
		m_pTR_ClearPopUp = new TextureRegion(m_pTextureHint,728, 4, 290, 165);
		m_pTR_Ok = new TiledTextureRegion(m_pTextureHint, 728, 170, 254, 43, 2, 1);
		m_pTR_Cancel = new TiledTextureRegion(m_pTextureHint, 728, 214, 254, 43, 2, 1);
		// Time splits into ten 60x60 tiles, five across and two down.
		m_pTR_Time  = new TiledTextureRegion(m_pTextureHint, 723, 262, 300, 120, 5, 2);
		// All three textures are loaded together in one call, after every region has been defined.
		pEngine.getTextureManager().loadTextures(m_pTextureMain, m_pTextureBtn, m_pTextureHint);
	}
}
