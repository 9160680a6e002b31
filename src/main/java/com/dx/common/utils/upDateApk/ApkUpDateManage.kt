/*
 * Asks the server for the latest build of one app type and compares its version with the installed
 * version code. When the server build is newer, it deletes earlier "app_" files in the downloads
 * folder and hands the caller a fresh target file. The caller gets one callback with that file,
 * the server bean and an update flag, and can then pass the file and a URL to downloadApk.
 * downloadApk streams the APK and can show progress in a notification, always under a single
 * random id. When the download finishes it reports completion and can start the install.
 */
package com.dx.common.utils.upDateApk

import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.IntentUtils
import com.dx.common.bean.Version
import com.dx.common.net.EasyClient
import com.dx.common.net.Method
import com.dx.common.net.RequestBase
import com.dx.common.net.download.downloadFile
import com.dx.common.network.NetApi
import com.dx.common.network.NetConfig.appConfig
import com.dx.common.utils.gson.GsonUtils
import com.dx.common.utils.upDateApk.notification.SimpleNotificationBuilder
import com.google.gson.reflect.TypeToken
import com.briverio.common.R
import com.briverio.common.base.BaseApp
import java.io.File
import java.util.Random

/**
 * APK 版本检查与下载更新
 */
class ApkUpDateManage {

    companion object {

        /**
         * Set only by getInstance, which checks it a second time inside synchronized so that two
         * first calls at the same moment still create one instance.
         */
        private var mApkUpDateManage: ApkUpDateManage? = null

        fun getInstance(): ApkUpDateManage {
            if (mApkUpDateManage == null) {
                synchronized(this) {
                    if (mApkUpDateManage == null) {
                        mApkUpDateManage = ApkUpDateManage()
                    }
                }
            }
            return mApkUpDateManage!!
        }
    }

    /**
     * Sends a POST with the JSON body {"appType": appType}, bound to the activity's lifecycle. The
     * callback gets (file, bean, true) when an update is needed, (null, bean, false) when the
     * installed build is current, and (null, null, false) when there is no data or an error.
     */
    fun checkApk(activity: AppCompatActivity,
                 appType: Int,
                 onCheckApkSucceed: (file: File?, bean: Version?, isUpDate: Boolean) -> Unit) {

        val map = hashMapOf<String, Any>()
        map["appType"] = appType
        val client = EasyClient<Version>()
                .initTypeToken(object : TypeToken<RequestBase<Version>>() {})
                .appConfig()
                .setUrl(NetApi.getRealApi(NetApi.versionUpdate))
                .setJsonParams(GsonUtils.toJson(map))
                .setOnResult { _, request, _, _ ->
                    val bean = request.data
                    if (bean != null) {
                        if (needUpdateApk(bean)) {
                            // The timestamp keeps every name unique: at 5000 millis with version
                            // "12" the name is app_500012.apk. The file itself is not created
                            // here.
                            val filePath =
                                    "${activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath}/app_${System.currentTimeMillis()}${bean.version}.apk"
                            val fileLoad = File(filePath)
                            // Deletes every "app_" file in the folder, so the folder holds only
                            // the download that is about to start.
                            if (fileLoad.parentFile.exists()) {
                                val oldApkFiles = fileLoad.parentFile.listFiles { _, name -> name.startsWith("app_") }
                                oldApkFiles.forEach { file ->
                                    file.delete()
                                }
                            }
                            //检查更新apk回调（apk 加载路径，bean 实体，isUpDate 是否更新）
                            onCheckApkSucceed(fileLoad, bean, true)
                        } else {
                            //检查更新apk回调（apk 加载路径，bean 实体，isUpDate 是否更新）
                            onCheckApkSucceed(null, bean, false)
                        }
                    } else {
                        //检查更新apk回调（apk 加载路径，bean 实体，isUpDate 是否更新）
                        onCheckApkSucceed(null, null, false)
                    }
                }.setOnError {
                    //检查更新apk回调（apk 加载路径，bean 实体，isUpDate 是否更新）
                    onCheckApkSucceed(null, null, false)
                }.setMethod(Method.POST)
                .setLifecycle(activity.lifecycle)
        client.asyn()
    }

    /**
     * 根据当前app版本号和服务器最新版本号比较，是否需要更新
     * @param apkInfoBean 服务器下发bean
     * @return true 需要更新 false不需要更新
     */
    fun needUpdateApk(apkInfoBean: Version): Boolean {
        // Uses a strict less-than, so an equal version never updates: installed 11 against "12"
        // gives true, and 12 against "12" gives false. The server version is a string parsed with
        // toInt, which throws on non-numeric text.
        return ApkUtil.getApplicationVersionCode(BaseApp.application) < // app 当前版本号
                apkInfoBean.version.toInt()// 服务器线上最新app版本号
    }


    /**
     * 下载app
     * @param file 保存的 file 对象
     * @param url 下载地址
     * @param isShowNotify 是否在通知栏显示下载进度
     * @param notificationIcon 通知栏图标
     * @param isInstallApp 下载完成后是否自动安装 APP
     * @param onDownload 下载进度监听回调
     * @param onComplete 下载完成回调
     */
    fun downloadApk(file: File, url: String,
                    isShowNotify:Boolean=true,
                    notificationIcon: Int = R.mipmap.ic_launcher,
                    isInstallApp: Boolean = true,
                    onDownload: ((Long,Long)->Unit)? =null,
                    onComplete:((File)->Unit)?=null) {
        // The id is in 0..65535 and is reused by every send below, so each progress and finish
        // update replaces the same notification.
        val notificationId = Random().nextInt(65536)
        var builder: SimpleNotificationBuilder? = null;if( isShowNotify){
                /* 创建通知 */
                builder = SimpleNotificationBuilder(BaseApp.application, notificationIcon, "正在更新(0%)", "")
                // The first notification shows 0%, stays after a tap, and opens the current top
                // activity's class when tapped.
                builder.setTicker("")
                        .setLargeIcon(BitmapFactory.decodeResource(BaseApp.application.resources, notificationIcon))
                        .configureNotificationAsDefault()
                        .setProgress(100, 0, false)
                        .setAutoCancel(false)
                        .setContentIntent(PendingIntent.getActivity(BaseApp.application, 0,//设置点击通知栏时的意图，点击会打开当前栈顶的页面
                                Intent(BaseApp.application, ActivityUtils.getTopActivity()::class.java), 0))
                        .setDefaults(NotificationCompat.DEFAULT_LIGHTS)//设置提醒方式为呼吸灯，不管是通知栏还是HUD还是悬浮弹窗
                        .setPriority(NotificationCompat.PRIORITY_MAX)//设置为悬浮弹窗
                        .send(notificationId)}
        var oldProgress = -1
        // Keeps any URL that starts with "http" in any case, which covers https. Any other URL is
        // replaced by an empty string.
        val downloadUrl = if (url.startsWith("http", true)) url else ""
        downloadUrl.downloadFile(file, onDownloading = { current: Long, total: Long ->
            onDownload?.invoke(current,total)
            if(isShowNotify&&builder!=null){
            // Multiplies before dividing so that integer division keeps the percent: 512 of 2048
            // bytes gives 51200 / 2048 = 25.
            val progress = (100 * current / total).toInt()
            // onDownload has already seen this chunk, so skipping here only stops the notification
            // from being reposted when the percent has not changed.
            if (progress == oldProgress) return@downloadFile
            oldProgress = progress
            /* 重新显示进度 */
            builder.setContentTitle("正在更新(${progress}%)")
                    .setLargeIcon(BitmapFactory.decodeResource(BaseApp.application.resources, notificationIcon))
                    .setProgress(100, progress, false)
                    .send(notificationId)}
        }, onFinish = {
            onComplete?.invoke(file)
            if(isShowNotify&&builder!=null){/* 下载完成 */
            // By now onComplete has already been called. The final notification clears when tapped
            // and opens the install intent for the file, and the install also starts right away if
            // isInstallApp is true.
            builder.apply {
                setContentTitle("正在更新(100%)")
                setContentText("下载完成，点击安装")
                setTicker("下载完成，点击安装")
                setProgress(100, 100, false)
                setContentIntent(PendingIntent.getActivity(BaseApp.application, 0,
                        IntentUtils.getInstallAppIntent( file),
                        0))
                setAutoCancel(true)
                send(notificationId)
            }}
            if (isInstallApp) AppUtils.installApp(file)
        })
    }
}
