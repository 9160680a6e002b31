/*
 * Drives the native chat page of the main activity: the six starter cards, sending a question, the
 * waiting row, the answer typed out over time, copying, and the busy, failure and cancelled
 * states. The test server's answerDelayMs sets how long answers take, and a server stop simulates
 * network loss. row() scrolls the RecyclerView so the layout manager holds the wanted view, and
 * answerTo calls the server's private answer method by reflection to get the expected text.
 */
package com.briverio.nativeapp

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SearchTest : AppTest() {

    private lateinit var main: MainActivity
    /**
     * The list and input are looked up again on every read, since main is set only in open().
     */
    private val list get() = main.findViewById<RecyclerView>(R.id.msg_list)
    private val input get() = main.findViewById<TextView>(R.id.inputEt)

    private fun open() {
        signIn()
        // A 200 ms delay keeps answers in the background, so each test decides when to wait for
        // them.
        server.answerDelayMs = 200
        main = openMain().get()
    }

    /** The row at [pos] (negative: counted from the end), scrolled into view. */
    private fun row(pos: Int = -1): View {
        // Negative positions count from the end: with 8 items, -2 gives position 6.
        val at = if (pos < 0) list.adapter!!.itemCount + pos else pos
        list.scrollToPosition(at)
        Screen.idle()
        // Scrolling first ensures the layout manager has a view for that position.
        return list.layoutManager!!.findViewByPosition(at)!!
    }

    private fun text(pos: Int = -1) = row(pos).findViewById<TextView>(R.id.aurora_tv_msgitem_message).text.toString()

    private fun clickSend() {
        Thread.sleep(510) // taps closer than 500 ms to the last one count as one
        Screen.click("发送")
    }

    private fun send(question: String) {
        input.text = question
        clickSend()
    }

    /** What the backend's text model makes of [question]. */
    private fun answerTo(question: String) = server.javaClass.getDeclaredMethod("answer", String::class.java)
        .apply { isAccessible = true }.invoke(server, question) as String

    @Test
    fun askAQuestion() {
        open()
        val titles = main.resources.getStringArray(R.array.normal_q_title)
        val icons = listOf(R.drawable.ic_q_sxt, R.drawable.ic_q_xz, R.drawable.ic_q_fy, R.drawable.ic_q_qgyh,
            R.drawable.ic_q_kxyw, R.drawable.ic_q_sp)
        val questions = listOf(R.array.normal_q_sxt, R.array.normal_q_xz, R.array.normal_q_fy, R.array.normal_q_qgyh,
            R.array.normal_q_kxyw, R.array.normal_q_sp).map { main.resources.getStringArray(it).toList() }
        // Before any question, the list holds only the six starter cards.
        assertEquals(6, list.adapter!!.itemCount)
        for (i in 0..5) {
            val card = row(i)
            assertEquals(titles[i], card.findViewById<TextView>(R.id.tvTitle).text)
            assertEquals(ContextCompat.getDrawable(main, icons[i])!!.constantState,
                card.findViewById<ImageView>(R.id.iv_Title).drawable.constantState)
            assertEquals(questions[i], Screen.views(card).filter { it.id == R.id.tvContent }.map { (it as TextView).text })
        }
        // Scrolling back to the first card brings its question on screen for tap.
        row(0)
        val question = questions[0][0]
        tap(question)
        assertEquals(question, input.text.toString())

        server.answerDelayMs = 2000 // the answer waits, so the waiting row shows
        clickSend()
        // 8 items: 6 cards, the question and the waiting row.
        assertEquals(8, list.adapter!!.itemCount)
        assertEquals(question, text(-2))
        assertEquals("等待", text())
        // The copy icon stays hidden until the answer arrives.
        assertEquals(View.INVISIBLE, row().findViewById<View>(R.id.ivCopy).visibility)
        assertEquals("", input.text.toString())

        val answer = answerTo(question)
        Screen.waitFor { row().findViewById<View>(R.id.ivCopy).visibility == View.VISIBLE }
        // When the copy icon appears, only part of the answer has been typed, so the text is a
        // proper prefix.
        assertTrue(text().length < answer.length && answer.startsWith(text())) // typed out
        // Allows up to 200 ms of looper time per character for the typing to finish.
        Screen.idle(answer.length * 200L)
        assertEquals(answer, text())

        row().findViewById<View>(R.id.ivCopy).performClick()
        val clip = (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(answer, clip.getItemAt(0).text)
        assertEquals("已复制到剪切板", lastToast())
    }

    @Test
    fun emptyAndBusy() {
        open()
        clickSend()
        assertEquals("请输入搜索的内容", lastToast())
        assertEquals(6, list.adapter!!.itemCount)

        server.answerDelayMs = 60_000
        send("天空为什么是蓝色的？")
        // Sent while the first question is pending, so it is refused with the busy toast and adds
        // no rows.
        send("再问一个")
        assertEquals("搜索中,请等待结果", lastToast())
        assertEquals(8, list.adapter!!.itemCount)
        row(5)
        // The tapped card's question does not replace the text already in the input.
        tap("红烧肉的家常做法") // a question tapped while busy leaves the input alone
        assertEquals("再问一个", input.text.toString())
    }

    @Test
    fun failuresShowSearchFailed() {
        open()
        server.answerDelayMs = 60_000
        send("天空为什么是蓝色的？")
        Screen.waitFor { "加载中..." !in Screen.texts() } // asked; the answer is polled later
        server.stop()
        // 61 s of looper time pushes the pending poll forward, and it then meets no server.
        Screen.idle(61_000) // the poll meets no server
        Screen.waitFor { text() == "搜索失败" }
        assertEquals("您的网络不给力，请稍后再试", lastToast())

        send("为什么会有四季变化？") // the ask itself meets no server
        // 10 items: the earlier 8 plus this question and its failed answer row.
        assertEquals(10, list.adapter!!.itemCount)
        Screen.waitFor { text() == "搜索失败" }
    }

    @Test
    fun comingBackCancelsThePendingSearch() {
        open()
        server.answerDelayMs = 4000
        send("彩虹是怎样形成的？")
        Screen.waitFor { "加载中..." !in Screen.texts() }
        tap("我的")
        tap("AI问答")
        // Leaving the chat tab and coming back marks the pending answer as cancelled.
        assertEquals("取消了搜索", text())
        Thread.sleep(4100)
        // The real sleep passes the 4 s server delay and the idle runs any late callbacks, yet the
        // row stays cancelled.
        Screen.idle(3000)
        assertEquals("取消了搜索", text())
        send("为什么会有四季变化？")
        // A new question still adds its two rows after the cancellation.
        assertEquals(10, list.adapter!!.itemCount)
    }
}
