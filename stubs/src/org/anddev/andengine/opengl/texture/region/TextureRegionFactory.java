/* Stand-in for AndEngine (org.anddev.andengine), written from this game's calls: no GL, nothing drawn. */
package org.anddev.andengine.opengl.texture.region;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.anddev.andengine.opengl.texture.Texture;

/** Places an image on a texture; the region takes the image's real size. */
public class TextureRegionFactory {
	public static TextureRegion createFromResource(final Texture pTexture, final Context pContext, final int pDrawableResourceID, final int pTexturePositionX, final int pTexturePositionY) {
		final BitmapFactory.Options options = boundsOptions();
		BitmapFactory.decodeResource(pContext.getResources(), pDrawableResourceID, options);
		return place(pTexture, "resource " + pDrawableResourceID, options, pTexturePositionX, pTexturePositionY);
	}

	public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final BitmapFactory.Options options = boundsOptions();
		try {
			final InputStream in = pContext.getAssets().open(pAssetPath);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading asset " + pAssetPath, e);
		}
		return place(pTexture, "asset " + pAssetPath, options, pTexturePositionX, pTexturePositionY);
	}

	/**
	 * Only the image's size is read here; no pixels are ever decoded or kept, whereas AndEngine
	 * loads the image's pixels onto the texture.
	 */
	private static BitmapFactory.Options boundsOptions() {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inScaled = false;
		return options;
	}

	private static TextureRegion place(final Texture pTexture, final String pSource, final BitmapFactory.Options pOptions, final int pX, final int pY) {
		if(pOptions.outWidth <= 0 || pOptions.outHeight <= 0) {
			throw new IllegalArgumentException("Not an image: " + pSource);
		}
		pTexture.addTextureSource(pSource, pX, pY, pOptions.outWidth, pOptions.outHeight);
		return new TextureRegion(pTexture, pX, pY, pOptions.outWidth, pOptions.outHeight);
	}
}
