/* Stand-in for AndEngine (org.anddev.andengine), written from this game's calls: no GL, nothing drawn. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class DelayModifier extends BaseShapeModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration);
	}

	@Override
	protected void onSetValue(final IShape pShape, final float pPercentageDone) {
	}

	@Override
	public DelayModifier clone() {
		return new DelayModifier(this.mDuration);
	}
}
