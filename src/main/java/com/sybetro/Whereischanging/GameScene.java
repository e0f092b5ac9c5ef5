/*
 * Runs one round of a picture game in which the player must tap within a small box around a
 * per-level answer point before a ten-second bar runs out, while an overlay picture slowly fades
 * to reveal the one beneath it. SetLevel loads the level's picture pair into the shared texture
 * and counts repeat attempts. InitGame resets the round and looks up the answer point.
 * onSceneTouchEvent judges the first valid tap, and Tick drives the timer bar, the O/X result
 * animation and the move to the next level, the select scene or the ending. SetLevel must run
 * before InitGame so that GetCorrectPoint reads the new m_iNowLevel. m_bPlay and m_iDrawType are
 * the state shared by touch handling and Tick.
 */
package com.sybetro.Whereischanging;

import android.graphics.Point;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.DelayModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.util.modifier.IModifier;

public class GameScene extends MySceneBase implements Scene.IOnSceneTouchListener
{
	/**
	 * Half-width of the hit box around the answer point. Because the comparisons are strict, a tap
	 * counts within 29 pixels on each axis, which makes a 59-pixel square.
	 */
	final static int		BOX_SIZE = 30;
	
	/**
	 * Counts consecutive SetLevel calls for the same level, and InitGame reads it to decide
	 * whether to show the hint button. It is set to 1 on a new level or by ChangeSelectSceneNow,
	 * and to 0 by BackSelectScene.
	 */
	int						m_iChallengeCount;

	/**
	 * Answer point for the current level, filled in place by pointxy. The same Point object serves
	 * every level, so anything holding it sees later changes.
	 */
	Point					m_pCorrectPt;
	Random					m_pRnd;
	private Engine			m_pEngine;
	int						m_iNowLevel;	// m_pCorrectPt 가 어느 레벨의 좌표인지 체크 

	/**
	 * One 1024x512 texture holds both level pictures, the back image at x 0 and the overlay at x
	 * 481. SetLevel swaps its sources in place, so these regions and the sprites built on them
	 * keep pointing at the same spots.
	 */
	private Texture			m_pTexture;
	private TextureRegion	m_pTR_Back;
	private TextureRegion	m_pTR_Alpha;

	private Sprite			m_pBackSprite;
	private Sprite			m_pAlphaSprite;
	private Sprite			m_pHintSprite;
	private Sprite			m_pHintAreaSprite;
	private GameParticle	m_pGameParticle;
	private TiledSprite		m_pOSprite;
	private TiledSprite		m_pXSprite;
	private TiledSprite		m_pTimeSprite;
	private TiledSprite		m_pGoodSprite;

	/**
	 * Refers to either m_pOSprite or m_pXSprite, set only once a tap has decided the round. Tick
	 * steps the tiles of whichever one it is.
	 */
	private TiledSprite		m_pOXSprite;
	private int				m_iCurTimeFrame;
	/**
	 * Seconds since the O/X tile last advanced.
	 */
	private float			m_fDrawTime;
	/**
	 * 0 while the round is undecided, 1 after a correct tap, 2 after a wrong one.
	 */
	private int				m_iDrawType;
	/**
	 * Tile index of the O/X animation, stepped from 0 to 9 by Tick.
	 */
	private int				m_iCurIndex;

	/**
	 * One modifier object reused every round: wait 1.5 s, then fade the overlay from opaque to
	 * clear over 7 s. InitGame resets it before adding it again.
	 */
	SequenceShapeModifier	m_pAlphaModifier;
	/**
	 * Seconds elapsed on the timer bar this round; the round times out at 10.
	 */
	float					m_fBarTime;
	/**
	 * True while the round accepts taps and Tick runs its timers. It is cleared on time-out, at
	 * the end of the result animation, or when leaving the scene.
	 */
	boolean					m_bPlay;

	public GameScene(final int pLayerCount, Engine pEngine)
	{
		super(pLayerCount);
		setBackgroundEnabled(false);

		m_pEngine		= pEngine;

		m_pCorrectPt	= new Point();
		m_pRnd			= new Random();
		m_iNowLevel		= -1;

		// The constructor loads the same two drawables that SetLevel loads for level 0, so the
		// scene starts out showing level 0's pair.
		m_pTexture		= new Texture(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		m_pTR_Back		= TextureRegionFactory.createFromResource(m_pTexture, GameActivity.s_pGameActivity, R.drawable.a, 0, 0);
		m_pTR_Alpha		= TextureRegionFactory.createFromResource(m_pTexture, GameActivity.s_pGameActivity, R.drawable.b, 481, 0);
		m_pEngine.getTextureManager().loadTexture(m_pTexture);

		m_pBackSprite	= new Sprite(0, 0, m_pTR_Back);
		m_pAlphaSprite	= new Sprite(0, 0, m_pTR_Alpha);

		m_pBackSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		m_pAlphaSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// The back picture sits in layer 0 and the overlay in layer 1 above it, so fading the
		// overlay reveals the back picture.
		getLayer(0).addEntity(m_pBackSprite);
		getLayer(1).addEntity(m_pAlphaSprite);

		// Hint button at x 415. Touching it shows a half-transparent area near the answer point,
		// deliberately not centred on it.
		m_pHintSprite = new Sprite(415, 0, GameActivity.s_pTextureMgr.m_pTR_Hint)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// Ignored while the button is hidden or once an area is already shown, so at most
				// one hint is given per round until InitGame hides both again.
				if (!m_pHintSprite.isVisible() || m_pHintAreaSprite.isVisible())
					return false;

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					// A random offset of -100..100 in x and -60..60 in y keeps the answer inside
					// the shown area without marking it exactly. For example, answer (263,285)
					// gives y in 225..345, which the clamp below then caps at 240.
					int x = m_pRnd.nextInt(201) - 100 + m_pCorrectPt.x;
					int y = m_pRnd.nextInt(121) - 60 + m_pCorrectPt.y;

					// The chosen point is clamped to x 120..360 and y 80..240.
					if (x < 120)
						x = 120;
					if (x > 360)
						x = 360;
					if (y < 80)
						y = 80;
					if (y > 240)
						y = 240;

					m_pHintAreaSprite.setVisible(true);
					// The sprite is placed by its corner, shifted by -360 and -240 from the chosen
					// point. For example, point (240,160) puts it at (-120,-80).
					m_pHintAreaSprite.setPosition(x - 360, y - 240);
				}

				// Returns true for every action while a hint is available, so moves and releases
				// on the button are consumed too.
				return true;
			}
		};

		registerTouchArea(m_pHintSprite);
		m_pHintSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		getLayer(1).addEntity(m_pHintSprite);
		m_pHintAreaSprite = new Sprite(0, 0, GameActivity.s_pTextureMgr.m_pTR_HintBg);
		m_pHintAreaSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Drawn at half opacity so the picture stays visible beneath it.
		m_pHintAreaSprite.setAlpha(0.5f);
		getLayer(1).addEntity(m_pHintAreaSprite);

		m_pGameParticle = new GameParticle();
		// The particle effect, O, X, time bar and praise sprite all go in the top layer, which
		// draws them above both pictures.
		getTopLayer().addEntity(m_pGameParticle);

		m_pOSprite	= new TiledSprite(100, 100, GameActivity.s_pTextureMgr.m_pTR_O);
		m_pXSprite	= new TiledSprite(100, 100, GameActivity.s_pTextureMgr.m_pTR_X);
		getTopLayer().addEntity(m_pOSprite);
		getTopLayer().addEntity(m_pXSprite);

		m_pTimeSprite = new TiledSprite(0, 0, GameActivity.s_pTextureMgr.m_pTR_Time);
		m_pTimeSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		getTopLayer().addEntity(m_pTimeSprite);

		m_pGoodSprite = new TiledSprite(112, 96, GameActivity.s_pTextureMgr.m_pTR_Good);
		m_pGoodSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		getTopLayer().addEntity(m_pGoodSprite);

		m_pAlphaModifier = new SequenceShapeModifier(new SequenceShapeModifier(new DelayModifier(1.5f), new AlphaModifier(7.0f, 1.0f, 0.0f)));
	}
	
	/**
	 * The touch listener is registered only once the transition has finished, and the round starts
	 * at the same moment, so no tap can land before InitGame has run.
	 */
	@Override
	public void onEnterTransitionDidFinish()
	{
		setOnSceneTouchListener(this);
		InitGame();
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent)
	{
		// A non-zero draw type means the round is already decided (1 = correct, 2 = wrong), and a
		// round out of play has timed out or been left, so later taps are swallowed until
		// InitGame resets both.
		if (m_iDrawType > 0 || !m_bPlay)
			return true;

		int x = (int)pSceneTouchEvent.getX();
		int y = (int)pSceneTouchEvent.getY();

		// Only the press counts; moves and releases never decide the round.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
		{
			// Taps outside x 5..475 and y 5..315 are ignored and leave the round undecided.
			if (
				x >= 5 && x <= 475 &&
				y >= 5 && y <= 315
				)
			{
				// Stops the overlay fade at whatever alpha it had reached, freezing the picture
				// while the result plays.
				m_pAlphaSprite.clearShapeModifiers();
				// For example, answer (263,285) accepts x 234..292 and y 256..314, since the
				// bounds check above already stops y at 315.
				if (
					x > m_pCorrectPt.x - BOX_SIZE && x < m_pCorrectPt.x + BOX_SIZE &&
					y > m_pCorrectPt.y - BOX_SIZE && y < m_pCorrectPt.y + BOX_SIZE
					)
				{
					// Correct
					m_iDrawType = 1;
					m_pOXSprite = m_pOSprite;
					// The O is drawn 35 pixels up and left of the answer point rather than at the
					// tap.
					m_pOXSprite.setPosition(m_pCorrectPt.x - 35, m_pCorrectPt.y - 35);
					m_pOXSprite.setVisible(true);

					// Picks one of six praise tiles, 0 to 5.
					int idx = m_pRnd.nextInt(6);

					m_pGoodSprite.setCurrentTileIndex(idx);
					m_pGoodSprite.setScale(0.3f);
					m_pGoodSprite.setAlpha(0.9f);
					// Pops from 0.3 to full size in 0.2 s, holds for 0.5 s, then fades over 1.5 s,
					// and the listener hides it at the end, 2.2 s in all.
					m_pGoodSprite.addShapeModifier(
						new SequenceShapeModifier(
							new IShapeModifier.IShapeModifierListener()
							{

								@Override
								public void onModifierFinished(IModifier<IShape> pShapeModifier, IShape pShape)
								{
									m_pGoodSprite.setVisible(false);
								}
							},
							new ScaleModifier(0.2f, 0.3f, 1.0f),
							new DelayModifier(0.5f),
							new AlphaModifier(1.5f, 0.9f, 0.0f)
							)
						);
					m_pGoodSprite.setVisible(true);
					GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_CORRECT);
					m_pGameParticle.ShowParticle(m_pCorrectPt.x, m_pCorrectPt.y);
				}
				else
				{
					// Fail
					m_iDrawType = 2;
					m_pOXSprite = m_pXSprite;
					// On a miss the X marks the tapped point, not the answer.
					m_pOXSprite.setPosition(x - 35, y - 35);
					m_pOXSprite.setVisible(true);
					GameActivity.s_pSound.Play(GameActivity.s_pSound.SND_WORNG);
				}
			}

		}

		return true;
	}

	/**
	 * Resets every per-round flag, timer, tile and overlay, then looks up the answer point. It is
	 * called after SetLevel, both when the scene is entered and after each correct round.
	 */
	void InitGame()
	{
		m_pGameParticle.HideParticle();

		m_pTimeSprite.setVisible(true);
		m_iCurTimeFrame = 0;
		m_pTimeSprite.setCurrentTileIndex(m_iCurTimeFrame);

		// Scale 0 lets the pop animation below grow the button from nothing.
		m_pHintSprite.setScale(0);
		m_pHintSprite.setVisible(false);
		m_pHintAreaSprite.setVisible(false);
		m_pOSprite.setVisible(false);
		m_pXSprite.setVisible(false);
		m_pGoodSprite.setVisible(false);

		m_bPlay = true;
		m_fBarTime = 0;
		m_fDrawTime = 0;
		m_iDrawType = 0;
		m_iCurIndex = 0;

		// Both result sprites start from tile 0 so the O/X animation plays from its first frame.
		m_pOSprite.setCurrentTileIndex(m_iCurIndex);
		m_pXSprite.setCurrentTileIndex(m_iCurIndex);

		// 4이상 시작해야 힌트 보여줌
		if (m_iChallengeCount > 3)
		{
			m_pHintSprite.setVisible(true);
			// After 0.2 s the button grows to 1.2, shrinks to 0.8, grows to 1.1 and settles at
			// 1.0, 0.2 s per step, 1.0 s in all.
			m_pHintSprite.addShapeModifier(
				new SequenceShapeModifier(
					new DelayModifier(0.2f),
					new ScaleModifier(0.2f, 0.0f, 1.2f),
					new ScaleModifier(0.2f, 1.2f, 0.8f),
					new ScaleModifier(0.2f, 0.8f, 1.1f),
					new ScaleModifier(0.2f, 1.1f, 1.0f))
				);
		}
		// Clearing first keeps two fades from running at once. The reset and alpha 1 restart the
		// fade from opaque.
		m_pAlphaSprite.clearShapeModifiers();
		m_pAlphaModifier.reset();
		m_pAlphaSprite.setAlpha(1.0f);
		m_pAlphaSprite.addShapeModifier(m_pAlphaModifier);

		// The returned Point is not used; the call only refreshes m_pCorrectPt for m_iNowLevel.
		GetCorrectPoint();
	}

	/**
	 * Runs before every exit from a round and before loading the next level. It stops the hint
	 * animation, hides particles and saves progress through the data manager.
	 */
	void ReleaseGame()
	{
		m_pHintSprite.clearShapeModifiers();
		m_pGameParticle.HideParticle();

		GameActivity.s_pDataMgr.SaveData();
	}

	void SetLevel(int iLevel)
	{
		// Pictures come in groups of six, a page each. For iLevel 7, iPage is 1 and the path is
		// "Picture/007-012/008a.jpg".
		int iPage = iLevel / SelectScene.ONE_STAGE_SHOW_COUNT;
		// Sources are cleared and the new images loaded into the same positions, so m_pTR_Back,
		// m_pTR_Alpha and their sprites show the new pictures; the regions these calls return are
		// not kept.
		m_pTexture.clearTextureSources();
		m_pGameParticle.HideParticle();

		// Level 0 uses the built-in drawables; every other level loads a pair of asset files.
		if (iLevel == 0)
		{
			TextureRegionFactory.createFromResource(m_pTexture, GameActivity.s_pGameActivity, R.drawable.a, 0, 0);
			TextureRegionFactory.createFromResource(m_pTexture, GameActivity.s_pGameActivity, R.drawable.b, 481, 0);
		}
		else
		{
			TextureRegionFactory.createFromAsset(m_pTexture, GameActivity.s_pGameActivity, String.format("Picture/%03d-%03d/%03da.jpg", 1 + iPage * SelectScene.ONE_STAGE_SHOW_COUNT, (iPage + 1) * SelectScene.ONE_STAGE_SHOW_COUNT, iLevel + 1), 0, 0);
			TextureRegionFactory.createFromAsset(m_pTexture, GameActivity.s_pGameActivity, String.format("Picture/%03d-%03d/%03db.jpg", 1 + iPage * SelectScene.ONE_STAGE_SHOW_COUNT, (iPage + 1) * SelectScene.ONE_STAGE_SHOW_COUNT, iLevel + 1), 481, 0);
		}

		// For example, loading level 5 twice in a row leaves the count at 2, then 3; loading level
		// 6 next sets it back to 1.
		if (m_iNowLevel == iLevel)
			m_iChallengeCount++;
		else
			m_iChallengeCount = 1;

		// Recorded last so the comparison above sees the previous level, and so GetCorrectPoint
		// later reads the new one.
		m_iNowLevel = iLevel;
	}

	@Override
	protected void onManagedUpdate(float fElapsedSeconds)
	{
		// Game logic runs before the scene updates its layers and their modifiers.
		Tick(fElapsedSeconds);

		super.onManagedUpdate(fElapsedSeconds);
	}

	void Tick(float fElapsedSeconds)
	{
		// Particles keep ticking after play stops so the effect can finish.
		m_pGameParticle.Tick(fElapsedSeconds);

		if (!m_bPlay)
			return;

		if (m_iDrawType > 0)
		{
			m_fDrawTime += fElapsedSeconds;

			// Each step needs more than 0.05 s, and the counter drops to 0 rather than carrying
			// the remainder, so ten steps take at least 0.5 s and longer at low frame rates.
			if (m_fDrawTime > 0.05f)
			{
				m_fDrawTime = 0;

				m_iCurIndex++;
				// After tile 9 the round ends. Index 10 is never shown, because every branch
				// returns before the tile is set.
				if (m_iCurIndex > 9)
				{
					m_bPlay = false;

					// On a correct result, the next level is unlocked only when the player is on
					// the furthest level cleared so far; replaying an older level leaves the clear
					// level alone.
					if (m_iDrawType == 1)
					{
						// O
						if (GameActivity.s_pSelectScene.m_iCurLevel == GameActivity.s_pDataMgr.m_iClearLevel)
							GameActivity.s_pDataMgr.m_iClearLevel++;

						GameActivity.s_pSelectScene.m_iCurLevel++;
						// Past the last level, the level is pinned to 179 with the clear level
						// made equal, and after 2.5 s the ending scene is shown instead of another
						// round.
						if (SelectScene.LEVEL_COUNT <= GameActivity.s_pSelectScene.m_iCurLevel)
						{
							GameActivity.s_pSelectScene.m_iCurLevel = 179;
							GameActivity.s_pDataMgr.m_iClearLevel = GameActivity.s_pSelectScene.m_iCurLevel;
							
							m_pBackSprite.addShapeModifier(
								new SequenceShapeModifier(
									new IShapeModifier.IShapeModifierListener()
									{
										@Override
										public void onModifierFinished(IModifier<IShape> pShapeModifier, IShape pShape)
										{
											ShowEndingScene();
										}
									},
									new DelayModifier(2.5f))
								);

							return;
						}
						else
						{
							// Otherwise, after 2.5 s the round is released, the next level loaded
							// and a new round started, in that order.
							m_pBackSprite.addShapeModifier(
								new SequenceShapeModifier(
									new IShapeModifier.IShapeModifierListener()
									{
										@Override
										public void onModifierFinished(IModifier<IShape> pShapeModifier, IShape pShape)
										{
											ReleaseGame();
											SetLevel(GameActivity.s_pSelectScene.m_iCurLevel);
											InitGame();
										}
									},
									new DelayModifier(2.5f))
								);
						}
					}
					else if (m_iDrawType == 2)
					{
						// X
						GameActivity.s_pSelectScene.SetShowStageSelect(GameActivity.s_pSelectScene.m_iCurLevel / SelectScene.ONE_STAGE_SHOW_COUNT);
						// After a wrong tap, the select screen is set to the current level's page,
						// and after 1 s the game returns to it.
						m_pBackSprite.addShapeModifier(
							new SequenceShapeModifier(
								new IShapeModifier.IShapeModifierListener()
								{
									@Override
									public void onModifierFinished(IModifier<IShape> pShapeModifier, IShape pShape)
									{
										ShowSelectScene();
									}
								},
								new DelayModifier(1.0f))
							);

						return;
					}

					return;
				}

				// Advances the O or X sprite to its next frame.
				m_pOXSprite.setCurrentTileIndex(m_iCurIndex);
			}
		}
		else
		{
			m_fBarTime += fElapsedSeconds;

			// The bar tile is the number of whole seconds elapsed, 0 to 9; for example, 3.7 s
			// shows tile 3.
			if (m_fBarTime < 10)
				m_pTimeSprite.setCurrentTileIndex((int)m_fBarTime);
			else
			{
				// Time Out
				m_bPlay = false;
				// On time-out the bar is hidden, and after 0.2 s the game returns to the current
				// page of the select screen.
				m_pTimeSprite.setVisible(false);
				GameActivity.s_pSelectScene.SetShowStageSelect(GameActivity.s_pSelectScene.m_iCurLevel / SelectScene.ONE_STAGE_SHOW_COUNT);
				m_pBackSprite.addShapeModifier(
					new SequenceShapeModifier(
						new IShapeModifier.IShapeModifierListener()
						{
							@Override
							public void onModifierFinished(IModifier<IShape> pShapeModifier, IShape pShape)
							{
								ShowSelectScene();
							}
						},
						new DelayModifier(0.2f))
					);
			}
		}
	}

	/**
	 * Leaves at once with no delay. Setting m_iNowLevel to -1 makes the next SetLevel count as a
	 * new level.
	 */
	public void ChangeSelectSceneNow()
	{
		m_bPlay = false;
		m_iNowLevel = -1;
		m_iChallengeCount = 1;

		GameActivity.s_pSelectScene.InitSelectScene(GameActivity.s_pSelectScene.m_iCurLevel / SelectScene.ONE_STAGE_SHOW_COUNT);
		ShowSelectScene();
	}

	/**
	 * Every route back to the select screen passes through here, so ReleaseGame and the save
	 * always run first.
	 */
	public void ShowSelectScene()
	{
		ReleaseGame();
		GameActivity.s_pGameActivity.GotoSelectScene();
	}

	/**
	 * Leaves after 0.5 s. The challenge count drops to 0 but m_iNowLevel is kept, so re-entering
	 * the same level makes the count 1 again.
	 */
	public void BackSelectScene()
	{
		m_iChallengeCount = 0;
		m_bPlay = false;
		GameActivity.s_pSelectScene.SetShowStageSelect(GameActivity.s_pSelectScene.m_iCurLevel / SelectScene.ONE_STAGE_SHOW_COUNT);
		m_pBackSprite.addShapeModifier(
			new SequenceShapeModifier(
				new IShapeModifier.IShapeModifierListener()
				{
					@Override
					public void onModifierFinished(IModifier<IShape> pShapeModifier, IShape pShape)
					{
						ShowSelectScene();
					}
				},
				new DelayModifier(0.5f))
			);
	}

	/**
	 * Called once the last level is cleared, after the 2.5 s delay.
	 */
	void ShowEndingScene()
	{
		ReleaseGame();
		GameActivity.s_pGameActivity.GotoEndingScene();
	}

	/**
	 * Overwrites the shared point and returns that same object, not a copy.
	 */
	Point pointxy(int x, int y)
	{
		m_pCorrectPt.x = x;
		m_pCorrectPt.y = y;

		return m_pCorrectPt;
	}

	/**
	 * Looks up a table keyed by m_iNowLevel + 1, so level index 0 uses case 1. For example,
	 * m_iNowLevel 7 reads case 8, giving (350,215).
	 */
	Point GetCorrectPoint()
	{
		int level = m_iNowLevel + 1;

		switch (level)
		{
		case (1):
			return pointxy(263, 285);
		case (2):
			return pointxy(320, 190);
		case (3):
			return pointxy(430, 85);
		case (4):
			return pointxy(275, 70);
		case (5):
			return pointxy(182, 227);
		case (6):
			return pointxy(260, 150);

		case (7):
			return pointxy(230, 240);
		case (8):
			return pointxy(350, 215);
		case (9):
			return pointxy(425, 150);
		case (10):
			return pointxy(208, 270);
		case (11):
			return pointxy(365, 205);
		case (12):
			return pointxy(265, 265);

		case (13):
			return pointxy(122, 206);
		case (14):
			return pointxy(343, 38);
		case (15):
			return pointxy(364, 256);
		case (16):
			return pointxy(324, 42);
		case (17):
			return pointxy(428, 58);
		case (18):
			return pointxy(266, 120);

		case (19):
			return pointxy(35, 185);
		case (20):
			return pointxy(423, 108);
		case (21):
			return pointxy(267, 206);
		case (22):
			return pointxy(365, 185);
		case (23):
			return pointxy(186, 263);
		case (24):
			return pointxy(132, 213);

		case (25):
			return pointxy(246, 108);
		case (26):
			return pointxy(391, 196);
		case (27):
			return pointxy(327, 53);
		case (28):
			return pointxy(170, 54);
		case (29):
			return pointxy(434, 228);
		case (30):
			return pointxy(266, 220);

		case (31):
			return pointxy(339, 278);
		case (32):
			return pointxy(426, 133);
		case (33):
			return pointxy(134, 125);
		case (34):
			return pointxy(284, 133);
		case (35):
			return pointxy(215, 31);
		case (36):
			return pointxy(333, 143);

		case (37):
			return pointxy(267, 49);
		case (38):
			return pointxy(348, 45);
		case (39):
			return pointxy(308, 189);
		case (40):
			return pointxy(399, 99);
		case (41):
			return pointxy(57, 269);
		case (42):
			return pointxy(232, 274);

		case (43):
			return pointxy(371, 278);
		case (44):
			return pointxy(446, 126);
		case (45):
			return pointxy(278, 90);
		case (46):
			return pointxy(127, 276);
		case (47):
			return pointxy(315, 292);
		case (48):
			return pointxy(46, 164);

		case (49):
			return pointxy(448, 159);
		case (50):
			return pointxy(323, 266);
		case (51):
			return pointxy(185, 234);
		case (52):
			return pointxy(289, 93);
		case (53):
			return pointxy(42, 202);
		case (54):
			return pointxy(263, 162);

		case (55):
			return pointxy(193, 273);
		case (56):
			return pointxy(50, 281);
		case (57):
			return pointxy(302, 65);
		case (58):
			return pointxy(396, 96);
		case (59):
			return pointxy(236, 83);
		case (60):
			return pointxy(144, 50);

		case (61):
			return pointxy(432, 156);
		case (62):
			return pointxy(118, 111);
		case (63):
			return pointxy(263, 294);
		case (64):
			return pointxy(364, 212);
		case (65):
			return pointxy(425, 289);
		case (66):
			return pointxy(125, 83);

		case (67):
			return pointxy(401, 310);
		case (68):
			return pointxy(60, 141);
		case (69):
			return pointxy(55, 225);
		case (70):
			return pointxy(206, 90);
		case (71):
			return pointxy(114, 270);
		case (72):
			return pointxy(239, 226);

		case (73):
			return pointxy(262, 186);
		case (74):
			return pointxy(341, 154);
		case (75):
			return pointxy(423, 156);
		case (76):
			return pointxy(176, 49);
		case (77):
			return pointxy(305, 308);
		case (78):
			return pointxy(128, 140);

		case (79):
			return pointxy(324, 191);
		case (80):
			return pointxy(346, 80);
		case (81):
			return pointxy(190, 22);
		case (82):
			return pointxy(27, 292);
		case (83):
			return pointxy(349, 284);
		case (84):
			return pointxy(185, 60);

		case (85):
			return pointxy(157, 221);
		case (86):
			return pointxy(166, 192);
		case (87):
			return pointxy(400, 200);
		case (88):
			return pointxy(29, 290);
		case (89):
			return pointxy(245, 308);
		case (90):
			return pointxy(195, 155);

		case (91):
			return pointxy(284, 112);
		case (92):
			return pointxy(421, 260);
		case (93):
			return pointxy(188, 76);
		case (94):
			return pointxy(75, 192);
		case (95):
			return pointxy(181, 128);
		case (96):
			return pointxy(319, 62);

		case (97):
			return pointxy(358, 294);
		case (98):
			return pointxy(325, 79);
		case (99):
			return pointxy(344, 159);
		case (100):
			return pointxy(20, 186);
		case (101):
			return pointxy(111, 123);
		case (102):
			return pointxy(320, 298);

		case (103):
			return pointxy(282, 150);
		case (104):
			return pointxy(375, 251);
		case (105):
			return pointxy(90, 166);
		case (106):
			return pointxy(223, 126);
		case (107):
			return pointxy(384, 276);
		case (108):
			return pointxy(121, 167);

		case (109):
			return pointxy(334, 245);
		case (110):
			return pointxy(121, 126);
		case (111):
			return pointxy(130, 255);
		case (112):
			return pointxy(303, 50);
		case (113):
			return pointxy(217, 237);
		case (114):
			return pointxy(356, 163);

		case (115):
			return pointxy(205, 284);
		case (116):
			return pointxy(303, 307);
		case (117):
			return pointxy(118, 83);
		case (118):
			return pointxy(236, 115);
		case (119):
			return pointxy(87, 143);
		case (120):
			return pointxy(245, 248);

		case (121):
			return pointxy(76, 263);
		case (122):
			return pointxy(343, 112);
		case (123):
			return pointxy(149, 155);
		case (124):
			return pointxy(155, 191);
		case (125):
			return pointxy(345, 255);
		case (126):
			return pointxy(383, 241);

		case (127):
			return pointxy(311, 72);
		case (128):
			return pointxy(70, 150);
		case (129):
			return pointxy(450, 70);
		case (130):
			return pointxy(106, 257);
		case (131):
			return pointxy(250, 286);
		case (132):
			return pointxy(374, 150);

		case (133):
			return pointxy(464, 211);
		case (134):
			return pointxy(205, 308);
		case (135):
			return pointxy(280, 160);
		case (136):
			return pointxy(250, 171);
		case (137):
			return pointxy(474, 225);
		case (138):
			return pointxy(455, 162);

		case (139):
			return pointxy(455, 195);
		case (140):
			return pointxy(57, 138);
		case (141):
			return pointxy(197, 157);
		case (142):
			return pointxy(318, 84);
		case (143):
			return pointxy(115, 189);
		case (144):
			return pointxy(306, 40);

		case (145):
			return pointxy(380, 118);
		case (146):
			return pointxy(143, 127);
		case (147):
			return pointxy(340, 292);
		case (148):
			return pointxy(204, 122);
		case (149):
			return pointxy(31, 239);
		case (150):
			return pointxy(147, 194);

		case (151):
			return pointxy(230, 187);
		case (152):
			return pointxy(146, 61);
		case (153):
			return pointxy(244, 101);
		case (154):
			return pointxy(430, 280);
		case (155):
			return pointxy(125, 211);
		case (156):
			return pointxy(445, 173);

		case (157):
			return pointxy(296, 257);
		case (158):
			return pointxy(152, 127);
		case (159):
			return pointxy(460, 122);
		case (160):
			return pointxy(360, 124);
		case (161):
			return pointxy(26, 145);
		case (162):
			return pointxy(210, 239);

		case (163):
			return pointxy(100, 274);
		case (164):
			return pointxy(59, 207);
		case (165):
			return pointxy(168, 302);
		case (166):
			return pointxy(366, 57);
		case (167):
			return pointxy(78, 212);
		case (168):
			return pointxy(283, 73);

		case (169):
			return pointxy(269, 78);
		case (170):
			return pointxy(162, 105);
		case (171):
			return pointxy(280, 82);
		case (172):
			return pointxy(358, 140);
		case (173):
			return pointxy(205, 300);
		case (174):
			return pointxy(316, 134);

		case (175):
			return pointxy(230, 173);
		case (176):
			return pointxy(222, 197);
		case (177):
			return pointxy(405, 200);
		case (178):
			return pointxy(132, 175);
		case (179):
			return pointxy(409, 265);
		case (180):
			return pointxy(85, 180);

		// Anything outside cases 1 to 180, including m_iNowLevel -1 before any SetLevel, gets
		// (100,100).
		default:
			break;
		}

		return pointxy(100, 100);
	}
}
