/*
 * Plays a list of asset files in sequence through one shared MediaPlayerHolder. playMedia reuses
 * or creates the holder and gives it a new listener that starts playback once media is prepared
 * and loads the next file on each completion. Because each call replaces the listener, only the
 * latest list advances.
 */
package com.dx.common.utils.media

import android.content.Context
import com.briverio.common.etx.log

/**
 * Plays guide audio files from the assets one after another.
 */
object GuideMediaPlayUtil {

    var mediaPlayerHolder: MediaPlayerHolder? = null

    fun playMedia(context: Context, vararg resName: String) {
        var playTag = 0
        val infoListener = object : PlaybackInfoListener {
            override fun onPositionChanged(position: Int) {
            }

            override fun onStateChanged(state: Int) {
                // STATE_PREPARED is handled as the signal that loaded media can start playing.
                if (state == MediaPlayerHolder.STATE_PREPARED) {
                    mediaPlayerHolder?.play()
                }
            }

            override fun onPlaybackCompleted() {
                // With names a and b, the completion of a sees 2 > 1 and loads b; the completion
                // of b sees 2 > 2 fail, resets the counter and stops.
                if (resName.size > playTag) {
                    mediaPlayerHolder?.loadMedia(context.assets?.openFd(resName[playTag]))
                    playTag++
                } else playTag = 0
            }

            override fun onTotalDuration(duration: Int) {
            }
        }

        mediaPlayerHolder?.takeIf { it.isPlaying() }?.release()
        mediaPlayerHolder?.setmPlaybackInfoListener(null)
        mediaPlayerHolder?.apply {
            setmPlaybackInfoListener(infoListener)
        } ?: let {
            mediaPlayerHolder = MediaPlayerHolder()
            mediaPlayerHolder!!.run {
                // Looping stays off so completions fire and the next file loads.
                setLooping(false)
                setmPlaybackInfoListener(infoListener)
            }
        }
        // resName needs at least one name, since index 0 is read here.
        mediaPlayerHolder?.loadMedia(context.assets?.openFd(resName[playTag]))
        playTag++
    }

    fun pauseMedia() {
        mediaPlayerHolder?.pause()
    }

    fun releaseMedia() {
        if (mediaPlayerHolder != null) {
            log("播放:releaseMedia", "cbb")
            mediaPlayerHolder!!.release()
        }
    }
}
