/*
 * Plays one asset video on this view's own surface and reports to a callback. The view registers
 * itself on its holder, so surfaceCreated tells the owner through onPlayerCreateComplete that
 * there is a surface to play on. playFileInAssets then sets the file up and starts it, and
 * onCompletion releases the player and calls onPlayerPlayComplete. The other surface events are
 * ignored.
 */
package com.mivetia.castle;

import java.io.IOException;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/** Plays a video from the assets on its own surface; one that can't be played ends at once. */
public class VedioPlayer extends SurfaceView
implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener
{
	public interface VedioPlayerCallBack
	{
		void onPlayerCreateComplete(VedioPlayer vp);
		void onPlayerPlayComplete(VedioPlayer vp);
	}

	private VedioPlayerCallBack mCallBack;
	private MediaPlayer mPlayer = null;

	public VedioPlayer(Context context, VedioPlayerCallBack callBack)
	{
		super(context);
		mCallBack = callBack;
		getHolder().addCallback(this);
	}

	public void playFileInAssets(String fileName)
	{
		mPlayer = new MediaPlayer();
		try
		{
			AssetFileDescriptor afd = getContext().getAssets().openFd(fileName);
			mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			mPlayer.setDisplay(getHolder());
			mPlayer.setOnCompletionListener(this);
			mPlayer.prepare();
			mPlayer.start();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// An IO failure from openFd, setDataSource or prepare also ends here, so the owner
			// still hears onPlayerPlayComplete. mPlayer is already set, so onCompletion has a
			// player to release.
			onCompletion(mPlayer);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{
		mPlayer.release();
		mPlayer = null;
		mCallBack.onPlayerPlayComplete(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		mCallBack.onPlayerCreateComplete(this);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
	}
}
