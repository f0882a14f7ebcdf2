/*
 * Tracks whether the intro has played through an empty marker file. init must run first,
 * isFirstPlay is true while the file is absent, and saveCache creates the file along with any
 * missing directories.
 */
package com.mivetia.castle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

/** Shows the intro on first launch only: a marker file under the cache path records that it ran. */
public class VedioControler
{
	private File mMarker;

	public void init(String cachePath)
	{
		mMarker = new File(cachePath, "vedio_played");
	}

	public boolean isFirstPlay()
	{
		return !mMarker.exists();
	}

	public View createLayout(Activity activity, VedioPlayer.VedioPlayerCallBack callBack)
	{
		FrameLayout layout = new FrameLayout(activity);
		layout.addView(new VedioPlayer(activity, callBack));
		return layout;
	}

	public void saveCache()
	{
		mMarker.getParentFile().mkdirs();
		try
		{
			// Opening and closing the stream creates the empty file. If that fails, the trace is
			// printed and isFirstPlay stays true.
			new FileOutputStream(mMarker).close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
