/* Stand-in for AndEngine (org.anddev.andengine), written from this game's calls: no GL, nothing drawn. */
package org.anddev.andengine.entity.layer;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.Shape;

public class DynamicCapacityLayer extends Entity {
	private final List<Entity> mEntities = new ArrayList<Entity>();
	private final List<Shape> mTouchAreas = new ArrayList<Shape>();

	public void addEntity(final Entity pEntity) {
		this.mEntities.add(pEntity);
	}

	/** Kept with the layer; only a scene's own touch areas get scene touches. */
	public void registerTouchArea(final Shape pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for(final Entity entity : new ArrayList<Entity>(this.mEntities)) {
			entity.onUpdate(pSecondsElapsed);
		}
	}
}
