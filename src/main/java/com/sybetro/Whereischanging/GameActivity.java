/*
 * Runs an AndEngine game on a 480x320 landscape camera, shows a loading scene first, then builds
 * the shared managers and scenes before the loading scene hands control to the main scene. Scenes
 * and managers live in static fields that other classes reach through this activity, and
 * s_pNowScene tracks which scene is active so the Back key can act on it. Scene switches either
 * fade through ChangeScene over about one second or swap at once through setScene. The options
 * menu toggles push notifications, stores the choice in shared preferences and reports it to a
 * server through AdManager.
 */
package com.sybetro.Whereischanging;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.sybetro.AdManager.AdManager;

import java.net.URLEncoder;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class GameActivity extends LayoutGameActivity
{
	private static float s_fAndroidVersion = 0.0f;

	/**
	 * Set true in onResume and false in onPause, so it reads true only while this activity is in
	 * the foreground.
	 */
	public static boolean s_isTopActivity = false;

	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 480;
	/**
	 * RatioResolutionPolicy scales the view to fit the screen while keeping this 3:2 ratio.
	 */
	private static final int CAMERA_HEIGHT = 320;

	/**
	 * These stay null until onLoadScene and Loading have run; s_pNowScene is reassigned on every
	 * scene switch.
	 */
	static TextureMgr s_pTextureMgr;
	static MainScene s_pMainScene;
	static GameActivity s_pGameActivity;
	static MySceneBase s_pNowScene;
	static LoadingScene s_pLoadingScene;
	static GameScene s_pGameScene;
	static EndingScene s_pEndingScene;
	static SelectScene s_pSelectScene;
	static DataMgr s_pDataMgr;
	static SoundModule s_pSound;
	static AdManager s_pAdManager;

	/**
	 * A 512x512 page that holds the wrdefault image at its top-left corner for the loading scene.
	 */
	private Texture mBackgroundTexture_Loading;
	private TextureRegion mBTR_Loading;

	// ===========================================================
	// Fields
	// ===========================================================

	private Camera mCamera;

	/**
	 * Created with the activity on the UI thread, so work posted here runs on the UI thread even
	 * when the caller is the engine's update thread.
	 */
	Handler m_Handler = new Handler();

	/**
	 * Sent as the serial value in the push-setting request.
	 */
	public String GetUniqueId()
	{
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public void Hide_System_Ui()
	{
		// View flags must be changed on the UI thread, so the change is posted; onResume calls
		// this each time because the bars can come back while the app is away.
		m_Handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				View v = getWindow().getDecorView();
				v.setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_LOW_PROFILE
								| View.SYSTEM_UI_FLAG_FULLSCREEN
								| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
								// for navigation bar
								| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_IMMERSIVE);
			}});
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onPause()
	{
		super.onPause();

		// Null until onLoadScene has run for the first time.
		if(s_pAdManager != null)
			s_pAdManager.onPause();

		System.gc();

		s_isTopActivity = false;
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		if(s_pAdManager != null)
			s_pAdManager.onResume();

		s_isTopActivity = true;

		Hide_System_Ui();
	}

	private void checkPermissions()
	{
		if(Build.VERSION.SDK_INT < 23)
			return;

		// Relies on s_pGameActivity, which onLoadScene sets before calling this.
		int h_iCheckPermission = ContextCompat.checkSelfPermission(s_pGameActivity, "android.permission.WRITE_EXTERNAL_STORAGE");

		// Before API 23 the permission is granted at install, hence the early return.
		if(h_iCheckPermission == PackageManager.PERMISSION_DENIED)
		{
			// The answer arrives in onRequestPermissionsResult.
			ActivityCompat.requestPermissions(s_pGameActivity, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 0);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grentResults)
	{
		super.onRequestPermissionsResult(requestCode, permission, grentResults);

		if(Build.VERSION.SDK_INT < 23)
			return;

		// Only one permission is requested, so only the first result is checked; on denial the
		// dialog's OK button ends the whole process.
		if(grentResults.length > 0 && grentResults[0] == PackageManager.PERMISSION_DENIED)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					System.exit(0);
				}
			});
			builder.setMessage("STORAGE PERMISSION ERROR!!");

			builder.show();
		}
	}


	@Override
	public Engine onLoadEngine()
	{
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument asks for fullscreen; sound is enabled so SoundModule can play through
		// the engine.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera).setNeedsSound(true));
	}

	@Override
	public void onLoadResources()
	{
		// Power-of-two size with premultiplied alpha and bilinear filtering.
		this.mBackgroundTexture_Loading = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBTR_Loading = TextureRegionFactory.createFromResource(this.mBackgroundTexture_Loading, GameActivity.this, R.drawable.wrdefault, 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBackgroundTexture_Loading);
	}

	@Override
	public Scene onLoadScene()
	{
		// Must come before the LoadingScene is built, because that scene's handler calls back into
		// s_pGameActivity.
		s_pGameActivity = this;

		// Static fields outlive this activity instance, so the null check keeps AdManager creation
		// and push registration to once per process.
		if(s_pAdManager == null)
		{
			s_pAdManager = new AdManager(s_pGameActivity, "WRA0018", false, R.id.admanager, "YOUR_AD_KEY_1", "YOUR_AD_KEY_2", "YOUR_AD_KEY_3", true);

			// The answer comes to GCMIntentService.onRegistered, which hands the id to the push server.
			GCMRegistrar.register(this, Feature.SENDER_ID);
		}

		// The constructor posts a message that later calls Loading() on this activity.
		s_pLoadingScene = new LoadingScene(1, mBTR_Loading);

		s_pNowScene = s_pLoadingScene;

		checkPermissions();

		return s_pLoadingScene;
	}

	/**
	 * Created in Loading and shown by ShowInterstitialAd after loading finishes.
	 */
	private InterstitialAd mInterstitialAd;

	/**
	 * Runs on the UI thread from LoadingScene's handler; ads are set up there, and the heavy
	 * construction moves to the engine's update thread.
	 */
	public void Loading()
	{
		MobileAds.initialize(s_pGameActivity, "YOUR_ADMOB_APP_ID");

		mInterstitialAd = new InterstitialAd(s_pGameActivity);

		mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		mInterstitialAd.loadAd(new AdRequest.Builder().build());

		runOnUpdateThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Managers are created before the scenes because scene code reads them, for
				// example GameParticle takes its texture from s_pTextureMgr.
				s_pDataMgr = new DataMgr();

				s_pSound = new SoundModule(mEngine);
				s_pTextureMgr = new TextureMgr(mEngine);

				s_pMainScene = new MainScene(2);
				s_pSelectScene = new SelectScene(2, mEngine);
				s_pGameScene = new GameScene(3, mEngine);
				s_pEndingScene = new EndingScene(1);

				// Keeps the loading image up for at least three more seconds; LoadingDone then
				// adds two seconds before the main scene fades in.
				try { Thread.sleep(3000); } catch(InterruptedException e) { }

				s_pLoadingScene.LoadingDone();
			}
		});
	}

	// Shows the interstitial ad on the UI thread if one has been loaded
	public void ShowInterstitialAd()
	{
		m_Handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				// Loading has always assigned mInterstitialAd before LoadingDone can call this; if
				// the ad has not finished loading, nothing is shown and there is no retry.
				if(mInterstitialAd.isLoaded())
				{
					mInterstitialAd.show();
				}
			}
		});
	}

	/**
	 * Timeline: at 0 s the old scene's black rectangle fades from alpha 0 to 1 and touch is off;
	 * at 0.5 s the engine switches scenes and the new rectangle fades from 1 to 0; at 1.0 s touch
	 * comes back and onEnterTransitionDidFinish runs. Both scenes must already hold m_BlackRect in
	 * a layer.
	 */
	public void ChangeScene(final MySceneBase pNowScene, final MySceneBase pNewScene)
	{
		System.gc();

		pNowScene.m_BlackRect.setVisible(true);
		pNowScene.m_BlackRect.setAlpha(0);
		pNowScene.m_BlackRect.addShapeModifier(new AlphaModifier(0.5f, 0, 1));
		pNowScene.SetUseTouchEvent(false);

		pNowScene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				// Unregistering inside the callback makes each timer fire only once.
				pNowScene.unregisterUpdateHandler(pTimerHandler);
				pNowScene.m_BlackRect.setVisible(false);

				// Callers set s_pNowScene right after calling ChangeScene, so during the fade the
				// Back key already acts on the new scene.
				mEngine.setScene(pNewScene);

				pNewScene.m_BlackRect.setVisible(true);
				pNewScene.m_BlackRect.setAlpha(1);
				pNewScene.m_BlackRect.addShapeModifier(new AlphaModifier(0.5f, 1, 0));
				pNewScene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback()
				{
					@Override
					public void onTimePassed(TimerHandler pTimerHandler)
					{
						pNewScene.unregisterUpdateHandler(pTimerHandler);
						pNewScene.m_BlackRect.setVisible(false);
						pNewScene.SetUseTouchEvent(true);
						pNewScene.onEnterTransitionDidFinish();
					}
				}));
			}
		}));
	}

	@Override
	public boolean onKeyDown(int iKeyCode, KeyEvent pKey)
	{
		if(iKeyCode == KeyEvent.KEYCODE_BACK && pKey.getAction() == KeyEvent.ACTION_DOWN)
		{
			// The game scene handles its own return to stage select.
			if(s_pNowScene == s_pGameScene)
			{
				s_pGameScene.BackSelectScene();
			}
			else if(s_pNowScene == s_pSelectScene)
			{
				ChangeMainScene();
			}
			else if(s_pNowScene == s_pMainScene && s_pMainScene.m_bShowSettingMenu == true)
			{
				if(s_pMainScene.m_pClearPopUp.m_bShow)
					s_pMainScene.m_pClearPopUp.HidePopUp();
				else
				{
					s_pMainScene.SettingMenuHide();
					s_pMainScene.PlayMenuShow();
				}
			}
			else
			{
				// Nothing is loaded yet while the loading scene shows.
				if(s_pDataMgr != null)
					s_pDataMgr.SaveData();
				// Reached from the main scene without settings, the loading scene or the ending
				// scene.
				System.exit(0);
			}

			// Returning true consumes the key, so the default Back handling never finishes the
			// activity.
			return true;
		}

		return super.onKeyDown(iKeyCode, pKey);
	}

	public void ChangeFaceBookScene()
	{
		Toast toast = Toast.makeText(this, "Coming soon.", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.show();
	}

	public void ChangeMainScene()
	{
		// Reset before the fade so the main scene shows its fresh state as it appears.
		s_pMainScene.InitMain();
		ChangeScene(s_pNowScene, s_pMainScene);
		s_pNowScene = s_pMainScene;
	}

	public void ChangeSelectScene()
	{
		// Opens the select scene on the stage page that DataMgr remembers.
		s_pSelectScene.InitSelectScene(s_pDataMgr.m_iCurShowStageSelect);
		ChangeScene(s_pNowScene, s_pSelectScene);
		s_pNowScene = s_pSelectScene;
	}

	/**
	 * Switches at once with no fade: touch goes off on the old scene, then on for the new one.
	 */
	public void GotoSelectScene()
	{
		System.gc();

		s_pNowScene.SetUseTouchEvent(false);
		s_pNowScene = s_pSelectScene;
		mEngine.setScene(s_pNowScene);
		s_pNowScene.SetUseTouchEvent(true);
		s_pNowScene.onEnterTransitionDidFinish();
	}

	public void ChangeGameScene(int iLevel)
	{
		System.gc();

		// The level is set before the scene is shown, so it appears already prepared for that
		// level.
		s_pGameScene.SetLevel(iLevel);
		s_pNowScene.SetUseTouchEvent(false);
		s_pNowScene = s_pGameScene;
		mEngine.setScene(s_pNowScene);
		s_pNowScene.SetUseTouchEvent(true);
		s_pNowScene.onEnterTransitionDidFinish();
	}

	public void GotoEndingScene()
	{
		System.gc();

		s_pNowScene.SetUseTouchEvent(false);
		s_pNowScene = s_pEndingScene;
		mEngine.setScene(s_pNowScene);
		s_pNowScene.SetUseTouchEvent(true);
		s_pNowScene.onEnterTransitionDidFinish();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		SetSkipPause(true);
		menu.clear();

		// The label names the action a tap will take: with notifications on, the item reads
		// Notification Off.
		if(getPushMessageFlag())
			menu.add(0, 1, 0, "Notification Off");
		else
			menu.add(0, 1, 0, "Notification On");

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int itemId = item.getItemId();
		// Item 1 is the only item onPrepareOptionsMenu adds.
		if(itemId == 1)
			setPushMessageFlag(!getPushMessageFlag());

		return true;
	}

	private boolean getPushMessageFlag()
	{
		Log.d("Whereischanging", "getPushMessageFlag");

		SharedPreferences preferences = getSharedPreferences("preferences", MODE_PRIVATE);
		// Defaults to true, so notifications count as on until the user turns them off.
		return preferences.getBoolean("usesPushMessage", true);
	}

	private void setPushMessageFlag(boolean flag)
	{
		SharedPreferences preferences = getSharedPreferences("preferences", MODE_PRIVATE);
		// commit writes the choice before the server request is built.
		preferences.edit().putBoolean("usesPushMessage", flag).commit();

		setPushSettingOnServer(flag);
	}

	private void setPushSettingOnServer(boolean enabled)
	{
		try
		{
			// Builds a form body of three URL-encoded pairs; turning notifications off gives
			// serial=<ANDROID_ID>&code=WRA0018&flag=0. Any exception is printed and dropped, and
			// the stored preference keeps its new value.
			String myparam = URLEncoder.encode("serial", "UTF-8") + "=" + URLEncoder.encode(GetUniqueId(), "UTF-8") + "&" +
					URLEncoder.encode("code", "UTF-8") + "=" + URLEncoder.encode("WRA0018", "UTF-8") + "&" +
					URLEncoder.encode("flag", "UTF-8") + "=" + URLEncoder.encode(enabled ? "1" : "0", "UTF-8");

			s_pAdManager.SendHTTPMessageEncode(Feature.PUSH_SETTING_URL, myparam);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected int getLayoutID()
	{
		// The layout must contain the rendersurfaceview and admanager views this class refers to.
		return R.layout.main;
	}

	@Override
	protected int getRenderSurfaceViewID()
	{
		return R.id.rendersurfaceview;
	}

	@Override
	public void onLoadComplete()
	{

	}
}
