// Stand-in for the relocated Logan log SDK (com.dy.logan, not served here): appends each line to the
// day's file (yyyy-MM-dd) under the configured path and hands day files to an uploader.
package com.dy.logan;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class Logan {
    private static LoganConfig sConfig;
    private static Writer sWriter;
    private static String sWriterDay;

    private Logan() {
    }

    public static synchronized void init(LoganConfig config) {
        sConfig = config;
        close();
    }

    public static synchronized void w(String log, int type) {
        if (sConfig == null || sConfig.path == null) {
            return;
        }
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        try {
            if (!day.equals(sWriterDay)) {
                close();
                File dir = new File(sConfig.path);
                dir.mkdirs();
                sWriter = new FileWriter(new File(dir, day), true);
                sWriterDay = day;
            }
            // This stub writes each line as plain text, synchronously; the real Logan compresses
            // and encrypts logs with the configured key and IV.
            sWriter.write(System.currentTimeMillis() + "\t" + type + "\t" + log + "\n");
        } catch (IOException e) {
            close();
        }
    }

    public static synchronized void f() {
        try {
            if (sWriter != null) {
                sWriter.flush();
            }
        } catch (IOException e) {
            close();
        }
    }

    /** Hands each existing day file to the runnable, on a worker thread. */
    public static void s(String[] dates, final SendLogRunnable runnable) {
        if (sConfig == null || runnable == null) {
            return;
        }
        f();
        for (String date : dates) {
            final File file = new File(sConfig.path, date);
            if (file.isFile()) {
                new Thread(() -> {
                    synchronized (runnable) {
                        runnable.setSendLogFile(file);
                        runnable.run();
                    }
                }, "logan-send").start();
            }
        }
    }

    private static void close() {
        try {
            if (sWriter != null) {
                sWriter.close();
            }
        } catch (IOException ignored) {
        }
        sWriter = null;
        sWriterDay = null;
    }
}
