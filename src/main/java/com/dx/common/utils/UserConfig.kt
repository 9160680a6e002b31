/*
 * Keeps session and device values as delegated properties, each backed by a Preference in one
 * shared file. The save methods copy a bean into these properties by reflection, matching each
 * bean field name to a property's delegate field. clearData resets every preference to its default
 * while keeping the device and channel values.
 */
package com.dx.common.utils

import android.content.Context
import com.dx.common.bean.UserInfo
import com.dx.common.bean.UserLoginBean
import com.briverio.common.base.BaseApp

object UserConfig {

    private val userFileName: String = "7ac66c0f148de9519b8bd264312c4d64"

    var token by userPreference("token", "")
    var phone by userPreference("phone", "")
    var shareUrl by userPreference("shareUrl", "")
    var locDeviceInfo by userPreference("locDeviceInfo", "")
    var trackingKey by userPreference("trackingKey", "")
    var jlChannel: String by userPreference("jlChannel", "")
    var jlVersion: String by userPreference("jlVersion", "")
    var tkDeviceId: String by userPreference("tkDeviceId", "")


    /**
     * Default arguments put every property in the same file and bind it to the application
     * context, which is read when UserConfig is first initialized.
     */
    fun <T : Any> userPreference(
        name: String,
        defaultValue: T,
        defaultFileName: String = userFileName,
        context: Context = BaseApp.application
    ): Preference<T> = Preference(context, name, defaultValue, defaultFileName)


    /**
     * 是否登录
     */
    fun isLogin() = token.isNotEmpty()


    /**
     * 按字段名将登录信息写入对应的偏好委托
     */
    fun saveUserLoginBean(userBean: UserLoginBean) {
        val clazz = userBean::class.java
        val fields = clazz.declaredFields

        var value: Any? = null
        fields.forEach {
            try {
                val fdName: String = it.name
                // Kotlin keeps a delegated property's delegate in a field named after the property
                // plus $delegate, so bean field token finds token$delegate. A bean field with no
                // matching property throws NoSuchFieldException, which the catch skips.
                val name: String = fdName + "\$delegate"

                val declaredField = UserConfig::class.java.getDeclaredField(name)

                it.isAccessible = true
                value = it.get(userBean)
                // Null bean values are skipped, so the stored preference keeps its old value. The
                // !! is needed because value is a var captured by the lambda.
                if (value != null) {
                    declaredField.isAccessible = true
                    val preference = declaredField.get(this)
                    if (preference is Preference<*>) {
                        preference as Preference<Any>
                        preference.saveValue(value!!)
                    }
                    declaredField.isAccessible = false
                }
                it.isAccessible = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 保存用户信息
     */
    fun saveUserBean(userBean: UserInfo) {
        val clazz = userBean::class.java
        val fields = clazz.declaredFields
        var value: Any? = null
        fields.forEach {
            try {
                val fdName: String = it.name
                val name: String = fdName + "\$delegate"

                // Uses the same name mapping as saveUserLoginBean, applied to UserInfo fields.
                val declaredField = UserConfig::class.java.getDeclaredField(name)

                it.isAccessible = true
                value = it.get(userBean)
                if (value != null) {
                    declaredField.isAccessible = true
                    val preference = declaredField.get(this)
                    if (preference is Preference<*>) {
                        preference as Preference<Any>

                        preference.saveValue(value!!)
                    }
                    declaredField.isAccessible = false
                }
                it.isAccessible = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun clearData() {
        token = ""
        clearUserData()
    }

    /**
     * 重置所有偏好为默认值，保留设备与渠道信息
     */
    private fun clearUserData() {
        // The reset loop below also resets these five values, so they are read first and written
        // back afterwards.
        val locDeviceInfo = locDeviceInfo
        val trackingKey = trackingKey
        val jlChannel = jlChannel
        val jlVersion = jlVersion
        val tkDeviceId = tkDeviceId

        UserConfig::class.java.declaredFields?.forEach {
            // Only delegate fields of type Preference are reset; other fields of this object are
            // skipped.
            if (it.type == Preference::class.java) {
                it.isAccessible = true
                val preference = it.get(this)
                if (preference is Preference<*>) {
                    preference as Preference<Any>
                    if (preference.default != null) {
                        preference.saveValue(preference.default)
                    }
                }
                it.isAccessible = false
            }
        }

        this.locDeviceInfo = locDeviceInfo
        this.trackingKey = trackingKey
        this.jlChannel = jlChannel
        this.jlVersion = jlVersion
        this.tkDeviceId = tkDeviceId
    }


}
