/*
 * Holds one message's text, its kind, its changeable work state and an optional icon id.
 */
package com.briverio.nativeapp.message.data

/**
 * workType defaults to SUCEESS and may change after creation, while contentIconId defaults to -1
 * when no icon is given.
 */
class TxtData(
    val content: String,
    val type: MsgType,
    var workType: MsgWorkType = MsgWorkType.SUCEESS,
    val contentIconId: Int = -1
) {
}
