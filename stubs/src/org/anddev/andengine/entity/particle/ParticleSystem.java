/* Stand-in for AndEngine (org.anddev.andengine), written from this game's calls: no GL, nothing drawn. */
package org.anddev.andengine.entity.particle;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.IParticleInitializer;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Kept as values, nothing drawn. Each update spawns at the mean of the two rates while spawning is
 * on, up to the maximum alive, and ages the live particles until an ExpireModifier's life ends.
 */
public class ParticleSystem extends Entity {
	private final BaseParticleEmitter mParticleEmitter;
	private final float mMinRate, mMaxRate;
	private final int mMaxParticles;
	private final TextureRegion mTextureRegion;
	private final List<IParticleInitializer> mParticleInitializers = new ArrayList<IParticleInitializer>();
	private final List<IParticleModifier> mParticleModifiers = new ArrayList<IParticleModifier>();
	private int mSourceBlendFunction, mDestinationBlendFunction;
	private boolean mParticlesSpawnEnabled = true;
	private final List<Float> mParticleAges = new ArrayList<Float>();
	private float mParticlesDue;

	public ParticleSystem(final BaseParticleEmitter pParticleEmitter, final float pMinRate, final float pMaxRate, final int pMaxParticles, final TextureRegion pTextureRegion) {
		this.mParticleEmitter = pParticleEmitter;
		this.mMinRate = pMinRate;
		this.mMaxRate = pMaxRate;
		this.mMaxParticles = pMaxParticles;
		this.mTextureRegion = pTextureRegion;
	}

	public void addParticleInitializer(final IParticleInitializer pParticleInitializer) {
		this.mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier pParticleModifier) {
		this.mParticleModifiers.add(pParticleModifier);
	}

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		this.mSourceBlendFunction = pSourceBlendFunction;
		this.mDestinationBlendFunction = pDestinationBlendFunction;
	}

	public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
		this.mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		float lifeTime = Float.MAX_VALUE;
		for(final IParticleModifier particleModifier : this.mParticleModifiers) {
			if(particleModifier instanceof ExpireModifier) {
				lifeTime = ((ExpireModifier)particleModifier).getLifeTime();
			}
		}
		for(int i = this.mParticleAges.size() - 1; i >= 0; i--) {
			final float age = this.mParticleAges.get(i) + pSecondsElapsed;
			if(age >= lifeTime) {
				this.mParticleAges.remove(i);
			} else {
				this.mParticleAges.set(i, age);
			}
		}
		if(this.mParticlesSpawnEnabled) {
			// Spawns at the mean of the two rates, where AndEngine picks a random rate between
			// them. Particles here are only ages, so initializers and modifiers other than
			// ExpireModifier have no effect.
			this.mParticlesDue += (this.mMinRate + this.mMaxRate) / 2 * pSecondsElapsed;
			for(; this.mParticlesDue >= 1; this.mParticlesDue--) {
				if(this.mParticleAges.size() < this.mMaxParticles) {
					this.mParticleAges.add(0f);
				}
			}
		}
	}
}
