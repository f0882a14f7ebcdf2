/*
 * Checks start-up as a user meets it. On first launch the intro comes before the game, and later
 * launches start directly. A failed SDK init gives no game. The tests also cover where saves and
 * caches go, pause and resume reaching the engine, and the back-key dialog.
 */
package com.mivetia.castle;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.time.Duration;
import java.util.List;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.baidu.gamesdk.BDGameSDK;
import com.mivetia.castle.baidu.R;
import com.mivetia.lib.I2dSurface;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The start: for the device, it fires the player's surfaceCreated and gives the video's length. */
public class LaunchTest extends App {
	static ViewGroup content(CastleActivity activity) {
		// The content frame's first child is the app's root view: the player's frame during the
		// intro, and the kit's layout once the game shows.
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	static void assertGameSurface(CastleActivity activity) {
		ViewGroup layout = content(activity);
		assertSame(activity.m_UIKit.getLayoutView(), layout);
		assertEquals(1, layout.getChildCount());
		assertTrue(layout.getChildAt(0) instanceof I2dSurface);
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Exactly one resume reaches the engine, whichever way the game was reached. An earlier
		// resume while mSurface was null sends nothing.
		assertEquals(List.of("resume"), Engine.calls);
	}

	@Test
	public void firstLaunchPlaysTheIntroThenTheGame() {
		// Every source reports a 1000 ms length and no prepare delay, so the video ends within the
		// one second idled below.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		CastleActivity activity = launch(true).get();
		VedioPlayer player = (VedioPlayer) content(activity).getChildAt(0);
		// The marker is already written while the intro is still playing.
		assertFalse(marker().isFirstPlay());
		// Nothing creates the surface in this test, so every holder callback, the player's
		// included, is fired by hand. The player stays shown until playback completes.
		for (SurfaceHolder.Callback callback : shadowOf(player).getFakeSurfaceHolder().getCallbacks())
			callback.surfaceCreated(player.getHolder());
		assertSame(player, content(activity).getChildAt(0));
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertGameSurface(activity);
	}

	@Test
	public void laterLaunchGoesStraightToTheGame() {
		assertGameSurface(launch(false).get());
	}

	@Test
	public void failedInitNeverStartsTheGame() {
		BDGameSDK.initResult = -1;
		CastleActivity activity = launch(false).get();
		// A failed init shows only a toast, and the test expects no surface and no platform.
		assertEquals("启动失败", ShadowToast.getTextOfLatestToast());
		assertNull(activity.mSurface);
		assertNull(activity.m_platform);
	}

	@Test
	public void savesGoToExternalStorageOnlyWhenMounted() {
		CastleActivity activity = launch(false).get();
		// Without mounted storage, the save and cache paths sit under the data directory, and the
		// cache directory is made. Mounting storage moves caches to external Android/data on the
		// next launch.
		assertEquals(Environment.getDataDirectory() + "/data/com.mivetia.castle.baidu/baidu/Save/", activity.savePath);
		assertTrue(new File(activity.cachesPath).isDirectory());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		activity = launch(false).get();
		assertEquals(Environment.getExternalStorageDirectory() + "/Android/data/com.mivetia.castle/baidu/Caches/", activity.cachesPath);
	}

	@Test
	public void pauseAndResumeReachTheEngine() {
		ActivityController<CastleActivity> controller = launch(false);
		controller.pause();
		assertTrue(controller.get().mPause);
		controller.resume();
		assertFalse(controller.get().mPause);
		assertEquals(List.of("resume", "pause", "resume"), Engine.calls);
	}

	static void answerBack(CastleActivity activity, int button, int text) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.game_prompt), shadowOf(dialog).getTitle());
		assertEquals(activity.getString(R.string.game_question_exit), shadowOf(dialog).getMessage());
		assertEquals(activity.getString(text), dialog.getButton(button).getText());
		dialog.getButton(button).performClick();
		// The dialog's dismissal after a button click is posted to the looper, so the looper is
		// idled before checking.
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void backAsksBeforeExiting() {
		CastleActivity activity = launch(false).get();
		// An account is logged in first, so the checks below show that only confirming the exit
		// logs it out.
		activity.m_platform.login();
		answerBack(activity, AlertDialog.BUTTON_NEGATIVE, R.string.game_cancel);
		assertFalse(activity.isFinishing());
		assertNotNull(BDGameSDK.getLoginUid());
		answerBack(activity, AlertDialog.BUTTON_POSITIVE, R.string.game_conform);
		assertTrue(activity.isFinishing());
		assertNull(BDGameSDK.getLoginUid());
	}
}
