/*
 * Maps header names to values that EasyClient sends with requests.
 */
package com.dx.common.net

class HeaderMap(data: MutableMap<String, String> = HashMap()) : ClientMap<String>(data) {

}
