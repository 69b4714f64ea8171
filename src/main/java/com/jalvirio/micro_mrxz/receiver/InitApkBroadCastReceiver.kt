/*
 * Reacts to a package-install status broadcast by logging its status and message, and on status 1
 * removes the downloaded APK kept under the app's root file path.
 */
package com.jalvirio.micro_mrxz.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jalvirio.common.utils.FileUtils
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.app.CloudApp
import java.io.File

class InitApkBroadCastReceiver :BroadcastReceiver(){

    override fun onReceive(context: Context?, intent: Intent) {
        // A missing status extra falls back to 0, which matches no branch below.
        val extra_status = intent.getIntExtra("android.content.pm.extra.STATUS",0)
        val extra_status_message = intent.getStringExtra("android.content.pm.extra.STATUS_MESSAGE")
        DLogan.THREE("----------installApkFast:extra_status:"+extra_status+"，extra_status_message："+extra_status_message)
        when(extra_status){
            1->{
                val path = FileUtils.getRootFilePath(CloudApp.appInstance)+"apk/cloud_app_wd.apk"
                val file = File(path)
                // Only a non-empty regular file is deleted; a zero-length file or a directory is
                // left in place.
                if (file.exists() && file.isFile){
                    if (file.length()>0){
                        file.delete()
                    }
                }
            }
        }
    }
}
