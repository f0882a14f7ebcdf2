/*
 * Base for the Robolectric tests. A shadow replaces AnI2dActivity's engine calls by logging them
 * to a list, and each test starts with cleared calls and default SDK answers. launch drives
 * CastleActivity through create, start and resume, with the marker present or absent.
 */
package com.mivetia.castle;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import android.os.Environment;

import com.baidu.gamesdk.BDGameSDK;
import com.mivetia.lib.AnI2dActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Launches CastleActivity as a user would and records what the app tells the engine. */
@RunWith(RobolectricTestRunner.class)
public abstract class App {
	@Implements(AnI2dActivity.class)
	public static class Engine extends ShadowActivity {
		/**
		 * The list is static, so it outlives every activity. resetSdk clears it before each test,
		 * and entries keep the order of the calls.
		 */
		public static final List<String> calls = new ArrayList<>();
		@Implementation protected void nativeResume() { calls.add("resume"); }
		@Implementation protected void nativePause() { calls.add("pause"); }
		@Implementation protected static void nativeResetGameData() { calls.add("reset"); }
		@Implementation protected static void nativePurchaseSuccess() { calls.add("success"); }
		@Implementation protected static void nativePurchaseFail() { calls.add("fail"); }
	}

	@Before
	public void resetSdk() {
		Engine.calls.clear();
		// Init and login succeed and pay answers -31, unless a test changes these before acting.
		BDGameSDK.initResult = 0;
		BDGameSDK.loginResult = 0;
		BDGameSDK.payResult = -31;
	}

	static VedioControler marker() {
		VedioControler vc = new VedioControler();
		vc.init(Environment.getDataDirectory() + "/data/com.mivetia.castle.baidu/");
		return vc;
	}

	/** Starts the app with or without the intro's marker and lets SDK init answer. */
	static ActivityController<CastleActivity> launch(boolean firstPlay) {
		File[] files = new File(Environment.getDataDirectory(), "data/com.mivetia.castle.baidu").listFiles();
		// On a first play only, every file directly in the directory is deleted, the marker among
		// them. A missing directory gives null and is skipped, and File.delete leaves any
		// non-empty subdirectory in place.
		for (int i = 0; firstPlay && files != null && i < files.length; i++)
			files[i].delete();
		if (!firstPlay)
			marker().saveCache();
		ActivityController<CastleActivity> controller = Robolectric.buildActivity(CastleActivity.class).setup();
		// Runs what was posted to the main looper during start-up, such as BDGameSDK's init
		// answer.
		shadowOf(getMainLooper()).idle();
		return controller;
	}
}
