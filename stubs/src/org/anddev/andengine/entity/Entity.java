/* Stand-in for AndEngine (org.anddev.andengine), written from this game's calls: no GL, nothing drawn. */
package org.anddev.andengine.entity;

/** Anything a layer holds: updated every frame whether visible or not. */
public abstract class Entity {
	private boolean mVisible = true;

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
	}
}
