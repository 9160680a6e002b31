package com.dx.common.net

/**
 * All map operations delegate to data, so writes land in the passed map.
 */
open class ClientMap<T>(data: MutableMap<String, T> = HashMap()) :
    MutableMap<String, T> by data {
    fun map(map: Map<String, T>) {
        putAll(map)
    }

    // Null values are skipped instead of being stored.
    infix fun String.to(value: T?) {
        if (value != null) {
            put(this, value)
        }
    }
}
