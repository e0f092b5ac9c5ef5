/*
 * Loads four sound effects from assets into a static array indexed by the SND_ constants, and
 * plays them on request. Play checks the global sound setting in s_pDataMgr.
 */
package com.sybetro.Whereischanging;

import java.io.IOException;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.util.Debug;

public class SoundModule {

	public static Sound[]		sound;
	
	public final int SND_TRY = 0;
	public final int SND_CORRECT = 1;
	public final int SND_WORNG = 2;
	public final int SND_SELECT = 3;
	public final int SND_MAX = 4;
	public SoundModule(Engine pEngine)
	 {
		 sound = new Sound[SND_MAX];
		 try
         {
			 sound[SND_TRY] = SoundFactory.createSoundFromAsset(pEngine.getSoundManager(), GameActivity.s_pGameActivity, "Sound/try.mp3");
			 sound[SND_CORRECT] = SoundFactory.createSoundFromAsset(pEngine.getSoundManager(), GameActivity.s_pGameActivity, "Sound/correct.mp3");
			 sound[SND_WORNG] = SoundFactory.createSoundFromAsset(pEngine.getSoundManager(), GameActivity.s_pGameActivity, "Sound/wrong.mp3");
			 sound[SND_SELECT] = SoundFactory.createSoundFromAsset(pEngine.getSoundManager(), GameActivity.s_pGameActivity, "Sound/select.mp3");
         }
         catch (final IOException e)
         {
                 Debug.e("Error", e);
         }
	 }
	 /**
	  * Play does nothing when sound is switched off or when the index is SND_MAX (4) or higher.
	  */
	 public void Play(int nSndIndex)
	 {
		 if(!GameActivity.s_pDataMgr.m_bSound)
			 return;
		 if(nSndIndex >= SND_MAX)
			 return;
		 sound[nSndIndex].play();
	 }
}
