/* Stand-in for AndEngine (org.anddev.andengine), written from this game's calls: no GL, nothing drawn. */
package org.anddev.andengine.engine.handler.timer;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/** Calls its callback once, when the given seconds of update time have passed. */
public class TimerHandler implements IUpdateHandler {
	private final float mTimerSeconds;
	private final ITimerCallback mTimerCallback;
	private float mSecondsPassed;
	private boolean mCallbackTriggered;

	public TimerHandler(final float pTimerSeconds, final ITimerCallback pTimerCallback) {
		this.mTimerSeconds = pTimerSeconds;
		this.mTimerCallback = pTimerCallback;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if(this.mCallbackTriggered) {
			return;
		}
		this.mSecondsPassed += pSecondsElapsed;
		if(this.mSecondsPassed >= this.mTimerSeconds) {
			this.mCallbackTriggered = true;
			this.mTimerCallback.onTimePassed(this);
		}
	}
}
