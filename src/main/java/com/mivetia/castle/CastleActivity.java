/*
 * Starts the game screen. onCreate first fills the base-class fields: storage paths, app name,
 * native library name and dialog texts. It then records the screen size and calls runSplash, which
 * runs initSDK. When the SDK init succeeds, message 1 goes to splashHandle, which calls playVedio.
 * playVedio either shows the intro video layout or goes straight to onPlayerPlayComplete, where
 * the drawing surface and UI kit are set up. The lifecycle overrides pass each event on to the ad
 * page and analytics objects that initSDK creates.
 */
package com.mivetia.castle;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.Toast;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.mivetia.castle.baidu.R;
import com.mivetia.lib.AnI2dActivity;
import com.mivetia.lib.AnI2dUIKit;
import com.mivetia.lib.I2dSurface;

public class CastleActivity extends AnI2dActivity 
implements VedioPlayer.VedioPlayerCallBack
{
    /**
     * Set near the end of onCreate, so it stays null until the base onCreate has run.
     */
    public static CastleActivity g_MainActivityInstance = null;

	public ActivityAdPage mActivityAdPage;
	// 统计相关
	public ActivityAnalytics mActivityAnalytics;

	private int screenWidth = 0;
	private int screenHeight = 0;
	/**
	 * Never changed in this class, so onCreate always takes the runSplash path and the resume
	 * check in onPlayerPlayComplete passes whenever mPause is false.
	 */
	private Boolean needOPSplash = true;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// These flags and the paths and texts below are set before super.onCreate, so they are
    	// already filled when the base class runs.
    	isDebug = false;
    	usingGLES1 = true;
    	
		appPath="";
		String opPath = "baidu";
		// A mounted card puts Save/ and Caches/ under external
		// Android/data/com.mivetia.castle/baidu/. Otherwise they go under the internal data
		// directory, e.g. "<data>/data/com.mivetia.castle.baidu/baidu/Save/".
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); 
		if (sdCardExist)   
		{
			savePath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.mivetia.castle/"+opPath+"/Save/";
	        cachesPath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.mivetia.castle/"+opPath+"/Caches/";
		}
		else
		{
			savePath = Environment.getDataDirectory().getPath() + "/data/com.mivetia.castle.baidu/"+opPath+"/Save/";
	        cachesPath = Environment.getDataDirectory().getPath() + "/data/com.mivetia.castle.baidu/"+opPath+"/Caches/";
		}
		appName = this.getResources().getString(R.string.app_name);
        i2dAppLibName="castle";

    	// 弹出框文字
    	game_question_exit = getResources().getString(R.string.game_question_exit);
    	game_prompt = getResources().getString(R.string.game_prompt);
    	game_conform = getResources().getString(R.string.game_conform);
    	game_cancel = getResources().getString(R.string.game_cancel);

		super.onCreate(savedInstanceState);		
		
    	//get the screen size
	    DisplayMetrics dm = getResources().getDisplayMetrics(); 
	    screenWidth = dm.widthPixels; 
	    screenHeight = dm.heightPixels; 
	    
        // Published before the splash or video starts, so later callbacks can reach this instance.
        g_MainActivityInstance = this;
		if(needOPSplash)
			runSplash();
		else
			playVedio();
    }

    //闪屏
    private void runSplash()
    {
    	//the sdk init
    	initSDK();
    }
	/**
	 * A Handler built without a Looper binds to the thread that creates the activity, so playVedio
	 * runs on that thread even if the SDK reply comes from another one. Only what == 1 does
	 * anything.
	 */
	private Handler splashHandle = new Handler() 
	{
		@Override
		public void handleMessage(Message msg) 
		{		
			switch (msg.what) 
			{
			case 1:
				playVedio();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	//序章
    private void playVedio()
    {
    	//构造存储文件的绝对路径
    	String vcCachePath = Environment.getDataDirectory().getPath() + "/data/com.mivetia.castle.baidu/";
    	
		// The controller keeps a cache under vcCachePath. On the first play it shows the video
		// layout and saves the cache, so later launches skip the video and call
		// onPlayerPlayComplete with a null player.
		VedioControler vc = new VedioControler();
		vc.init(vcCachePath);
		if(vc.isFirstPlay())
		{
			setContentView(vc.createLayout(this, this));
			vc.saveCache();
		}
		else
		{
			onPlayerPlayComplete(null);
		}
    }
    @Override
    public void onPlayerCreateComplete(VedioPlayer vp)
    {
    	//play vedio
    	String fileName = "story.mp4";
    	// The intro is read from the APK assets by this file name.
    	vp.playFileInAssets(fileName);
    }

    //游戏主体
	@Override
	public void onPlayerPlayComplete(VedioPlayer vedioPlayer) 
	{
		// Keeps the display awake while the game runs.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// An existing surface is reused, so calling this again does not create a second one.
		if(mSurface == null)
			mSurface = new I2dSurface(this);
		mSurface.getHolder().setType(SurfaceHolder.SURFACE_TYPE_GPU);
		//UI Kit
		m_UIKit = AnI2dUIKit.getInstance();
		// getIdentifier returns 0 when the resource is missing, and that 0 is passed on to the UI
		// kit unchanged.
		int splash = getResources().getIdentifier("splash", "drawable", getPackageName());
		int strback = getResources().getIdentifier("back", "string", getPackageName());
		m_UIKit.init(this, mSurface, screenWidth, screenHeight, splash, strback);
		// After the UI kit layout replaces the video, native code resumes if a player finished or
		// the splash path was taken, but only when the activity is not paused.
		setContentView(m_UIKit.getLayoutView());
		//resume
		if((vedioPlayer != null || needOPSplash) && mPause == false)
			nativeResume();
	}

	private void initSDK()
	{
		BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
		mBDGameSDKSetting.setAppID(0);
		mBDGameSDKSetting.setAppKey("YOUR_APP_KEY");
		mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);// release置为RELEASE	 
		mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
		// The reply comes back through the callback. On code 0 the platform wrapper is built and
		// the intro starts. Any other code only shows a toast, so neither the video nor the game
		// view is ever shown.
		BDGameSDK.init(this, mBDGameSDKSetting, new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				switch (resultCode) {
				case 0:
					m_platform = new WSdkPlatform_baidu();
					// The app id is passed as the string "0", matching setAppID(0) above. The
					// orientation comes from the activity's requested orientation.
					m_platform.init(CastleActivity.this, CastleActivity.this, "0", "YOUR_APP_KEY", "", getRequestedOrientation(), isDebug);
					splashHandle.sendEmptyMessage(1);
					break;
				default:
					Toast.makeText(CastleActivity.this, "启动失败",
							Toast.LENGTH_LONG).show();
					break;
				}				
			}

		});
		//统计
		mActivityAnalytics = new ActivityAnalytics(this);
		// /////////////////////////// 嵌插广告 ////////////////////////////
				// 创建广告页面
				mActivityAdPage = new ActivityAdPage(this, new ActivityAdPage.Listener() {

					// 广告关闭
					@Override
					public void onClose() {
					}
				});
	}
	
	/**
	 * mActivityAdPage and mActivityAnalytics are assigned only in initSDK, which onCreate reaches
	 * before any of these lifecycle calls.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mActivityAdPage.onResume();
		mActivityAnalytics.onResume();
	}
	/**
	 * Only the ad page gets stop and destroy events. Analytics receives only resume and pause.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		mActivityAdPage.onStop();
	}
	@Override
	protected void onPause() {
		super.onPause();
		mActivityAdPage.onPause();
		mActivityAnalytics.onPause();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mActivityAdPage.onDestroy();
	}
}
