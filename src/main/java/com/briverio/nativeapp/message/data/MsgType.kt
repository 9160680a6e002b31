/*
 * Lists the three message kinds a message can have: SENDER, RECEIVER and NORMAL_Q.
 */
package com.briverio.nativeapp.message.data

enum class MsgType {
    SENDER,
    RECEIVER,
    NORMAL_Q
}
