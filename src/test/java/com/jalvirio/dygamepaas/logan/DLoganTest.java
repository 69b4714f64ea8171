/*
 * Checks that DLogan.report uploads the day's log for the set user. The log library is set up with
 * DLogan's cache and log paths, DLogan gets the local upload URL and a user id, one line is
 * written through SEVEN, and report is called. The test polls for up to 10 s, resets the library
 * to a default config, and expects one upload that starts with today's yyyy-MM-dd date and a
 * newline and contains the line.
 */
package com.jalvirio.dygamepaas.logan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dy.logan.Logan;
import com.dy.logan.LoganConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import stubserver.PaasStub;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DLoganTest {

    @Test
    public void reportUploadsTodaysLogForTheUser() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Logan.init(new LoganConfig.Builder().setCachePath(DLogan.getCachePath(app)).setPath(DLogan.getPath(app)).build());
        DLogan.init(app);
        DLogan.setIp("http://127.0.0.1:18080/logan/upload.json");
        DLogan.setUserId("log-user");
        DLogan.SEVEN("a line to upload");
        DLogan.report();
        // The list is fetched once and only checked again, so it must reflect uploads that arrive
        // later.
        List<String> uploads = PaasStub.uploadedLogs("log-user");
        for (long end = System.currentTimeMillis() + 10000; uploads.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        // Resetting before the assertions leaves the library reset even when an assertion fails.
        Logan.init(new LoganConfig.Builder().build());
        assertEquals(1, uploads.size());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(uploads.get(0).startsWith(today + "\n") && uploads.get(0).contains("a line to upload"));
    }
}
