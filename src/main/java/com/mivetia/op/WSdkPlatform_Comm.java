/*
 * Declares what a platform must offer. init takes the app's id, key, secret, orientation and debug
 * flag, followed by login, account and session reads, recharge, event reports and a floating
 * button. AnI2dActivity calls only onActivityResult and onExit, and only when its m_platform is
 * set.
 */
package com.mivetia.op;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** The platform interface the engine calls; each platform fills it in. */
public abstract class WSdkPlatform_Comm
{
	/**
	 * Nothing in this class assigns these two fields.
	 */
	protected Activity m_activity;
	protected Context m_context;

	public abstract void init( Activity activity, Context context, String appId, String appKey, String appSecret, int orient, boolean debug );
	public abstract void login();
	public abstract void loginUin( String strUin, String strPsw );
	public abstract void refreshPicData( String strUin );
	public abstract void checkCode( String strUin, byte byteCheckCode[] );
	public abstract void logout();
	public abstract boolean isLogin();
	public abstract String getUid();
	public abstract String getNickName();
	public abstract String getSession();
	public abstract void recharge( String strAmount, String strCpData );
	public abstract void reportGameUser( String strServerName, String strRoleName, String strEvtName );
	public abstract void showForum();
	public abstract void accountMgr();
	public abstract void createFloatButton();
	public abstract void showFloatButton( int nX, int nY, boolean bShow );
	public abstract void destroyFloatButton();
	public abstract void onActivityResult( int nRequestCode, int nResultCode, Intent pIntent );
	public abstract void onExit();
}
