/*
 * Downloads an APK from a URL into one fixed file under the app's root folder and passes it to
 * VersionUtil for install. silentDownload prepares the folder and an empty placeholder file. It
 * then starts a coroutine that shows a toast on the main thread, runs silentDownloadApk on the IO
 * dispatcher and installs when a file comes back. isDownloading and downJob are shared state:
 * silentDownload sets them, and the coroutine's end or cancelDownload clears them. deleteFile
 * removes the same file by the same path.
 */
package com.jalvirio.micro_mrxz.util

import android.text.TextUtils
import com.jalvirio.common.base.app.AppLifecycleCallbacks
import com.jalvirio.common.utils.FileUtils
import com.jalvirio.common.utils.ToastUtils
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.app.CloudApp
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object UpdateUtil {

    /**
     * Set true only after the placeholder file is created; cleared by an empty URL, the end of the
     * download coroutine or cancelDownload.
     */
    var isDownloading=false
    /**
     * Holds the running download coroutine so cancelDownload can reach it.
     */
    var downJob:Job?=null

    fun silentDownload(url:String){
        // An empty URL starts nothing and resets the flag, so anyone reading isDownloading sees it
        // as idle.
        if (TextUtils.isEmpty(url)){
            isDownloading=false
            return
        }

        val address = FileUtils.getRootFilePath(CloudApp.appInstance) + "apk/cloud_app_wd.apk"
        val file= File(address)
        // Any earlier APK is removed first; the install shortcut below runs only if the delete
        // left the file in place.
        file.delete()
        if (file.exists()){
            VersionUtil.installApk()
            return
        }
        if (!file.parentFile.exists()){
            // If mkdirs fails, nothing is started and isDownloading keeps its previous value.
            if (file.parentFile.mkdirs()){
                try {
                    if (file.createNewFile()){
                        isDownloading=true
                        downJob = CoroutineScope(Dispatchers.Main).launch {
                            ToastUtils.getInstance(AppLifecycleCallbacks.getTopActivity()).showToast("开始下载游戏!")
                            val apk = withContext(Dispatchers.IO) {
                                //执行异步操作,下载Apk并返回文件
                                silentDownloadApk(url)
                            }
                            isDownloading=false
                            //在主线程接收耗时操作返回的数据
                            if (apk != null && apk.exists()) {
                                //下载成功，开始安装apk
                                VersionUtil.installApk()
                            }
                            // The coroutine clears its own handle once done, so a later
                            // cancelDownload finds nothing to stop.
                            downJob?.cancel()
                            downJob=null
                        }
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }else{
            // The folder already exists, so only the placeholder file is made; this branch starts
            // the same coroutine as the branch above.
            try {
                if (file.createNewFile()){
                    isDownloading=true
                    downJob = CoroutineScope(Dispatchers.Main).launch {
                        ToastUtils.getInstance(AppLifecycleCallbacks.getTopActivity()).showToast("开始下载游戏!")
                        val apk = withContext(Dispatchers.IO) {
                            //执行异步操作,下载Apk并返回文件
                            silentDownloadApk(url)
                        }
                        isDownloading=false
                        //在主线程接收耗时操作返回的数据
                        if (apk != null && apk.exists()) {
                            //下载成功，开始安装apk
                            VersionUtil.installApk()
                        }
                        downJob?.cancel()
                        downJob=null
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

    }

    /**
     * Resets both fields so the state reads as idle and a new silentDownload can set them again.
     */
    fun cancelDownload() {
        downJob?.cancel()
        downJob=null
        isDownloading=false
    }

    /**
     * Does blocking network and file I/O, so it is called on the IO dispatcher. It returns the
     * file after a 200 reply once the body is copied, and null for any other status or an
     * IOException; a partly written file can then stay on disk.
     */
    fun silentDownloadApk(urls: String): File? {
        val saveFileName = "cloud_app_wd.apk"
        var apkFile:File?=null
        //定义输入流，读取apk文件流
        var bis: InputStream? = null
        //定义文件输出流
        var fos: FileOutputStream? = null
        try {
            val url = URL(urls)
            val conn = url.openConnection() as HttpURLConnection
            //设置连接超时10秒
            conn.connectTimeout = 10000
            //设置获取方式为GET
            conn.requestMethod = "GET"
            //如果返回码为200，则执行下载，否则返回null
            if (HttpURLConnection.HTTP_OK == conn.responseCode) {
                val saveFileBasePath = FileUtils.getRootFilePath(CloudApp.appInstance) + "apk/"
                VersionUtil.createDirectory(saveFileBasePath)
                apkFile = File(saveFileBasePath, saveFileName)
                bis = BufferedInputStream(conn.inputStream)
                fos = FileOutputStream(apkFile)
                // contentLength is -1 when the server sends no length, so total is used only in
                // the log lines.
                val total = conn.contentLength
                var count = 0
                //每次从输入流中读取1kb数据
                val bt = ByteArray(1024)
                var reads: Int
                DLogan.THREE("UpdateUtil-silentDownloadApk-下载进度开始:$count/$total")
                // read returns the number of bytes put in bt, up to 1024, or -1 at end of stream;
                // only that many bytes are written, so a 2500-byte body gives writes of 1024, 1024
                // and 452.
                while (bis.read(bt).also { reads = it } != -1) {
                    //每次读取完成，计算累加下载量
                    count += reads
                    //将读取到的流写入文件
                    fos.write(bt, 0, reads)
                }
                DLogan.THREE("UpdateUtil-silentDownloadApk-下载完成:$count/$total")
            } else {
                // The finally block still runs here, but both streams are still null.
                return null
            }
        } catch (e: IOException) {
            // Clearing the result makes the caller skip the install after a failed download.
            apkFile=null
            DLogan.THREE("UpdateUtil-silentDownloadApk-下载异常1")
        } finally {
            //释放资源
            fos?.let {
                try {
                    it.flush()
                    it.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                    DLogan.THREE("UpdateUtil-silentDownloadApk-下载异常2")
                }
            }

            bis?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                    DLogan.THREE("UpdateUtil-silentDownloadApk-下载异常3")
                }
            }

        }
        return apkFile
    }

    /**
     * Deletes only a regular file with content, so an empty placeholder left by silentDownload
     * stays.
     */
    fun deleteFile(){
        val address = FileUtils.getRootFilePath(CloudApp.appInstance) + "apk/cloud_app_wd.apk"
        val file= File(address)
        if (file.exists()&&file.isFile&&file.length()>0){
            file.delete()
        }
    }
}
