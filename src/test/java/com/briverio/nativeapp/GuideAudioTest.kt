/*
 * Opens the signed-in main page and shows or hides its reload overlay through EventBus, then
 * follows the ShadowMediaPlayer instances Robolectric creates. Clip sources are matched by their
 * offset inside the package's assets.
 */
package com.briverio.nativeapp

import android.content.Intent
import android.view.View
import com.briverio.common.bus.ReloadPageShow
import com.dx.common.utils.media.GuideMediaPlayUtil
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.util.DataSource

/** The guide clips of the main page's reload overlay. */
class GuideAudioTest : AppTest() {

    /**
     * Played in this order, both from one player.
     */
    private val clips = listOf("6maintained_click_reload_or_add_cn.mp3", "6maintained_click_reload_or_add_en.mp3")
    private val players = mutableListOf<ShadowMediaPlayer>()

    /** The main page, players recorded, each clip source named by its place in the package. */
    private fun openMain(): ActivityController<MainActivity> {
        signIn()
        // The player holder outlives the per-test application: start with no player.
        GuideMediaPlayUtil.releaseMedia()
        // Turns each asset file descriptor into a key naming its start offset, so clips that share
        // one package file stay distinct; source builds the same key.
        DataSource.setFileDescriptorTransform { _, offset -> "at $offset" }
        // Records every player the page creates, so the tests can count them.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("type", 0)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    private fun source(clip: String) = RuntimeEnvironment.getApplication().assets.openFd(clip)
        .use { DataSource.toDataSource("at ${it.startOffset}") }

    private fun overlay(visible: Int) {
        EventBus.getDefault().post(ReloadPageShow(false, visible))
        Screen.idle()
    }

    /**
     * The transform is static, so it is reset after each test.
     */
    @After
    fun resetSources() = DataSource.reset()

    @Test
    fun playsBothClipsInTurn() {
        openMain()
        overlay(View.VISIBLE)
        val player = players.single()
        assertEquals(source(clips[0]) to State.STARTED, player.dataSource to player.state)
        // 650 ms lets the first clip finish and the second start.
        Screen.idle(650)
        assertEquals(source(clips[1]) to State.STARTED, player.dataSource to player.state)
        Screen.idle(650)
        assertEquals(State.PLAYBACK_COMPLETED, player.state)
        assertEquals(1, players.size)
    }

    @Test
    fun releasedOnPauseAndWhenTheOverlayHides() {
        val main = openMain()
        overlay(View.VISIBLE)
        // Pausing the page releases the player, and the 1.5 s wait shows no new one is created.
        main.pause()
        assertEquals(State.END, players.last().state)
        Screen.idle(1500)
        assertEquals(1, players.size)
        main.resume()
        overlay(View.VISIBLE)
        // Showing the overlay again makes a second player and hiding it releases that one too.
        overlay(View.GONE)
        assertEquals(listOf(State.END, State.END), players.map { it.state })
    }
}
