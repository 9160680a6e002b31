/*
 * Holds request parameters as a string-to-string map, backed by a new HashMap unless one is passed
 * in, with lookups and removal passing straight to ClientMap.
 */
package com.dx.common.net

/**
 * 请求接口的参数
 */
class ParamsMap(data:MutableMap<String,String> = HashMap()):ClientMap<String>(data) {

    /**
     * These overrides only delegate to ClientMap.
     */
    override fun containsValue(value: String): Boolean {
        return super.containsValue(value)
    }

    override fun get(key: String): String? {
        return super.get(key)
    }

    override fun getOrDefault(key: String, defaultValue: String): String {
        return super.getOrDefault(key, defaultValue)
    }

    override fun remove(key: String): String? {
        return super.remove(key)
    }

}
