/* Stand-in for AndEngine (org.anddev.andengine), written from this game's calls: no GL, nothing drawn. */
package org.anddev.andengine.ui.activity;

/** Takes its content view from a layout; the view with the given id gets the touches. */
public abstract class LayoutGameActivity extends BaseGameActivity {
	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	@Override
	protected void onSetContentView() {
		this.setContentView(this.getLayoutID());
		this.findViewById(this.getRenderSurfaceViewID()).setOnTouchListener(this.mEngine);
	}
}
