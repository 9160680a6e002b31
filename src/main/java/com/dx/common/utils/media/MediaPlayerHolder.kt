package com.dx.common.utils.media

import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper

/**
 * Wraps one MediaPlayer: loadMedia prepares a clip and reports STATE_PREPARED, then play/pause;
 * progress, state and completion go to the PlaybackInfoListener.
 */
class MediaPlayerHolder {

    private var mediaPlayer: MediaPlayer? = null
    private var listener: PlaybackInfoListener? = null
    private var looping = false
    private val handler = Handler(Looper.getMainLooper())

    /** Reports the position once a second while playing. */
    private val positionTask = object : Runnable {
        override fun run() {
            val player = mediaPlayer ?: return
            if (player.isPlaying) {
                listener?.onPositionChanged(player.currentPosition)
                // Reschedules itself only while playing, so a pause or the clip's end stops the
                // loop on its own.
                handler.postDelayed(this, 1000)
            }
        }
    }

    fun setLooping(looping: Boolean) {
        this.looping = looping
        mediaPlayer?.isLooping = looping
    }

    fun setmPlaybackInfoListener(listener: PlaybackInfoListener?) {
        this.listener = listener
    }

    /**
     * Prepares the clip (a new player after release, else the current one reset). A clip that
     * cannot be read is logged, its player released, and nothing is reported.
     */
    fun loadMedia(fd: AssetFileDescriptor?) {
        if (fd == null) return
        // Stops position reports of the previous clip before the player is reset.
        handler.removeCallbacks(positionTask)
        val player = mediaPlayer ?: MediaPlayer().also { player ->
            mediaPlayer = player
            player.setOnCompletionListener {
                handler.removeCallbacks(positionTask)
                listener?.onStateChanged(STATE_COMPLETED)
                listener?.onPlaybackCompleted()
            }
        }
        try {
            player.reset()
            // use closes fd once setDataSource returns, and also when it throws.
            fd.use { player.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
            // Applies the flag saved by setLooping, which may have been set before any player
            // existed.
            player.isLooping = looping
            player.prepare()
        } catch (e: Exception) {
            e.printStackTrace()
            // The failed player is released and set to null, so the next loadMedia builds a new
            // one.
            release()
            return
        }
        listener?.onTotalDuration(player.duration)
        listener?.onStateChanged(STATE_PREPARED)
    }

    fun play() {
        mediaPlayer?.takeIf { !it.isPlaying }?.let {
            it.start()
            listener?.onStateChanged(STATE_PLAYING)
            // Starts the once-a-second position reports; pause and completion remove them.
            handler.post(positionTask)
        }
    }

    fun pause() {
        mediaPlayer?.takeIf { it.isPlaying }?.let {
            it.pause()
            handler.removeCallbacks(positionTask)
            listener?.onStateChanged(STATE_PAUSED)
        }
    }

    fun release() {
        handler.removeCallbacks(positionTask)
        mediaPlayer?.release()
        mediaPlayer = null
    }

    fun isPlaying(): Boolean = mediaPlayer?.isPlaying ?: false

    companion object {
        /** Playing. */
        const val STATE_PLAYING = 1
        /** Paused. */
        const val STATE_PAUSED = 2
        /** Clip finished. */
        const val STATE_COMPLETED = 3
        /** Prepared, ready to play. */
        const val STATE_PREPARED = 4
    }
}
