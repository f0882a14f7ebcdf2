/*
 * A GLSurfaceView that is its own renderer. On the GL thread, each size change and each frame go
 * straight to static native methods, and surface creation does nothing. usingGLES1 must be set
 * before construction, because the client version has to be chosen before setRenderer.
 */
package com.mivetia.lib;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.opengl.GLSurfaceView;

/** The GL surface the engine draws on: GLES 1 when the activity asks for it, else GLES 2. */
public class I2dSurface extends GLSurfaceView implements GLSurfaceView.Renderer
{
	public I2dSurface(AnI2dActivity activity) {
		super(activity);
		setEGLContextClientVersion(activity.usingGLES1 ? 1 : 2);
		setRenderer(this);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		nativeSurfaceChanged(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		nativeDrawFrame();
	}

	private static native void nativeSurfaceChanged(int width, int height);
	private static native void nativeDrawFrame();
}
