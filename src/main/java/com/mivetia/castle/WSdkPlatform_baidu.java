/*
 * Connects the game's platform interface to BDGameSDK. init keeps the activity and context and
 * registers listeners for an invalid session and for account switching. Both listeners call
 * restartGame on success, which clears the stored account and resets native game data. login fills
 * the uid and session token. isLogin depends only on whether the uid is empty. recharge turns a
 * JSON description into a pay order and tells native code about success or failure. Many of the
 * interface methods have empty bodies.
 */
package com.mivetia.castle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.mivetia.castle.baidu.R;
import com.mivetia.op.WSdkPlatform_Comm;

import org.json.JSONObject;

public class WSdkPlatform_baidu extends WSdkPlatform_Comm
{
	/**
	 * An empty uid means logged out, because isLogin tests only its length. m_nickName is only
	 * ever cleared in this class.
	 */
	private String m_uid = "";
	private String m_nickName = "";
	private String m_session = "";
	
	@Override
	public void init( Activity activity, Context context, final String appId, final String appKey, final String appSecret, int orient, boolean debug )
	{
		m_activity = activity;
		m_context = context;
		// 账号异常监听
		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				// session失效的监听，游戏需要做的处理 
				if (resultCode == 0) {
					restartGame();
				}
			}
		});

		// 注册切换监听
		BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				switch (resultCode) {
				case -21:
					Toast.makeText(m_activity, "切换账号登录失败",
							Toast.LENGTH_LONG).show();
					break;
				case 0:
					Toast.makeText(m_activity, "切换账号登录成功",
							Toast.LENGTH_LONG).show();
					restartGame();
					break;
				default:
					Toast.makeText(m_activity, "取消切换账号",
							Toast.LENGTH_LONG).show();
					break;
				}
			}
		});
	}
	
	@Override
	public void login()
	{
		// The reply comes asynchronously. Only code 0 updates the token and uid; on cancel or
		// failure they keep their previous values.
		BDGameSDK.login(new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				switch (resultCode) {
				case -20:
					Toast.makeText(m_activity, "取消登录",
							Toast.LENGTH_LONG).show();
					break;
				case 0:
					m_session = BDGameSDK.getLoginAccessToken();
					m_uid = BDGameSDK.getLoginUid();
					Toast.makeText(m_activity, "登录成功",
							Toast.LENGTH_LONG).show();
					break;
				default:
					Toast.makeText(m_activity, "登录失败",
							Toast.LENGTH_LONG).show();
					break;
				}
			}

		});
	}
	
	/**
	 * Clears all three account fields before the native reset, so isLogin is already false when
	 * native code runs.
	 */
	private void restartGame()
	{
		m_uid = "";
		m_nickName = "";
		m_session = "";
		CastleActivity.nativeResetGameData();
	}
	
	@Override
	public void loginUin( String strUin, String strPsw ){};
	@Override
	public void refreshPicData( String strUin ){};
	@Override
	public void checkCode( String strUin, byte byteCheckCode[] ){};
	@Override
	public void logout()
	{
		// m_nickName is left as it was; isLogin becomes false because m_uid is cleared.
		BDGameSDK.logout();
		m_uid = "";
		m_session = "";
	}
	@Override
	public boolean isLogin()
	{
		return (m_uid.length() != 0);
	}
	@Override
	public String getUid()
	{
		return m_uid;
	}
	@Override
	public String getNickName()
	{
		return m_nickName;
	}
	@Override
	public String getSession()
	{
		return m_session;
	}
	
	@Override
	public void recharge( String strAmount, String strCpData )
	{
		// Parsed outside the try, so a non-numeric amount throws NumberFormatException and no
		// order is sent. The value is used as a price in cents; for example, "600" gives 600
		// cents.
		int iAmount = Integer.parseInt(strAmount);

		String strProductName = "";
		String strOrderId = "";
		String cash_name = m_context.getResources().getString(R.string.game_cash);
		String mcard_name = m_context.getResources().getString(R.string.game_card);
		try
		{
			// If the JSON cannot be parsed, the exception is only logged, and the product name and
			// order id stay empty strings in the order.
			JSONObject buyInfo = new JSONObject(strCpData);
			String roleId = buyInfo.optString("roleId");
			String roleName = buyInfo.optString("roleName");
			String roleLevel = buyInfo.optString("roleLevel");
			String zoneId = buyInfo.optString("zoneId");
			String zoneName = buyInfo.optString("zoneName");
			String balance = buyInfo.optString("yuanbao"); //玩家游戏内的余额（元宝数量）
			String vip = buyInfo.optString("vipLevel"); //玩家游戏内的vip等级
			String partyName = buyInfo.optString("roleGuildId");
			String strDesc = buyInfo.optString("des");
			
			// optInt gives 0 when itemType is missing. Type 1 with itemCount "60" gives "60 "
			// followed by the cash name, type 2 uses the card name, and any other type keeps the
			// bare itemCount.
			int type = buyInfo.optInt("itemType");
			strProductName = buyInfo.optString("itemCount");
			if( type == 1 )
			{
				strProductName = buyInfo.optString("itemCount") + " " + cash_name;
			}
			else if( type == 2 )
			{
				strProductName = mcard_name;
			}
			strOrderId = buyInfo.optString("orderId");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		PayOrderInfo payOrderInfo = new PayOrderInfo();
		payOrderInfo.setCooperatorOrderSerial(strOrderId);    //设置我方订单号
		payOrderInfo.setProductName(strProductName);             //设置商品名称
		payOrderInfo.setTotalPriceCent(iAmount);               //设置支付价格
		payOrderInfo.setRatio(10);                                      //设置游戏官方币与人民币兑换比例
		// The same order id is sent as both the cooperator serial and the extra info.
		payOrderInfo.setExtInfo(strOrderId);
		
		// Only 0 and -31 reach native code, as success and failure. -30 (cancelled) and -32
		// (submitted, result unknown) only show a toast, and other codes are ignored.
		BDGameSDK.pay(payOrderInfo, null, new IResponse<PayOrderInfo>() {

			@Override
			public void onResponse(int resultCode, String resultDesc,
					PayOrderInfo extraData) {
				switch (resultCode) {
				case -30:
					Toast.makeText(m_activity, "取消支付",
							Toast.LENGTH_LONG).show();
					break;
				case 0:
					CastleActivity.nativePurchaseSuccess();
					Toast.makeText(m_activity, "支付成功",
							Toast.LENGTH_LONG).show();
					break;
				case -31:
					Toast.makeText(m_activity, "支付失败",
							Toast.LENGTH_LONG).show();
					CastleActivity.nativePurchaseFail();
					break;
				case -32:
					//已创建
					Toast.makeText(m_activity, "订单已经提交，支付结果未知",
							Toast.LENGTH_LONG).show();
					break;
				default:					
					break;
				}
			}

		});
	}

	/**
	 * These interface methods have empty bodies and do nothing on this platform.
	 */
	@Override
	public void reportGameUser( String strServerName, String strRoleName, String strEvtName )
	{
	}

	@Override
	public void showForum()
	{
	}

	@Override
	public void accountMgr()
	{
	}

	@Override
	public void createFloatButton()
	{
	}
	@Override
	public void showFloatButton( int nX, int nY, boolean bShow )
	{
	}
	@Override
	public void destroyFloatButton()
	{
	}

	@Override
	public void onActivityResult(int nRequestCode, int nResultCode, Intent pIntent)
	{
	}
	
	@Override
	public void onExit() 
	{	
		// Releases the SDK when the game exits.
		BDGameSDK.destroy();
	}
}
