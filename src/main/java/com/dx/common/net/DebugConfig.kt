/*
 * Holds the string that an EasyClient debug block fills in.
 */
package com.dx.common.net

class DebugConfig {
    var result: String = ""
}
