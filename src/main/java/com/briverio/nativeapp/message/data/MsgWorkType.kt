/*
 * Lists the four work states a message can be in, from WAITING through FAIL.
 */
package com.briverio.nativeapp.message.data

enum class MsgWorkType {
    WAITING,
    SUCEESS,
    SUCEESS2,
    FAIL
}
