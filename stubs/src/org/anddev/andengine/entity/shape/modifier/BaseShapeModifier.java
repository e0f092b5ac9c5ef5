/* Stand-in for AndEngine (org.anddev.andengine), written from this game's calls: no GL, nothing drawn. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

/** A modifier that runs for a duration and sets its value from the share of it that has passed. */
public abstract class BaseShapeModifier implements IShapeModifier {
	protected final float mDuration;
	private float mSecondsElapsed;
	private boolean mFinished;

	protected BaseShapeModifier(final float pDuration) {
		this.mDuration = pDuration;
	}

	protected abstract void onSetValue(IShape pShape, float pPercentageDone);

	@Override
	public abstract BaseShapeModifier clone();

	@Override
	public float onUpdate(final float pSecondsElapsed, final IShape pShape) {
		if(this.mFinished) {
			return 0;
		}
		final float secondsUsed;
		if(pSecondsElapsed >= this.mDuration - this.mSecondsElapsed) {
			secondsUsed = this.mDuration - this.mSecondsElapsed;
			this.mSecondsElapsed = this.mDuration;
			this.mFinished = true;
		} else {
			secondsUsed = pSecondsElapsed;
			this.mSecondsElapsed += pSecondsElapsed;
		}
		this.onSetValue(pShape, this.mDuration == 0 ? 1 : this.mSecondsElapsed / this.mDuration);
		return secondsUsed;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
		this.mFinished = false;
	}
}
