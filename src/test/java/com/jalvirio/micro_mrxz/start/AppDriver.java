package com.jalvirio.micro_mrxz.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;

/**
 * Plays the phone's and the user's part for the app under Robolectric: the launcher activity named in the
 * manifest, every activity the app starts afterwards, taps on views by id name, the back and home keys, the
 * screen lock, the network, and what the top window shows.
 */
public class AppDriver {
    /**
     * Started activities in start order; the last one is the top.
     */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    /**
     * Activities paused and stopped by home(), to be restarted when shown again.
     */
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> opened = new ArrayList<>();
    /**
     * While true, step() does not restart the stopped top activity.
     */
    private boolean inBackground;
    /**
     * The network that net off removed, put back when it comes on again.
     */
    private NetworkInfo network;
    /**
     * Milliseconds of the last step; each step advances the looper by the wall time since then.
     */
    private long clock = now();

    /** Records the text of each toast as it is shown (a toast may be shown again with another text). */
    @Implements(Toast.class)
    public static class ShownToasts extends ShadowToast {
        /**
         * Static because Robolectric creates a shadow for each toast. This list collects the texts
         * of all of them until newToasts() drains it.
         */
        static final List<String> texts = new ArrayList<>();

        @Implementation
        protected void show() {
            super.show();
            // Read after super.show(), which makes this toast the latest one.
            String text = ShadowToast.getTextOfLatestToast();
            View view = ShadowToast.getLatestToast().getView();
            // A toast with its own layout has no text of its own. Its view is not on screen, so
            // visibility alone decides what is collected.
            if ((text == null || text.isEmpty()) && view != null) {
                List<String> inView = new ArrayList<>();
                collect(view, inView, false);
                text = String.join(" ", inView);
            }
            texts.add(text);
        }
    }

    private static long now() {
        // Milliseconds from nanoTime, which never goes back as the wall clock may.
        return System.nanoTime() / 1_000_000;
    }

    /** Starts the launcher activity as the phone's launcher does, the user allowing what the app asks for. */
    public Activity launch() throws Exception {
        // Every permission the manifest requests is granted.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Lets the app hand an APK to the installer without the settings prompt.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent);
        settle(500);
        // The first controller is the launcher activity, since step() only appends and settle()
        // leaves it unless it finished.
        return controllers.get(0).get();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws ClassNotFoundException {
        // Throws ClassNotFoundException for an activity outside the app; step() catches it.
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and makes it visible.
        controllers.add(Robolectric.buildActivity(type, intent).setup());
    }

    /** The intent as the phone's log shows it, with its whole data and, for a chooser or a share, what it carries. */
    private static String describe(Intent intent) {
        String text = intent.toString();
        if (intent.getDataString() != null) {
            // Intent.toString() shortens the data. quoteReplacement keeps any $ or \ in it
            // literal.
            text = text.replaceFirst("dat=\\S+", Matcher.quoteReplacement("dat=" + intent.getDataString()));
        }
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        if (inner != null) {
            // A chooser carries the intent it chooses for; it is described too, recursively.
            text += " of " + describe(inner);
        }
        if (intent.getStringExtra(Intent.EXTRA_TEXT) != null) {
            text += " text=" + intent.getStringExtra(Intent.EXTRA_TEXT);
        }
        return text;
    }

    /** Runs the main looper for the given time, starting the activities the app asks for and ending finished ones. */
    public void settle(long millis) {
        long end = now() + millis;
        // At least one step, even for 0 ms.
        do {
            step();
        } while (now() < end);
    }

    /** Runs the main looper, its clock kept with the wall clock so that the app's timers fire in time. */
    private void step() {
        // If the last step ran at 980 ms and this one at 1000, the looper advances 20 ms.
        long elapsed = now() - clock;
        clock += elapsed;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(elapsed));
        Intent next;
        // Drains started intents until none are left, so activities started during a start are
        // also handled.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            try {
                if (next.getComponent() == null) {
                    // An implicit intent is resolved here. If nothing in the app answers, it is
                    // recorded as opened outside.
                    next.setComponent(next.resolveActivity(app.getPackageManager()));
                }
                if (next.getComponent() != null) {
                    start(next);
                } else {
                    opened.add(describe(next));
                }
            } catch (ClassNotFoundException e) {
                // an activity outside the app (installer, browser): nothing on this phone answers it
                opened.add(describe(next));
            }
        }
        // Iterates a copy, because finished controllers are removed from the list.
        for (ActivityController<? extends Activity> controller : new ArrayList<>(controllers)) {
            if (controller.get().isFinishing()) {
                controllers.remove(controller);
                // An activity that home() already stopped goes straight to destroy; any other one
                // is paused and stopped first.
                if (!stopped.remove(controller)) {
                    controller.pause().stop();
                }
                controller.destroy();
            }
        }
        ActivityController<? extends Activity> top = controllers.isEmpty() ? null : controllers.get(controllers.size() - 1);
        // The top activity restarts once the app is in front again, or once an activity above it
        // has finished.
        if (!inBackground && top != null && stopped.remove(top)) {
            top.restart().resume();
        }
        // Runs what the lifecycle calls above posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            // Lets the wall clock and other threads move on, so polling loops do not spin.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The windows on screen, bottom first. */
    public List<View> windows() {
        List<View> shown = new ArrayList<>();
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view.getVisibility() == View.VISIBLE && view.isAttachedToWindow()) {
                shown.add(view);
            }
        }
        return shown;
    }

    /** The topmost window on screen, the one that a touch or a key reaches; null when none shows. */
    private View topWindow() {
        List<View> windows = windows();
        return windows.isEmpty() ? null : windows.get(windows.size() - 1);
    }

    /** Waits until a shown view with this id name is in the top window, the only one a touch reaches. */
    public View waitFor(String idName, long timeoutMillis) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        long end = now() + timeoutMillis;
        while (true) {
            View top = topWindow();
            // id is 0 for an unknown name; the wait then ends in the timeout error with the top
            // window's texts.
            View view = top == null || id == 0 ? null : top.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
            // Checked before stepping, so a view already shown is returned without running the
            // looper.
            if (now() > end) {
                throw new AssertionError("no view '" + idName + "' showed in " + timeoutMillis + " ms; top window: "
                        + texts());
            }
            step();
        }
    }

    /** A touch on the view, handled as a phone does by it or, if it takes no clicks, by the nearest parent that does. */
    public void tap(String idName, long timeoutMillis) {
        View view = waitFor(idName, timeoutMillis);
        // Climbs to the nearest clickable ancestor. If none is clickable, the click goes to the
        // outermost view.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(300);
    }

    /** The back key pressed and released on the top window (activity, dialog or popup). */
    public void back() {
        // A window must be showing; with none, top is null and this throws.
        View top = topWindow();
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle(300);
    }

    /** The home key: the app's started activities stop, top first. */
    public void home() {
        inBackground = true;
        for (int i = controllers.size() - 1; i >= 0; i--) {
            // add() is false for an activity already stopped, so pressing home twice stops nothing
            // twice.
            if (stopped.add(controllers.get(i))) {
                controllers.get(i).pause().stop();
            }
        }
        settle(300);
    }

    /** The app brought to the front again: its top activity restarts. */
    public void front() {
        // The restart itself happens in the next step().
        inBackground = false;
        settle(300);
    }

    /** The screen turns off, or on with the phone unlocked. */
    public void screen(boolean on) {
        // Set before the broadcast, so a receiver that asks the PowerManager sees the new state.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(on);
        app.sendBroadcast(new Intent(on ? Intent.ACTION_SCREEN_ON : Intent.ACTION_SCREEN_OFF));
        if (on) {
            // Unlocking sends USER_PRESENT after SCREEN_ON.
            app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        }
        settle(300);
    }

    /** The phone loses its network, or gets it back. */
    public void network(boolean on) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saves the active network before removing it. A second off keeps the first saved one.
        if (!on && connectivity.getActiveNetworkInfo() != null) {
            network = connectivity.getActiveNetworkInfo();
        }
        // Turning on with nothing saved leaves the network as it is and only broadcasts.
        if (!on || network != null) {
            shadowOf(connectivity).setActiveNetworkInfo(on ? network : null);
        }
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle(300);
    }

    /** Types the text into the field, as the user does. */
    public void type(String idName, String text, long timeoutMillis) {
        ((TextView) waitFor(idName, timeoutMillis)).setText(text);
        settle(300);
    }

    /** The visible texts of the top window. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        View top = topWindow();
        if (top != null) {
            collect(top, texts, true);
        }
        return texts;
    }

    /** The texts in the view that are shown (or, for a view that is not on screen, not hidden). */
    private static void collect(View view, List<String> texts, boolean onScreen) {
        // For an attached view, isShown() also requires visible parents. A toast's detached view
        // is judged by its own visibility only.
        if (onScreen ? !view.isShown() : view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, onScreen);
            }
        }
    }

    /** The texts of the toasts shown since the last call (recorded with the ShownToasts shadow). */
    public List<String> newToasts() {
        return drain(ShownToasts.texts);
    }

    /** What the app opened outside itself (installer, browser, share, settings) since the last call. */
    public List<String> newOpened() {
        return drain(opened);
    }

    /**
     * Copies, then clears, so each text is returned once.
     */
    private static List<String> drain(List<String> list) {
        List<String> drained = new ArrayList<>(list);
        list.clear();
        return drained;
    }

    /** Draws every shown window at its place on screen into one PNG. */
    public void screenshot(File file) throws IOException {
        List<View> windows = windows();
        if (windows.isEmpty()) {
            return;
        }
        View bottom = windows.get(0);
        // Sized by the bottom window; at least 1×1, since createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, bottom.getWidth()), Math.max(1, bottom.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        int[] place = new int[2];
        for (View window : windows) {
            // Each window is drawn at its own screen offset, e.g. a dialog at (40, 300) is shifted
            // by that much.
            window.getLocationOnScreen(place);
            canvas.save();
            canvas.translate(place[0], place[1]);
            window.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
