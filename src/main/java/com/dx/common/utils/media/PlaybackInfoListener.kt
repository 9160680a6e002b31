package com.dx.common.utils.media

/**
 * Reports of a MediaPlayerHolder; state is one of MediaPlayerHolder.STATE_PLAYING, STATE_PAUSED, STATE_COMPLETED or STATE_PREPARED.
 */
interface PlaybackInfoListener {

    /**
     * Length of the clip in milliseconds, reported after each successful loadMedia.
     */
    fun onTotalDuration(duration: Int)

    fun onPositionChanged(position: Int)

    fun onStateChanged(state: Int)

    fun onPlaybackCompleted()
}
