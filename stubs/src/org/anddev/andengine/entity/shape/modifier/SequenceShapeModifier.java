/* Stand-in for AndEngine (org.anddev.andengine), written from this game's calls: no GL, nothing drawn. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

/** Runs its modifiers one after the other, time left over from one going to the next; the listener hears the end. */
public class SequenceShapeModifier implements IShapeModifier {
	private final IShapeModifierListener mShapeModifierListener;
	private final IShapeModifier[] mShapeModifiers;
	private int mCurrentIndex;

	public SequenceShapeModifier(final IShapeModifier... pShapeModifiers) {
		this(null, pShapeModifiers);
	}

	public SequenceShapeModifier(final IShapeModifierListener pShapeModifierListener, final IShapeModifier... pShapeModifiers) {
		this.mShapeModifierListener = pShapeModifierListener;
		this.mShapeModifiers = pShapeModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IShape pShape) {
		float secondsUsed = 0;
		while(!this.isFinished()) {
			final IShapeModifier current = this.mShapeModifiers[this.mCurrentIndex];
			secondsUsed += current.onUpdate(pSecondsElapsed - secondsUsed, pShape);
			if(!current.isFinished()) {
				break;
			}
			this.mCurrentIndex++;
			if(this.isFinished() && this.mShapeModifierListener != null) {
				this.mShapeModifierListener.onModifierFinished(this, pShape);
			}
		}
		return secondsUsed;
	}

	@Override
	public boolean isFinished() {
		return this.mCurrentIndex == this.mShapeModifiers.length;
	}

	@Override
	public void reset() {
		this.mCurrentIndex = 0;
		for(final IShapeModifier shapeModifier : this.mShapeModifiers) {
			shapeModifier.reset();
		}
	}

	@Override
	public SequenceShapeModifier clone() {
		final IShapeModifier[] shapeModifiers = new IShapeModifier[this.mShapeModifiers.length];
		for(int i = 0; i < shapeModifiers.length; i++) {
			shapeModifiers[i] = this.mShapeModifiers[i].clone();
		}
		return new SequenceShapeModifier(this.mShapeModifierListener, shapeModifiers);
	}
}
