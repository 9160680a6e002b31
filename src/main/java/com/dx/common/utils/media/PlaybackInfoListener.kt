package com.dx.common.utils.media

/**
 * Reports of a MediaPlayerHolder; state is one of MediaPlayerHolder.PLAYSTATUS1..4.
 */
interface PlaybackInfoListener {

    fun onTotalDuration(duration: Int)

    fun onPositionChanged(position: Int)

    fun onStateChanged(state: Int)

    fun onPlaybackCompleted()
}
