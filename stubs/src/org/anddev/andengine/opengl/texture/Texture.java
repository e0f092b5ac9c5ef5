/* Stand-in for AndEngine (org.anddev.andengine), written from this game's calls: no GL, nothing drawn. */
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.List;

/** An atlas: the sources placed on it, each inside its bounds. */
public class Texture {
	private final int mWidth, mHeight;
	private final TextureOptions mTextureOptions;
	private final List<Object> mTextureSources = new ArrayList<Object>();

	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTextureOptions = pTextureOptions;
	}

	public void addTextureSource(final Object pTextureSource, final int pX, final int pY, final int pWidth, final int pHeight) {
		if(pX < 0 || pY < 0 || pX + pWidth > this.mWidth || pY + pHeight > this.mHeight) {
			throw new IllegalArgumentException("Texture source " + pTextureSource + " exceeds the bounds of the texture");
		}
		this.mTextureSources.add(pTextureSource);
	}

	public void clearTextureSources() {
		this.mTextureSources.clear();
	}
}
