/*
 * Robolectric tests of UserConfig alone, without AppTest's setup. user() lists what clearData must
 * empty and device() what it must keep. The second test shows saveUserBean leaving phone untouched
 * when the parsed answer lacks it.
 */
package com.briverio.nativeapp

import com.dx.common.bean.UserInfo
import com.dx.common.bean.UserLoginBean
import com.dx.common.utils.UserConfig
import com.dx.common.utils.gson.GsonUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The saved user: beans saved field by field, and the reset of logout keeping device and channel. */
@RunWith(RobolectricTestRunner::class)
class UserConfigTest {

    private fun user() = listOf(UserConfig.token, UserConfig.phone, UserConfig.shareUrl)

    private fun device() = listOf(UserConfig.locDeviceInfo, UserConfig.trackingKey, UserConfig.jlChannel, UserConfig.jlVersion)

    @Test
    fun clearDataResetsTheUserAndKeepsDeviceAndChannel() {
        // Saving the two beans fills token, phone and shareUrl, one field each.
        UserConfig.saveUserLoginBean(UserLoginBean("tok-1"))
        UserConfig.saveUserBean(UserInfo("13800138000", "http://127.0.0.1/share/1"))
        UserConfig.locDeviceInfo = "pixel"
        UserConfig.trackingKey = "tk"
        UserConfig.jlChannel = "huawei"
        UserConfig.jlVersion = "2"
        assertEquals(listOf("tok-1", "13800138000", "http://127.0.0.1/share/1"), user())
        UserConfig.clearData()
        assertEquals(listOf("", "", ""), user())
        assertEquals(listOf("pixel", "tk", "huawei", "2"), device())
    }

    @Test
    fun fieldMissingFromTheAnswerKeepsItsValue() {
        UserConfig.phone = "13900139000"
        // The JSON has no phone key; the phone saved before must survive the save while shareUrl
        // takes the new value.
        UserConfig.saveUserBean(GsonUtils.fromSafeJson<UserInfo>("""{"shareUrl":"http://127.0.0.1/share/2"}""", UserInfo::class.java)!!)
        assertEquals(listOf("13900139000", "http://127.0.0.1/share/2"), listOf(UserConfig.phone, UserConfig.shareUrl))
    }
}
