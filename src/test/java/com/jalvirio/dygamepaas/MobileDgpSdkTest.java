package com.jalvirio.dygamepaas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvirio.dygamepaas.base.IDgpSdkBase;
import com.jalvirio.dygamepaas.denum.DefinitionEnum;
import com.jalvirio.dygamepaas.manager.DManager;
import com.jalvirio.dygamepaas.platform.mobile.MobileDgpSdk;
import com.jalvirio.dygamepaas.platform.mobile.MobileGameView;
import com.jalvirio.dygamepaas.rtc.RtcManager;
import com.jalvirio.dygamepaas.rtc.TimeOutActionCallBack;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.GetResponse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import owt.base.ActionCallback;
import owt.base.OwtError;
import owt.p2p.RemoteStream;
import stubserver.PaasStub;
import stubserver.StubServer;

/** The streaming SDK as RtcActivity builds it, against the stand-in streaming platform. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MobileDgpSdkTest {
    /**
     * A copy-on-write list, so iterating it in await and in streams does not throw
     * ConcurrentModificationException if the listener appends from another thread.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Random tokens for each test instance keep PaasStub state, which is keyed by these tokens,
     * apart from other tests.
     */
    private final String gameToken = "gt-" + UUID.randomUUID();
    private final String playToken = "pt-" + UUID.randomUUID();
    private MobileGameView view;
    private IDgpSdkBase sdk;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new MobileGameView(activity);
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        sdk = new MobileDgpSdk.Builder(activity)
                .setAppId("android")
                .setBaseUrl("http://127.0.0.1:18080")
                .setGameCode("game-1")
                .setGameToken(gameToken)
                .setPlayToken(playToken)
                .setScreenOrientation(1)
                .setUserId("user-1")
                .setUuid("device-1")
                .setGameView(view)
                .build();
        // An empty msg leaves a trailing space, which is why lookups use strings such as "50102 ".
        sdk.registerStateListener((type, code, msg) -> events.add(code + " " + msg));
    }

    @After
    public void tearDown() {
        sdk.exitGame();
        // Draining the main looper runs the work that exitGame posted before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void startToFirstFrame() throws Exception {
        // admit lets the platform accept this token pair; without it start is refused with 50110,
        // as startThatThePlatformRefusesFails checks.
        PaasStub.admit(gameToken, playToken);
        sdk.start();
        await("first frame", () -> events.contains("50102 "));
    }

    @Test
    public void startReachesFirstFrameThroughTheLoadingStages() throws Exception {
        startToFirstFrame();
        // distinct folds repeated progress events, so the first three entries must be process 1, 2
        // and 3 in that order.
        List<String> stages = events.stream().distinct().collect(Collectors.toList());
        assertEquals(List.of("50101 {\"process\":1}", "50101 {\"process\":2}", "50101 {\"process\":3}"),
                stages.subList(0, 3));
        // A result above 2 means process 5, directly followed by the first-frame event 50102,
        // comes after those three stages.
        assertTrue(Collections.indexOfSubList(stages, List.of("50101 {\"process\":5}", "50102 ")) > 2);
        assertTrue(sdk.getCurrentStreamState());
        assertTrue(sdk.isEnterStreamPage());
    }

    @Test
    public void startThatThePlatformRefusesFails() throws Exception {
        sdk.start();
        await("start failure", () -> events.contains("50110 "));
        assertFalse(events.contains("50102 "));
    }

    @Test
    public void connectedStreamWithoutVideoFailsAtTheEnterGuard() throws Exception {
        PaasStub.admit(gameToken, playToken);
        // Admitted but stalled, the start reaches loading stage 4 and no first frame arrives.
        PaasStub.stall(playToken);
        sdk.start();
        await("signalling", () -> events.contains("50101 {\"process\":4}"));
        assertFalse(events.contains("50111 "));
        // idleFor moves the main looper's clock 20 s ahead and runs the delayed tasks due in that
        // time; 50111 must appear only after this, never before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(events.contains("50111 "));
        assertFalse(events.contains("50102 "));
    }

    @Test
    public void pictureQualityChangeReachesTheGame() throws Exception {
        startToFirstFrame();
        sdk.setDefinition(DefinitionEnum.HIGH);
        // The game receives "definition" messages; in these tests HIGH arrives as
        // screen_resolution 3 and STANDARD as 2.
        await("definition 3", () -> received("definition").stream().anyMatch(m -> m.optInt("screen_resolution") == 3));
        assertEquals(DefinitionEnum.HIGH, DManager.getDefinition());
    }

    @Test
    public void definitionChosenBeforeStartReachesTheGame() throws Exception {
        sdk.setDefinition(DefinitionEnum.STANDARD);
        startToFirstFrame();
        await("definition 2", () -> received("definition").stream().anyMatch(m -> m.optInt("screen_resolution") == 2));
        // DManager.getDefinition is static, so going back to AUTO keeps this choice from reaching
        // later tests.
        sdk.setDefinition(DefinitionEnum.AUTO);
    }

    @Test
    public void receivedBytesPastTwoGigabytesKeepTheStatsGoing() throws Exception {
        // Shows the settings overlay that holds rateTxt, which the test reads.
        sdk.showGameSettingView(true);
        startToFirstFrame();
        RemoteStream stream = remoteStream();
        Field bytes = RemoteStream.class.getDeclaredField("bytes");
        bytes.setAccessible(true);
        synchronized (stream) {
            // 3,000,000,000 is above Integer.MAX_VALUE (2,147,483,647); the regex then requires a
            // seven-digit KB/S rate, and 3,000,000,000 / 1024 ≈ 2,929,688 has seven digits.
            bytes.setLong(stream, 3_000_000_000L);
        }
        TextView rate = view.findViewById(R.id.rateTxt);
        await("rate past 2 GB", () -> rate.getText().toString().matches("\\d{7}KB/S"));
    }

    @Test
    public void successWhileTheTimeoutIsReportedIsDropped() {
        List<String> got = new CopyOnWriteArrayList<>();
        TimeOutActionCallBack<String> callBack = new TimeOutActionCallBack<>(new ActionCallback<String>() {
            @Override
            public void onSuccess(String result) {
                got.add("success");
            }

            @Override
            public void onFailure(OwtError error) {
                got.add("timeout");
                // onFailure stays parked for 500 ms, so the timeout is still being reported when
                // onSuccess arrives.
                LockSupport.parkNanos(500_000_000L);
            }
        }, 1);
        while (got.isEmpty()) LockSupport.parkNanos(1_000_000L);
        callBack.onSuccess("ok");
        // Only "timeout" is recorded, so a success that arrives while the timeout is reported is
        // dropped.
        assertEquals(List.of("timeout"), got);
    }

    @Test
    public void keyboardRequestOnAThemedViewDoesNotCrash() {
        // The view's context is a ContextThemeWrapper around the activity, not the Activity
        // itself; showInputView(null) only has to return without throwing.
        new MobileGameView(new ContextThemeWrapper(view.getContext(), 0)).showInputView(null);
    }

    @Test
    public void touchReachesTheGameScaledToItsScreen() throws Exception {
        startToFirstFrame();
        // The first child of the placeholder is the surface that receives touches.
        View motion = ((ViewGroup) view.findViewById(R.id.rtc_motion_placeholder)).getChildAt(0);
        await("laid-out touch surface", () -> motion.getWidth() > 0);
        // Under Robolectric, SystemClock.sleep advances the virtual clock, so three seconds
        // without a touch pass at once.
        SystemClock.sleep(3000);
        long now = SystemClock.uptimeMillis();
        assertTrue(sdk.getUnTouchTime() >= 3);
        motion.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 20f, 0));
        // A single ACTION_DOWN resets the untouched time to 0.
        assertEquals(0, sdk.getUnTouchTime());
        await("touch", () -> !received("touchPoint").isEmpty());
        JSONObject point = received("touchPoint").get(0).getJSONArray("touchBeanList").getJSONObject(0);
        // Touch points are scaled from view pixels to a 720 by 1280 game screen; on a surface 360
        // px wide, x 10 becomes 10 × 720 / 360 = 20.
        assertEquals(10.0 * 720 / motion.getWidth(), point.getDouble("x"), 0.01);
        assertEquals(20.0 * 1280 / motion.getHeight(), point.getDouble("y"), 0.01);
        assertEquals(MotionEvent.ACTION_DOWN, point.getInt("action"));
    }

    @Test
    public void muteFollowsTheUserAndThePage() throws Exception {
        startToFirstFrame();
        RemoteStream stream = remoteStream();
        assertTrue(stream.isAudioEnabled());
        sdk.onPause();
        // Pausing the page mutes the stream, and resuming unmutes it, unless the user has muted
        // it, as the last check shows.
        assertFalse(stream.isAudioEnabled());
        sdk.onResume();
        assertTrue(stream.isAudioEnabled());
        sdk.silenceAudio(true);
        assertFalse(stream.isAudioEnabled());
        sdk.onPause();
        sdk.onResume();
        assertFalse(stream.isAudioEnabled());
        sdk.silenceAudio(false);
    }

    @Test
    public void delayOverlayShowsTheMeasuredStreamAndTheMonitorPublishesIt() throws Exception {
        // Needs a broker on localhost; the durable topic exchange is declared, and a server-named
        // queue is bound with "#" so it captures every message published to that exchange.
        ConnectionFactory broker = new ConnectionFactory();
        broker.setHost("127.0.0.1");
        broker.setUsername("admin");
        broker.setPassword("YOUR_RABBITMQ_PASSWORD");
        Connection connection = broker.newConnection();
        Channel channel = connection.createChannel();
        channel.exchangeDeclare("JALVIRIO-GAME", "topic", true);
        String queue = channel.queueDeclare().getQueue();
        channel.queueBind(queue, "JALVIRIO-GAME", "#");
        sdk.showGameSettingView(true);
        startToFirstFrame();
        TextView delay = view.findViewById(R.id.delayTxt);
        TextView fps = view.findViewById(R.id.fpsTxt);
        // The delay text starts with "-" until a value is measured, and the fps text must parse as
        // a positive integer.
        await("measured delay and fps", () -> !delay.getText().toString().startsWith("-")
                && Integer.parseInt(fps.getText().toString()) > 0);
        assertTrue(delay.getText().toString().endsWith("ms"));
        await("heartbeat reply", () -> sdk.getDelayTime() > 0);
        assertTrue(sdk.getDelayTime() < 5000);
        sdk.showGameSettingView(false);
        shadowOf(Looper.getMainLooper()).idle();
        // Hiding the overlay removes its view from the hierarchy, not just hides it.
        assertNull(view.findViewById(R.id.gameSettingView));
        GetResponse[] status = {null};
        // basicGet acks on receipt; the one-element array lets the lambda keep the message it got.
        await("status at the broker", () -> (status[0] = basicGet(channel, queue)) != null);
        assertTrue(status[0].getEnvelope().getRoutingKey().startsWith("Monitor-ROUTE-MOBILE-"));
        assertTrue(new String(status[0].getBody()).startsWith("6-"));
        connection.close();
    }

    @Test
    public void stalledStreamReconnectsThroughThePlatform() throws Exception {
        startToFirstFrame();
        PaasStub.stall(playToken);
        await("reconnect loading", () -> events.contains("10004 "));
        // Exactly two first frames: the first start and the one after the automatic reconnect.
        await("second first frame", () -> events.stream().filter("50102 "::equals).count() == 2);
        assertEquals(1, PaasStub.reconnects(playToken));
        events.clear();
        // A manual reconnect reports 10004 before the 10001 event and a 10005 after it,
        // synchronously, while the platform reconnect count stays at 1.
        sdk.reconnect();
        assertTrue(events.indexOf("10004 ") >= 0 && events.indexOf("10004 ") < events.indexOf("10001 竖屏"));
        assertTrue(events.lastIndexOf("10005 ") > events.indexOf("10001 竖屏"));
        assertEquals(1, PaasStub.reconnects(playToken));
    }

    @Test
    public void exitButtonAsksAndExitLeavesTheGame() throws Exception {
        startToFirstFrame();
        view.findViewById(R.id.rtc_panel_exit).performClick();
        // The exit button only reports 50305; the game is left only when exitGame is called.
        assertTrue(events.contains("50305 "));
        sdk.exitGame();
        await("game told", () -> PaasStub.received(playToken).contains("chat-closed"));
        assertFalse(sdk.getCurrentStreamState());
        int[] failure = {0};
        sdk.sendDataToGameServer("hello", new com.jalvirio.dygamepaas.inf.DgpCallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                failure[0] = errCode;
            }
        });
        // After exit, sending fails with errCode -1 before the call returns, since nothing waits
        // before this check.
        assertEquals(-1, failure[0]);
    }

    /**
     * Messages the game received that are not JSON are skipped; the rest are kept when their
     * "type" field equals the given type.
     */
    private List<JSONObject> received(String type) {
        List<JSONObject> found = new CopyOnWriteArrayList<>();
        for (String m : PaasStub.received(playToken)) {
            try {
                JSONObject obj = new JSONObject(m);
                if (type.equals(obj.optString("type"))) found.add(obj);
            } catch (Exception ignored) {
            }
        }
        return found;
    }

    /**
     * Turns IOException into AssertionError, so the call can sit inside a BooleanSupplier passed
     * to await.
     */
    private static GetResponse basicGet(Channel channel, String queue) {
        try {
            return channel.basicGet(queue, true);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static RemoteStream remoteStream() throws Exception {
        Field manager = DManager.class.getDeclaredField("mRtcManager");
        manager.setAccessible(true);
        Field stream = RtcManager.class.getDeclaredField("mCurrentRemoteStream");
        stream.setAccessible(true);
        // mRtcManager is static, so it is read with get(null), and the remote stream is then read
        // from that manager.
        return (RemoteStream) stream.get(manager.get(null));
    }

    /**
     * The 20-second deadline is in real time; each round advances the main looper 50 ms and also
     * sleeps 50 ms so background threads can progress.
     */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
