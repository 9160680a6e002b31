/*
 * Holds one shared counter whose getter and setter are synchronized.
 */
package com.dx.common.config

object Constant {
    @get:Synchronized
    @set:Synchronized
    var sendCont = 0
}
