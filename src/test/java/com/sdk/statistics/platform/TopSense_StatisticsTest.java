/*
 * Checks that a click tracked with the business id "4a", which contains a letter, still reaches
 * the server: after start(), trackClick is called, and await polls the recorded events for a
 * module_click whose properties mention "banner23".
 */
package com.sdk.statistics.platform;

import com.sdk.openapi.SdkTestBase;
import com.sdk.statistics.ThirdStatisticsManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.GameSdkStub;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TopSense_StatisticsTest extends SdkTestBase {

    @Test
    public void clickWithALetteredBusinessIdIsTracked() {
        start();
        ThirdStatisticsManager.trackClick("banner23", "top", "4a", new JSONObject());
        await(() -> {
            // The list is streamed while its monitor is held.
            synchronized (GameSdkStub.trackedEvents) {
                return GameSdkStub.trackedEvents.stream().anyMatch(e -> e.get("event").getAsString().equals("module_click")
                        && e.getAsJsonObject("properties").toString().contains("banner23"));
            }
        });
    }
}
