/*
 * Robolectric tests that set the stub server's version and compel values, open the main page and
 * follow the popup titled by title. A download is checked by fetching app-2.apk straight from the
 * server and comparing it byte for byte with the single app_ file in the activity's external
 * downloads folder.
 */
package com.briverio.nativeapp

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.widget.ProgressBar
import com.dx.common.bean.Version
import com.dx.common.utils.upDateApk.ApkUpDateManage
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The version check at the main page, the update popup and the download. */
class UpdateTest : AppTest() {

    private val title = "发现新版本"

    /**
     * Signs in and opens MainActivity with type 0, returning the activity itself.
     */
    private fun openMain(): MainActivity {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("type", 0)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Null when the folder is missing or holds no app_ file or more than one.
     */
    private fun apk(main: MainActivity): File? =
        main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.listFiles { _, name -> name.startsWith("app_") }?.singleOrNull()

    private fun served(): ByteArray = OkHttpClient().newCall(Request.Builder().url("${server.url}download/app-2.apk").build())
        .execute().body()!!.bytes()

    private fun allowStorage() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @Test
    fun forcedUpdateDownloadsWithProgress() {
        // compel 1 makes the update forced: the popup offers no later option.
        server.version = 2
        server.compel = 1
        allowStorage()
        val main = openMain()
        Screen.waitFor { title in Screen.texts() }
        assertTrue("APP有新版本哟\n版本号:2" in Screen.texts())
        assertFalse("以后再说" in Screen.texts())
        Screen.click("立即更新")
        val bytes = served()
        // Waits until the file has the served size and the button text is back, which the popup
        // shows once the download is done.
        Screen.waitFor { apk(main)?.length() == bytes.size.toLong() && "立即更新" in Screen.texts() }
        Screen.idle(100)
        assertArrayEquals(bytes, apk(main)!!.readBytes())
        // The popup stays with the finished progress and offers the update again.
        assertEquals(100, (Screen.views().first { it is ProgressBar } as ProgressBar).progress)
        assertTrue(Screen.texts().containsAll(listOf(title, "立即更新")))
        assertFalse(Screen.texts().any { it.startsWith("更新中") })
    }

    @Test
    fun optionalUpdateAsksForStorageThenRunsInTheBackground() {
        server.version = 2
        val main = openMain()
        Screen.waitFor { title in Screen.texts() }
        // The user refuses storage: a message, the popup stays.
        Screen.click("立即更新")
        val ask = Screen.open()!!
        val request = shadowOf(ask).lastRequestedPermission
        assertTrue(Manifest.permission.WRITE_EXTERNAL_STORAGE in request.requestedPermissions)
        // Every requested permission is refused, so the popup must stay and say why.
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        Screen.idle()
        assertEquals("请授予版本更新存储权限", lastToast())
        assertTrue(title in Screen.texts())
        // Allowed: the popup closes and the package arrives in the background.
        allowStorage()
        // With storage granted, the same tap closes the popup within 500 ms and downloads in the
        // background.
        Screen.click("立即更新")
        assertEquals("正在后台更新中", lastToast())
        Screen.idle(500)
        assertFalse(title in Screen.texts())
        val bytes = served()
        Screen.waitFor { apk(main)?.length() == bytes.size.toLong() }
        assertArrayEquals(bytes, apk(main)!!.readBytes())
    }

    @Test
    fun noNewerVersionShowsNothing() {
        val main = openMain()
        var checked: Triple<File?, Version?, Boolean>? = null
        // Calls the check directly; with the server at its default, the callback gets no file,
        // version 1 and false, and no popup follows.
        ApkUpDateManage.getInstance().checkApk(main, 0) { file, bean, update -> checked = Triple(file, bean, update) }
        Screen.waitFor { checked != null }
        assertEquals(Triple(null, "1", false), checked!!.let { Triple(it.first, it.second?.version, it.third) })
        Screen.idle(500)
        assertFalse(title in Screen.texts())
    }
}
