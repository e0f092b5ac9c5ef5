/*
 * Shows a short particle burst at a point, using the shared particle texture, so TextureMgr must
 * exist before one is built. ShowParticle starts spawning, and Tick stops it after 0.2 s, so the
 * owner must call Tick every frame. Particles already spawned keep fading and expire on their own.
 */
package com.sybetro.Whereischanging;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.layer.DynamicCapacityLayer;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.modifier.AlphaInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ColorInitializer;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.RotationInitializer;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.particle.modifier.VelocityInitializer;

public class GameParticle extends DynamicCapacityLayer
{
	BaseParticleEmitter m_pParticleEmitter;
	ParticleSystem m_pParticle;
	float m_fTime;
	boolean m_bShow = false;

	GameParticle()
	{
		m_pParticleEmitter = new PointParticleEmitter(0, 0);
		// Spawns at 30 per second with at most 30 alive, so one 0.2 s burst gives about six
		// particles.
		m_pParticle = new ParticleSystem(m_pParticleEmitter, 30, 30, 30, GameActivity.s_pTextureMgr.m_pTR_Particle );
		// Red, green and blue are each picked between 0.5 and 1.
		m_pParticle.addParticleInitializer(new ColorInitializer(0.5f, 1.0f, 0.5f, 1.0f, 0.5f, 1.0f));
		m_pParticle.addParticleInitializer(new AlphaInitializer(1.0f));
		// Horizontal and vertical speeds are each picked between -45 and 45 pixels per second.
		m_pParticle.addParticleInitializer(new VelocityInitializer(-45, 45, -45, 45));
		m_pParticle.addParticleInitializer(new RotationInitializer(0.0f, 360.0f));
		// This blend mode suits the premultiplied-alpha textures used here.
		m_pParticle.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Between 0.1 s and 0.3 s of life, alpha falls from 1 to 0.4 and scale grows from 0.2 to
		// 0.8; each particle is removed at 2 s.
		m_pParticle.addParticleModifier(new AlphaModifier(1, 0.4f, 0.1f, 0.3f));
		m_pParticle.addParticleModifier(new ScaleModifier(0.2f, 0.8f, 0.1f, 0.3f));
		m_pParticle.addParticleModifier(new ExpireModifier(2));
		addEntity(m_pParticle);
		HideParticle();
	}

	public void ShowParticle(int iX, int iY)
	{
		m_fTime = 0;
		m_bShow = true;
		// Shifts the emitter up and to the left by 12 pixels; a call with (100, 50) emits at (88,
		// 38).
		iX -= 12;
		iY -= 12;
		m_pParticle.setParticlesSpawnEnabled(true);
		m_pParticleEmitter.setCenter(iX, iY);
	}

	public void HideParticle()
	{
		m_bShow = false;
		m_pParticle.setParticlesSpawnEnabled(false);
	}

	/**
	 * With 0.15 s frames, the time reaches 0.30 on the second tick, which is over 0.2, so spawning
	 * stops there.
	 */
	void Tick(float fSecondsElapsed)
	{
		if(m_bShow == false)
			return;

		m_fTime += fSecondsElapsed;

		if(m_fTime > 0.2f)
			HideParticle();
	}
}
