/* Stand-in for AndEngine (org.anddev.andengine), written from this game's calls: no GL, nothing drawn. */
package org.anddev.andengine.audio.sound;

import java.io.IOException;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

public class SoundFactory {
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		final AssetFileDescriptor assetFileDescriptor = pContext.getAssets().openFd(pAssetPath);
		final int soundID = pSoundManager.getSoundPool().load(assetFileDescriptor, 1);
		assetFileDescriptor.close();
		return new Sound(pSoundManager, soundID);
	}
}
