package com.jalvirio.micro_mrxz.start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubserver.StubServer;

/**
 * The start command (README): the stand-in server, then the app as a phone starts it (the manifest's
 * Application, then the launcher activity), then the taps named in -Dtaps (view id names, comma separated; `id=text`
 * types the text into that field), each on the top window once it shows. After each step it prints the top window's texts and any toast, and saves a
 * screenshot under target/start/. Not a test: surefire runs it only when named with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer.start();
        AppDriver driver = new AppDriver();
        driver.launch();
        driver.settle(Long.getLong("settle", 2000));
        report(driver, 0, "start");
        String taps = System.getProperty("taps", "");
        int step = 1;
        for (String tap : taps.split(",")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            String[] field = tap.trim().split("=", 2);
            if (field.length == 2) {
                driver.type(field[0], field[1], Long.getLong("wait", 30000));
            } else {
                driver.tap(field[0], Long.getLong("wait", 30000));
            }
            driver.settle(Long.getLong("settle", 2000));
            report(driver, step++, field[0]);
        }
    }

    private static void report(AppDriver driver, int step, String name) throws Exception {
        System.out.println("== step " + step + ": " + name);
        for (String text : driver.texts()) {
            System.out.println("   " + text);
        }
        String toast = driver.newToast();
        if (toast != null) {
            System.out.println("   [toast] " + toast);
        }
        File shot = new File("target/start", String.format("%02d-%s.png", step, name));
        driver.screenshot(shot);
        System.out.println("   screenshot: " + shot);
    }
}
