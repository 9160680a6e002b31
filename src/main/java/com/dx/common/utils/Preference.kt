package com.dx.common.utils

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * SharedPreferences-backed delegate: the value lives under [name] in the file [fileName], and
 * reads give [default] until something is saved. Supports String, Int, Long, Float and Boolean.
 */
class Preference<T>(
    private val context: Context,
    val name: String,
    val default: T,
    private val fileName: String
) : ReadWriteProperty<Any?, T> {

    /** Looked up on each access, so no stale instance is kept. */
    private val prefs get() = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = findValue()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = saveValue(value)

    @Suppress("UNCHECKED_CAST")
    private fun findValue(): T = with(prefs) {
        // Dispatches on the type of default, so the stored key must hold that type; a key saved as
        // another type makes the SharedPreferences getter throw.
        when (default) {
            is String -> getString(name, default)
            is Int -> getInt(name, default)
            is Long -> getLong(name, default)
            is Float -> getFloat(name, default)
            is Boolean -> getBoolean(name, default)
            else -> throw IllegalArgumentException("Unsupported preference type: $name")
        } as T
    }

    fun saveValue(value: T) {
        val editor = prefs.edit()
        // Dispatches on the value, so saving null throws IllegalArgumentException even for a
        // String delegate.
        when (value) {
            is String -> editor.putString(name, value)
            is Int -> editor.putInt(name, value)
            is Long -> editor.putLong(name, value)
            is Float -> editor.putFloat(name, value)
            is Boolean -> editor.putBoolean(name, value)
            else -> throw IllegalArgumentException("Unsupported preference type: $name")
        }
        // apply writes to disk in the background; reads right after already see the new value.
        editor.apply()
    }
}
