/* Stand-in for AndEngine (org.anddev.andengine), written from this game's calls: no GL, nothing drawn. */
package org.anddev.andengine.entity.particle.modifier;

public class ColorInitializer implements IParticleInitializer {
	private final float mMinRed, mMaxRed, mMinGreen, mMaxGreen, mMinBlue, mMaxBlue;

	public ColorInitializer(final float pMinRed, final float pMaxRed, final float pMinGreen, final float pMaxGreen, final float pMinBlue, final float pMaxBlue) {
		this.mMinRed = pMinRed;
		this.mMaxRed = pMaxRed;
		this.mMinGreen = pMinGreen;
		this.mMaxGreen = pMaxGreen;
		this.mMinBlue = pMinBlue;
		this.mMaxBlue = pMaxBlue;
	}
}
