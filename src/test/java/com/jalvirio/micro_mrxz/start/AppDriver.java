package com.jalvirio.micro_mrxz.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the phone's and the user's part for the app under Robolectric: the launcher activity named in the
 * manifest, every activity the app starts afterwards, taps on views by id name, and what the top window shows.
 */
public class AppDriver {
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private Toast lastToast;
    private long clock = now();

    private static long now() {
        return System.nanoTime() / 1_000_000;
    }

    /** Starts the launcher activity as the phone's launcher does, the user allowing what the app asks for. */
    public Activity launch() throws Exception {
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent);
        settle(500);
        return controllers.get(0).get();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        controllers.add(Robolectric.buildActivity(type, intent).setup());
    }

    /** Runs the main looper for the given time, starting the activities the app asks for and ending finished ones. */
    public void settle(long millis) {
        long end = now() + millis;
        do {
            step();
        } while (now() < end);
    }

    /** Runs the main looper, its clock kept with the wall clock so that the app's timers fire in time. */
    private void step() {
        long elapsed = now() - clock;
        clock += elapsed;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(elapsed));
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            try {
                if (next.getComponent() == null) {
                    next.setComponent(next.resolveActivity(app.getPackageManager()));
                }
                if (next.getComponent() != null) {
                    start(next);
                }
            } catch (ClassNotFoundException ignored) {
                // an activity outside the app (installer, browser): nothing on this phone answers it
            }
        }
        for (ActivityController<? extends Activity> controller : new ArrayList<>(controllers)) {
            if (controller.get().isFinishing()) {
                controllers.remove(controller);
                controller.pause().stop().destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        try {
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

    /** Waits until a shown view with this id name is in a window, topmost window first. */
    public View waitFor(String idName, long timeoutMillis) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        long end = now() + timeoutMillis;
        while (true) {
            List<View> windows = windows();
            for (int i = windows.size() - 1; i >= 0 && id != 0; i--) {
                View view = windows.get(i).findViewById(id);
                if (view != null && view.isShown()) {
                    return view;
                }
            }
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
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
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
        List<View> windows = windows();
        if (!windows.isEmpty()) {
            collect(windows.get(windows.size() - 1), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The text of a toast shown since the last call, or null. */
    public String newToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast == lastToast) {
            return null;
        }
        lastToast = toast;
        String text = ShadowToast.getTextOfLatestToast();
        if ((text == null || text.isEmpty()) && toast.getView() != null) {
            List<String> texts = new ArrayList<>();
            collect(toast.getView(), texts);
            text = String.join(" ", texts);
        }
        return text;
    }

    /** Draws every shown window at its place on screen into one PNG. */
    public void screenshot(File file) throws IOException {
        List<View> windows = windows();
        if (windows.isEmpty()) {
            return;
        }
        View bottom = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, bottom.getWidth()), Math.max(1, bottom.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        int[] place = new int[2];
        for (View window : windows) {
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
