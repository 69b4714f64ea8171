/*
 * Runs the SDK in Robolectric the way a freshly started app would. Before each test it nulls the
 * SDK's static singleton instances by reflection, grants phone and storage permissions, calls init
 * on the Robolectric application and builds a plain Activity to act as the game. dialog() launches
 * any DialogActivity the SDK asked for and returns the root view of DialogManager's current
 * dialog; view, click, type and text find widgets by resource name through ResourceUtils.
 * Background HTTP answers are delivered on the main looper, so await idles that looper in a
 * bounded poll. start and accountLogin chain these helpers into whole flows that tests build on.
 */
package com.sdk.openapi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sdk.common.dialog.BaseDialogFragment;
import com.sdk.common.dialog.DialogActivity;
import com.sdk.common.dialog.DialogManager;
import com.sdk.openapi.bean.GameSdkUserInfo;
import com.sdk.openapi.inf.GameSdkListener;
import com.sdk.utils.AppUtils;
import com.sdk.utils.ResourceUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.GameSdkStub;
import stubserver.StubServer;

/**
 * Runs the SDK as the app does: a game activity, the SDK's calls, its dialogs shown in DialogActivity, and the
 * stand-in server; the listener's calls are recorded as text.
 */
public abstract class SdkTestBase {
    /**
     * Each listener callback appends one string, for example "loginSuccess " plus the user name,
     * so tests check which calls came, and in what order, with plain list operations such as
     * contains.
     */
    protected final List<String> events = new CopyOnWriteArrayList<>();
    protected Application app;
    protected Activity game;
    /**
     * Only the kind of callback is recorded: failure codes and messages are dropped, so a test
     * sees "loginFailure" but not its cause.
     */
    protected final GameSdkListener listener = new GameSdkListener() {
        public void onInitSuccess() { events.add("initSuccess"); }
        public void onInitFailure(String code, String message) { events.add("initFailure"); }
        public void onLoginSuccess(GameSdkUserInfo info) { events.add("loginSuccess " + info.getUserName()); }
        public void onLoginFailure(String code, String message) { events.add("loginFailure"); }
        public void onLoginCancel() { events.add("loginCancel"); }
        public void onPaySuccess(String cpOrderId, String productId) { events.add("paySuccess"); }
        public void onPayFailure(String cpOrderId, String cause) { events.add("payFailure"); }
        public void onPayCancel(String cpOrderId) { events.add("payCancel"); }
        public void onExitGame() { events.add("exitGame"); }
        public void onAction(JSONObject data) { events.add("action " + data); }
        public void onLogout(int code) { events.add("logout " + code); }
    };

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /** The SDK keeps its state in singletons; each test starts with none (as a new process would). */
    @Before
    public void freshProcess() throws Exception {
        // Must come before init, so that init builds new instances instead of reusing those of the
        // previous test.
        clearSingletons();
        // clearSingletons only nulls fields typed as their own class, so this static activity list
        // has to be emptied separately.
        AppUtils.getAllSdkActivity().clear();
        app = RuntimeEnvironment.getApplication();
        // Granted before init, so the SDK finds these permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CloudGame3399SDK.getInstance().init(app, "84");
        // The game activity is built only after init, so activityInit in start() receives an SDK
        // that is already initialised.
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Empties the SDK's singletons, as a new process starts without them. */
    public static void clearSingletons() throws Exception {
        for (String name : new String[]{"app.SdkManager", "utils.SpUtils", "common.dialog.DialogManager",
                "dialog.DialogHelper", "utils.openapi.TokenDataUtils", "utils.setting.SDKConfig", "utils.SDKTools",
                "module.domain.DomainHelper", "data.remote.HttpManager", "module.login.LoginHelper",
                "module.user.UserHelper", "module.pay.PayMoudle", "tasks.HeartBeatTask", "utils.ToastUtils",
                "utils.SdkListenerManager", "openapi.CloudGame3399SDK"}) {
            Class<?> type = Class.forName("com.sdk." + name);
            for (Field field : type.getDeclaredFields()) {
                // Only static fields whose declared type is exactly the class itself are nulled,
                // such as a static SdkManager field inside SdkManager; lists, flags and other
                // statics keep their values. A listed class that cannot be loaded makes
                // Class.forName throw, which fails setup.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** activityInit, the privacy agreement accepted, and the activation done. */
    protected void start() {
        // The privacy dialog must offer btn_agree, or click fails in view's assertion; after
        // agreeing, the test waits until the activation request has set the tag.
        CloudGame3399SDK.getInstance().activityInit(game, listener);
        click("btn_agree");
        await(() -> com.sdk.data.model.SDKModel.getActivateTag());
    }

    /** The dialog on screen: a DialogActivity the SDK started is brought up first. */
    protected View dialog() {
        // Runs posted main-thread work first, so that activity starts the SDK requested are queued
        // before the loop drains them.
        idle();
        Intent intent;
        // Drains every queued activity start; only DialogActivity intents are built and set up,
        // and the rest are discarded.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            // The component is null for implicit intents; those compare as null here and are
            // skipped.
            if (DialogActivity.class.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName())) {
                Robolectric.buildActivity(DialogActivity.class, intent).setup();
            }
        }
        // Idles again so the fragment the new DialogActivity shows is attached before
        // DialogManager is asked for it.
        idle();
        BaseDialogFragment fragment = DialogManager.getInstance().getCurrentShowDialog();
        // Null when no dialog is current or its view has not been created yet.
        return fragment == null ? null : fragment.getView();
    }

    protected <T extends View> T view(String id) {
        View root = dialog();
        // The failure message names the current dialog and the events so far. Because dialog()
        // also launches pending DialogActivity starts, every helper works right after an SDK call.
        assertTrue("no dialog shows " + id + " in " + DialogManager.getInstance().getCurrentShowDialog() + " " + events, root != null && root.findViewById(ResourceUtils.getId(id)) != null);
        return root.findViewById(ResourceUtils.getId(id));
    }

    protected void click(String id) {
        view(id).performClick();
        // Runs whatever the click posted, such as opening the next dialog.
        idle();
    }

    protected void type(String id, String text) {
        ((EditText) view(id)).setText(text);
    }

    protected String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (bounded) for the background HTTP to answer on the main thread. */
    protected static void await(BooleanSupplier condition) {
        // At most 500 passes with a 20 ms sleep each, about 10 seconds plus the time spent idling.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The condition is tested once more, so a condition first met on the last pass still
        // succeeds.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** A new account made by acctReg, then logged in through the account login dialog and the real-name check. */
    protected String accountLogin() {
        // The name is "p" followed by up to eight digits; for example, a nanoTime ending in
        // 67890123 gives "p67890123", which keeps names distinct between runs.
        String name = "p" + System.nanoTime() % 100000000;
        // A one-element array lets the anonymous callback set a flag that the await lambda can
        // read.
        boolean[] made = new boolean[1];
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        map.put("account", name);
        map.put("pwd", "secret123");
        // Only onFinish is awaited and the result is ignored, so the test continues whether or not
        // registration succeeded.
        com.sdk.data.model.SDKModel.acctReg(map, new com.sdk.data.remote.SdkHttpCallback<com.sdk.data.bean.RegisterBean>() {
            public void onError(String c, String m, String l, String k) { }
            public void onFinish() { made[0] = true; }
            public void onSuccess(String c, String m, String l, String k, com.sdk.data.bean.RegisterBean o) { }
        });
        await(() -> made[0]);
        CloudGame3399SDK.getInstance().login(game);
        click("tv_account_login");
        type("edt_account", name);
        type("edt_psw", "secret123");
        ((android.widget.CheckBox) view("check_agree")).setChecked(true);
        click("btn_login");
        // The login answer arrives over HTTP, so this waits until the current dialog shows the
        // real-name field.
        await(() -> dialog() != null && dialog().findViewById(ResourceUtils.getId("fxsdk_realnamet_edt")) != null);
        passRealName();
        // Dismisses the dialog that follows the real-name check; loginSuccess is expected only
        // after this step.
        click("g3367_bindphone_unbind");
        await(() -> events.contains("loginSuccess " + name));
        return name;
    }

    protected void passRealName() {
        type("fxsdk_realnamet_edt", "张三");
        type("fxsdk_realnamet_idcard_edt", "11010519491231002X");
        click("fxsdk_btn_loginright");
        // Done once no dialog is shown or the current one no longer has the real-name field.
        await(() -> dialog() == null || dialog().findViewById(ResourceUtils.getId("fxsdk_realnamet_edt")) == null);
    }

    protected static boolean requested(String path) {
        // True when the server has recorded a request for this path.
        return GameSdkStub.paths.contains(path);
    }
}
