/*
 * Drives the SDK's public calls (activityInit, login, logout, openSDK and exitApp) against the
 * local stub server through the SdkTestBase helpers. Checks use the listener callbacks kept in
 * events, the paths the stub was asked for and the state of the SDK's singletons. Most tests call
 * start and then log in by clicking and typing into views named by id, with await polling until a
 * condition holds. Phone numbers come from newPhone, so the SMS codes GameSdkStub keeps per number
 * are looked up by a number unique to that test. The last test calls TopSenseSDK directly, first
 * with an unreachable receiver and then with the stub.
 */
package com.sdk.openapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.CheckBox;

import cn.misania.sdk.initSdk.DeviceUnionIdManager;
import cn.misania.sdk.initSdk.TopSenseConfig;
import cn.misania.sdk.initSdk.TopSenseSDK;
import com.sdk.common.dialog.DialogManager;
import com.sdk.module.pay.PayMoudle;
import com.sdk.module.pay.PayOrder;
import com.sdk.module.user.UserHelper;
import com.sdk.utils.ResourceUtils;
import com.sdk.utils.openapi.TokenDataUtils;
import com.sdk.utils.setting.SDKConfig;
import com.sdk.web.DyWebView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.GameSdkStub;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CloudGame3399SDKTest extends SdkTestBase {
    /**
     * Incremented on each call, so two numbers made within the same microsecond still differ.
     */
    private static int phones;

    private static String newPhone() {
        // For example, 123456789012 microseconds plus counter 1 gives 123456789013; modulo
        // 100000000 that is 56789013, so the number is "13956789013".
        return "139" + String.format("%08d", (System.nanoTime() / 1000 + ++phones) % 100000000);
    }

    @Test
    public void initAsksPrivacyAgreementThenActivates() throws Exception {
        CloudGame3399SDK.getInstance().activityInit(game, listener);
        // Before the agreement is answered, the tip text shows and init has not succeeded.
        assertTrue(text("text_tip").length() > 0);
        assertFalse(events.contains("initSuccess"));
        click("btn_agree");
        // Agreeing sets the activation tag; only then are the init results checked.
        await(() -> com.sdk.data.model.SDKModel.getActivateTag());
        assertTrue(events.contains("initSuccess"));
        assertTrue(requested("/statics/domain/android.json"));
        assertEquals("sub-84", com.sdk.utils.SDKTools.getInstance().getZchl());
        assertFalse(SDKConfig.getInstance().getUuid().isEmpty());
        // The common data is JSON with a data object, whose uuid must be the one SDKConfig holds.
        JSONObject common = new JSONObject(CloudGame3399SDK.getInstance().getSDKCommonData()).getJSONObject("data");
        assertEquals("84", common.getString("gameId"));
        assertEquals(SDKConfig.getInstance().getUuid(), common.getString("uuid"));
    }

    @Test
    public void backKeyLeavesThePrivacyDialogUntilItIsAnswered() {
        CloudGame3399SDK.getInstance().activityInit(game, listener);
        view("btn_agree");
        // The back key goes to the activity hosting the current dialog as a down and up pair, as a
        // real press does.
        Activity host = DialogManager.getInstance().getCurrentShowDialog().requireActivity();
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back must neither finish the host nor keep agreeing from completing init.
        assertFalse(host.isFinishing());
        click("btn_agree");
        await(() -> events.contains("initSuccess"));
    }

    @Test
    public void fastLoginPassesRealNameAndBindsPhone() {
        start();
        CloudGame3399SDK.getInstance().login(game);
        await(() -> !text("tv_login_fastaccount").isEmpty());
        // The fast-account name is kept to match the later loginSuccess event.
        String name = text("tv_login_fastaccount");
        ((CheckBox) view("check_agree")).setChecked(true);
        click("btn_login");
        // A login that needs real-name checking leads to the dialog with the real-name field.
        await(() -> dialog().findViewById(ResourceUtils.getId("fxsdk_realnamet_edt")) != null);
        passRealName();
        String phone = newPhone();
        type("g3367_edtmobils", phone);
        click("g3367_forgetpw_btn_yzm");
        // The code is typed only once the stub has recorded one for this number.
        await(() -> GameSdkStub.smsCode(phone) != null);
        type("g3367_forgetpw_edtyzm", GameSdkStub.smsCode(phone));
        click("g3367_bindphone_bindbtn");
        await(() -> events.contains("loginSuccess " + name));
        assertEquals(phone, UserHelper.getInstance().getUserInfo().getMobile());
        // Binding completes without any request to the separate SMS check path.
        assertFalse(requested("/v1/send/smsCheck"));
    }

    @Test
    public void phoneLoginRefusesAWrongSmsCode() {
        start();
        CloudGame3399SDK.getInstance().login(game);
        click("tv_phone_login");
        String phone = newPhone();
        type("edt_phone", phone);
        click("btn_getcode");
        await(() -> GameSdkStub.smsCode(phone) != null);
        ((CheckBox) view("check_agree")).setChecked(true);
        // Prefixing "x" makes the code wrong, which must end in loginFailure; retyping the right
        // code then reaches real-name checking.
        type("edt_phonecode", "x" + GameSdkStub.smsCode(phone));
        click("btn_login");
        await(() -> events.contains("loginFailure"));
        type("edt_phonecode", GameSdkStub.smsCode(phone));
        click("btn_login");
        await(() -> dialog().findViewById(ResourceUtils.getId("fxsdk_realnamet_edt")) != null);
        passRealName();
        // For a phone login, the name in loginSuccess is the phone number.
        await(() -> events.contains("loginSuccess " + phone));
    }

    @Test
    public void emptyPhoneNumberAsksForOneAndSendsNothing() {
        start();
        CloudGame3399SDK.getInstance().login(game);
        click("tv_phone_login");
        // Comparing the count of codes before and after shows that an empty number sends no code;
        // only the hint toast appears.
        int sent = GameSdkStub.smsCodes().size();
        click("btn_getcode");
        assertEquals(ResourceUtils.getStringByName("fxuser_login_hitedt_phonestr"), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, GameSdkStub.smsCodes().size());
    }

    @Test
    public void accountMadeByRegisteringLogsInThenByToken() {
        start();
        String name = accountLogin();
        // Clearing events ensures the awaited loginSuccess comes from the second login, which must
        // use the token.
        events.clear();
        CloudGame3399SDK.getInstance().login(game);
        await(() -> events.contains("loginSuccess " + name));
        assertTrue(requested("/v1/user/tokenLogin"));
    }

    @Test
    public void logoutThroughTheDialogThenExit() {
        start();
        accountLogin();
        CloudGame3399SDK.getInstance().logout(game, true);
        // Clicking g3367_btn_canncel is what leads to the "logout 1" event here, after which the
        // token is the empty string.
        click("g3367_btn_canncel");
        await(() -> events.contains("logout 1"));
        assertFalse(UserHelper.getInstance().isLogin());
        assertEquals("", TokenDataUtils.getInstance().getToken());
        CloudGame3399SDK.getInstance().exitApp(game);
        // Runs the queued main-looper work, so the exitGame callback has arrived before the check.
        idle();
        assertTrue(events.contains("exitGame"));
    }

    @Test
    public void openSdkCommands() throws Exception {
        start();
        accountLogin();
        CloudGame3399SDK sdk = CloudGame3399SDK.getInstance();
        sdk.openSDK(game, "{\"type\":\"browser\",\"data\":{\"url\":\"http://127.0.0.1:18080/view/notice.html\"}}");
        // The browser command starts an ACTION_VIEW intent with the URL as its data.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1:18080/view/notice.html", browser.getDataString());
        sdk.openSDK(game, "{\"type\":\"action\",\"data\":{\"step\":1}}");
        // The action command hands the whole command JSON to the listener.
        assertTrue(events.contains("action " + new JSONObject("{\"type\":\"action\",\"data\":{\"step\":1}}")));
        sdk.openSDK(game, "{\"type\":\"logout\",\"data\":{\"token\":\"someone-else\",\"code\":7}}");
        // A logout carrying another token is ignored; only the current token produces "logout 7".
        assertFalse(events.contains("logout 7"));
        sdk.openSDK(game, "{\"type\":\"logout\",\"data\":{\"token\":\"" + TokenDataUtils.getInstance().getToken() + "\",\"code\":7}}");
        assertTrue(events.contains("logout 7"));
    }

    @Test
    public void agreementLinkOpensTheWebPageDialog() {
        start();
        CloudGame3399SDK.getInstance().login(game);
        click("tv_login_yonghu");
        DyWebView page = view("webview");
        // The agreement link loads the stub's page in the web view; closing it returns to the
        // login dialog.
        assertEquals("http://127.0.0.1:18080/view/xieyi.html", shadowOf(page.getWebView()).getLastLoadedUrl());
        click("iv_close");
        view("tv_login_fastaccount");
    }

    @Test
    public void payOrderFromTheContainerStaysUnpaid() {
        start();
        accountLogin();
        CloudGame3399SDK.getInstance().openSDK(game, "{\"type\":\"wechatPay\",\"data\":{\"payStr\":"
                + "\"http://127.0.0.1:18080/view/pay.html\",\"referer\":\"http://127.0.0.1:18080\",\"orderid\":\"O-7\"}}");
        // Moving the main looper 61 seconds on lets the timed pay-result request run. The order
        // from the command must stay unreported, with no paySuccess.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        await(() -> requested("/v1/order/pay/res"));
        idle();
        PayOrder order = PayMoudle.getInstance().mOrderList.get(0);
        assertEquals("O-7", order.getOrderid());
        assertFalse(order.isReportStatus());
        assertFalse(events.contains("paySuccess"));
    }

    @Test
    public void statisticsReachEveryReporter() throws Exception {
        // The metadata is changed before start, so it is in place when the SDK initialises.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("GameSDK_REPORT_CHANNEL", "2#1#123#game");
        start();
        String name = accountLogin();
        // Both events must reach the stub: "login" for this account and "AnalyticsJRTT2login" for
        // any account.
        await(() -> tracked("login", name) && tracked("AnalyticsJRTT2login", null));
        assertTrue(requested("/topsense/receiver/initDevice"));
    }

    private static boolean tracked(String event, String account) {
        // The list is read under its own lock, so the stream does not run while another holder of
        // that lock changes it.
        synchronized (GameSdkStub.trackedEvents) {
            // A null account matches the event name alone.
            return GameSdkStub.trackedEvents.stream().anyMatch(e -> e.get("event").getAsString().equals(event)
                    && (account == null || account.equals(e.getAsJsonObject("properties").get("account_id").getAsString())));
        }
    }

    @Test
    public void openSdkKeepsTheCommandsTokenOutOfTheLog() {
        // With logging on, openSDK is logged under G3367Log, but no message may contain the
        // command's token.
        SDKConfig.getInstance().setIsLog(true);
        start();
        CloudGame3399SDK.getInstance().openSDK(game, "{\"type\":\"logout\",\"data\":{\"token\":\"tk-secret-9\"}}");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("G3367Log");
        assertTrue(logs.stream().anyMatch(l -> l.msg.contains("openSDK")));
        assertTrue(logs.stream().noneMatch(l -> l.msg.contains("tk-secret-9")));
    }

    @Test
    public void topSenseInitAnswersOnceGivesUpOnADeadReceiverAndTracksChineseText() throws Exception {
        // A copy-on-write list lets callbacks add answers from any thread while the test reads
        // them.
        List<String> answers = new CopyOnWriteArrayList<>();
        TopSenseSDK.DSCallBack callBack = new TopSenseSDK.DSCallBack() {
            public void onSuccess(String id) { answers.add("ok"); }
            public void onFail(String msg) { answers.add("fail"); }
        };
        // Port 1 on the local host has no receiver, so this init must answer exactly once, with
        // fail.
        TopSenseSDK.init(app, "84", new TopSenseConfig.Builder()
                .baseUrl("http://127.0.0.1:1").build(), callBack);
        // Up to 1000 rounds, each moving looper time 2 seconds on and sleeping 20 ms, stop at the
        // first answer.
        for (int i = 0; i < 1000 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Thread.sleep(20);
        }
        assertEquals(Arrays.asList("fail"), answers);
        // A new device of a known user (the stub's versions are "1"), then both versions known.
        DeviceUnionIdManager.getInstance(app).setmStorageDeviceUnionIDVersion("");
        DeviceUnionIdManager.getInstance(app).setmStorageUserIDVersion("1");
        answers.clear();
        TopSenseConfig config = new TopSenseConfig.Builder()
                .baseUrl("http://127.0.0.1:18080/topsense").build();
        TopSenseSDK.init(app, "84", config, callBack);
        await(() -> answers.size() == 1);
        TopSenseSDK.init(app, "84", config, callBack);
        await(() -> answers.size() == 2);
        // After two answers, the pause leaves time for any extra late callback before the list is
        // checked for exactly two oks.
        Thread.sleep(300);
        assertEquals(Arrays.asList("ok", "ok"), answers);
        // Chinese event and account text must come through to the stub unchanged.
        TopSenseSDK.track("登录", new JSONObject().put("account_id", "张三"));
        await(() -> tracked("登录", "张三"));
    }
}
