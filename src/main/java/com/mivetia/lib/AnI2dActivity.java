/*
 * Ties the Android lifecycle to the native engine. The path and name fields must be set before
 * onCreate. mSurface and m_platform may stay null, in which case pause, resume, exit and activity
 * results skip them. The back key becomes a confirm dialog built from the four game_ strings.
 */
package com.mivetia.lib;

import java.io.File;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.mivetia.op.WSdkPlatform_Comm;

/** The engine's Java side: onCreate hands the paths and names the subclass filled to the engine. */
public class AnI2dActivity extends Activity
{
	public boolean isDebug;
	public boolean usingGLES1;
	public String appPath;
	public String savePath;
	public String cachesPath;
	public String appName;
	public String i2dAppLibName;
	public String game_question_exit;
	public String game_prompt;
	public String game_conform;
	public String game_cancel;

	public I2dSurface mSurface;
	public AnI2dUIKit m_UIKit;
	public boolean mPause;
	public WSdkPlatform_Comm m_platform;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The directories are made and the library is loaded before nativeInit, a native method,
		// is called. A null savePath, cachesPath or i2dAppLibName throws here.
		new File(savePath).mkdirs();
		new File(cachesPath).mkdirs();
		System.loadLibrary(i2dAppLibName);
		nativeInit(appName, appPath, savePath, cachesPath, isDebug);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// mPause changes on every pause and resume, but the surface and engine calls wait until
		// mSurface is set.
		mPause = true;
		if (mSurface != null) {
			mSurface.onPause();
			nativePause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mPause = false;
		if (mSurface != null) {
			mSurface.onResume();
			nativeResume();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		new AlertDialog.Builder(this).setTitle(game_prompt).setMessage(game_question_exit)
			.setPositiveButton(game_conform, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The positive button makes the platform, if any, hear onExit before the
					// activity finishes. The negative button only closes the dialog.
					if (m_platform != null)
						m_platform.onExit();
					finish();
				}
			})
			.setNegativeButton(game_cancel, null).show();
		// Returning true consumes the key, so Activity's default back handling is skipped and the
		// app stays open until the user confirms.
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (m_platform != null)
			m_platform.onActivityResult(requestCode, resultCode, data);
	}

	private native void nativeInit(String appName, String appPath, String savePath, String cachesPath, boolean debug);
	public native void nativeResume();
	public native void nativePause();
	public static native void nativeResetGameData();
	public static native void nativePurchaseSuccess();
	public static native void nativePurchaseFail();
}
