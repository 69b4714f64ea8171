package com.jalvirio.micro_mrxz.start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import stubserver.GameSdkStub;
import stubserver.PaasStub;
import stubserver.StubServer;

/**
 * The start command (README): the stand-in server, then the app as a phone starts it (the manifest's
 * Application, then the launcher activity), then the steps named in -Dtaps (comma separated; commas inside braces
 * belong to the step), each on the top window once it shows: a view id name taps it, `id=text` types the text into
 * that field, and the phone's, the player's and the cloud game's part: back, home, front, lock, unlock, net:off,
 * net:on, wait:MS, sms:ID, game:{json}, stall. After each step it prints the top window's texts, the toasts shown
 * and what the app opened outside itself, and saves a screenshot under target/start/. Not a test: surefire runs
 * it only when named with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppDriver.ShownToasts.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer.start();
        AppDriver driver = new AppDriver();
        driver.launch();
        // -Dsettle and -Dwait in ms, 2000 and 30000 by default: the pause after each step, and the
        // wait for a view.
        long settle = Long.getLong("settle", 2000);
        long wait = Long.getLong("wait", 30000);
        driver.settle(settle);
        report(driver, 0, "start");
        // the app may end its own process (back twice on the splash): the run ends there, as the phone's does
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("the app ended its process");
            }
        });
        try {
            play(driver, settle, wait);
        } catch (SecurityException e) {
            System.out.println("== " + e.getMessage());
        } finally {
            // Removed even after a failure, so the JVM can exit afterwards.
            System.setSecurityManager(null);
        }
    }

    private static void play(AppDriver driver, long settle, long wait) throws Exception {
        int number = 1;
        for (String step : steps(System.getProperty("taps", ""))) {
            // Split at the first colon only, so game:{json} keeps the colons inside its JSON.
            String[] command = step.split(":", 2);
            String[] field = step.split("=", 2);
            // a command with a value is named with its colon (a view id never has one)
            String name = command.length == 2 && !command[0].contains("=") ? command[0] + ":" : step;
            switch (name) {
                case "back":
                    driver.back();
                    break;
                case "home":
                    driver.home();
                    break;
                case "front":
                    driver.front();
                    break;
                case "lock":
                case "unlock":
                    driver.screen(step.equals("unlock"));
                    break;
                case "stall":
                    PaasStub.stall();
                    break;
                case "net:":
                    driver.network(command[1].equals("on"));
                    break;
                case "wait:":
                    driver.settle(Long.parseLong(command[1]));
                    break;
                case "sms:":
                    driver.type(command[1], GameSdkStub.lastSmsCode, wait);
                    break;
                case "game:":
                    PaasStub.send(command[1]);
                    break;
                default:
                    // A name ending in a colon that no case above handles.
                    if (name.endsWith(":")) {
                        throw new IllegalArgumentException("unknown step " + step);
                    } else if (field.length == 2) {
                        // Split at the first '=', so the typed text may hold more of them.
                        driver.type(field[0], field[1], wait);
                    } else {
                        driver.tap(step, wait);
                    }
            }
            driver.settle(settle);
            report(driver, number++, step);
        }
    }

    /** The steps, split at the commas outside braces. */
    private static List<String> steps(String taps) {
        List<String> steps = new ArrayList<>();
        int depth = 0;
        StringBuilder step = new StringBuilder();
        // The trailing comma flushes the last step.
        for (char c : (taps + ",").toCharArray()) {
            if (c == ',' && depth == 0) {
                // Blank steps are dropped; ",," or an empty -Dtaps gives none.
                if (!step.toString().trim().isEmpty()) {
                    steps.add(step.toString().trim());
                }
                step.setLength(0);
                continue;
            }
            // Commas inside braces do not split, e.g. "game:{a:1,b:2},back" gives two steps.
            depth += c == '{' ? 1 : c == '}' ? -1 : 0;
            step.append(c);
        }
        return steps;
    }

    private static void report(AppDriver driver, int step, String name) throws Exception {
        System.out.println("== step " + step + ": " + name);
        for (String text : driver.texts()) {
            System.out.println("   " + text);
        }
        for (String toast : driver.newToasts()) {
            System.out.println("   [toast] " + toast);
        }
        for (String intent : driver.newOpened()) {
            System.out.println("   [opens] " + intent);
        }
        // The file takes the text before the first '=' or ':', e.g. step 3 "net:off" is saved as
        // 03-net.png.
        String file = name.split("[=:]", 2)[0];
        File shot = new File("target/start", String.format("%02d-%s.png", step, file));
        driver.screenshot(shot);
        System.out.println("   screenshot: " + shot);
    }
}
