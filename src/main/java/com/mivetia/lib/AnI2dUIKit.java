/*
 * A single lazily created kit holding one FrameLayout. init builds the layout with the splash as
 * its background, or none when splashId is 0, and puts the surface on top at width by height.
 * getLayoutView returns the layout, which is null until init runs, and each init replaces the last
 * one.
 */
package com.mivetia.lib;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

/** The shared UI kit: a layout holding the game surface at the screen size, the splash behind it. */
public class AnI2dUIKit
{
	private static AnI2dUIKit s_instance = null;
	private FrameLayout m_layout = null;

	public static AnI2dUIKit getInstance() {
		if (s_instance == null)
			s_instance = new AnI2dUIKit();
		return s_instance;
	}

	// Nothing shows a back control, so backId is taken and not used.
	public void init(Activity activity, I2dSurface surface, int width, int height, int splashId, int backId) {
		m_layout = new FrameLayout(activity);
		if (splashId != 0)
			m_layout.setBackgroundResource(splashId);
		m_layout.addView(surface, new FrameLayout.LayoutParams(width, height));
	}

	public View getLayoutView() {
		return m_layout;
	}
}
