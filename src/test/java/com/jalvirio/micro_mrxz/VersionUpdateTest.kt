/*
 * Sets BackendStub to offer version code 2, so agreeing on the splash brings up the update dialog,
 * and tapping its refresh row starts the download. The forced-update test then checks the APK
 * written under the app's root path. The missing-update test only checks that the download dialog
 * goes away.
 */
package com.jalvirio.micro_mrxz

import com.jalvirio.common.utils.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.BackendStub
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VersionUpdateTest : AppTestBase() {

    @Test
    fun aForcedUpdateDownloadsTheNewVersion() {
        BackendStub.latestVersionCode = 2
        tap("btn_agree")
        await("the update dialog") { shows("新版本 2") }
        tap("ll_refresh")
        // The file name carries the offered version, 2, under the apk folder of the app's root
        // file path.
        val apk = File(FileUtils.getRootFilePath(splash) + "apk/cloud_app_wd-2.apk")
        // The download counts as finished once the progress text is gone and the file has content.
        await("the download") { !shows("正在下载") && apk.length() > 0 }
        // The expected size is tied to the download path: its 34 characters times 1024 give 34816
        // bytes.
        assertEquals("/cgame/download/cloud_app_wd-2.apk".length * 1024L, apk.length())
    }

    @Test
    fun aMissingUpdateClosesTheDownloadDialog() {
        BackendStub.latestVersionCode = 2
        // With the update missing on the stub, no file is checked; the dialog closing is the whole
        // expectation.
        BackendStub.updateMissing = true
        tap("btn_agree")
        await("the update dialog") { shows("新版本 2") }
        tap("ll_refresh")
        await("the download dialog closed") { !shows("正在下载") }
    }
}
