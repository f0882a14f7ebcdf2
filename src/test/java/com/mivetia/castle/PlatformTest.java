/*
 * Calls the launched game's platform as the engine would, steering the SDK through its result
 * codes and kept account listeners. It checks the toasts, account state, logged order and engine
 * calls that each answer brings.
 */
package com.mivetia.castle;

import static org.junit.Assert.*;

import java.util.List;

import com.baidu.gamesdk.BDGameSDK;
import com.mivetia.op.WSdkPlatform_Comm;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The platform as the engine reaches it: through the launched activity. */
public class PlatformTest extends App {
	WSdkPlatform_Comm platform;

	@Before
	public void launchGame() {
		platform = launch(false).get().m_platform;
	}

	void login(int result, String toast) {
		BDGameSDK.loginResult = result;
		platform.login();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginKeepsTheAccountOnlyOnSuccess() {
		// Cancelled (-20) and failed (-1) logins keep no account. A success exposes the SDK's uid
		// and token as uid and session until logout.
		login(-20, "取消登录");
		login(-1, "登录失败");
		assertFalse(platform.isLogin());
		login(0, "登录成功");
		assertTrue(platform.isLogin());
		assertEquals(BDGameSDK.getLoginUid(), platform.getUid());
		assertEquals(BDGameSDK.getLoginAccessToken(), platform.getSession());
		platform.logout();
		assertNull(BDGameSDK.getLoginUid());
		assertFalse(platform.isLogin());
	}

	@Test
	public void onlyAnAccountChangeResetsTheGame() {
		platform.login();
		// An invalid session logs the player out. A successful account change empties the session,
		// while a failed (-21) or cancelled (-1) change only toasts and keeps the login.
		BDGameSDK.sessionInvalidListener.onResponse(0, "", null);
		assertFalse(platform.isLogin());
		platform.login();
		BDGameSDK.changeAccountListener.onResponse(0, "", null);
		assertEquals("", platform.getSession());
		platform.login();
		BDGameSDK.changeAccountListener.onResponse(-21, "", null);
		assertEquals("切换账号登录失败", ShadowToast.getTextOfLatestToast());
		BDGameSDK.changeAccountListener.onResponse(-1, "", null);
		assertEquals("取消切换账号", ShadowToast.getTextOfLatestToast());
		assertTrue(platform.isLogin());
		// Apart from the launch's resume, the engine hears exactly two resets across all of this.
		assertEquals(List.of("resume", "reset", "reset"), Engine.calls);
	}

	void recharge(int result, String amount, String json, String order, String toast) {
		BDGameSDK.payResult = result;
		platform.recharge(amount, json);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BDGameSDK");
		assertEquals("pay " + order, logs.get(logs.size() - 1).msg);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rechargeSendsTheOrderAndTellsTheEngineItsEnd() {
		// The amount string becomes cents, and the ratio is 10 in every case. orderId fills both
		// serial and ext, and itemType 1 with itemCount 60 names the product 60 元宝. itemType 2
		// gives 月卡, a text itemCount is used as the name unchanged, and text that is not JSON
		// leaves those fields empty.
		recharge(-31, "600", "{\"itemType\":1,\"itemCount\":60,\"orderId\":\"A1\"}",
				"order=A1 product=60 元宝 cents=600 ratio=10 ext=A1", "支付失败");
		recharge(0, "3000", "{\"itemType\":2,\"orderId\":\"A2\"}",
				"order=A2 product=月卡 cents=3000 ratio=10 ext=A2", "支付成功");
		recharge(-30, "100", "{\"itemCount\":\"9 gems\",\"orderId\":\"A3\"}",
				"order=A3 product=9 gems cents=100 ratio=10 ext=A3", "取消支付");
		recharge(-32, "100", "not json", "order= product= cents=100 ratio=10 ext=", "订单已经提交，支付结果未知");
		// Only success and the -31 failure reach the engine. Cancel (-30) and the unknown result
		// (-32) send nothing.
		assertEquals(List.of("resume", "fail", "success"), Engine.calls);
		// Amounts must be whole numbers of cents, so a decimal string throws.
		assertThrows(NumberFormatException.class, () -> platform.recharge("6.00", "{}"));
	}
}
