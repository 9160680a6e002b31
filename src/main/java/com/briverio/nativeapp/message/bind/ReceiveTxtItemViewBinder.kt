/*
 * Shows received text messages in a RecyclerView through MultiType. The message bubble's maximum
 * width is capped to the width of the vTag view, and the copy button is shown only for SUCEESS or
 * SUCEESS2 work types. SUCEESS content is typed out with SuperTextView's typewriter style, while
 * other work types set the text at once. During typing, each change in the bubble's height is
 * passed to the constructor callback as true plus the holder's layout position, so the owner can
 * react to items that grow.
 */
package com.briverio.nativeapp.message.bind

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import com.dx.common.widget.SuperTextView
import com.briverio.common.etx.toast
import com.briverio.nativeapp.R
import com.briverio.nativeapp.message.data.MsgWorkType
import com.briverio.nativeapp.message.data.TxtData

/**
 * The shown code calls callBack only from the typing listener, and always with true as its first
 * argument.
 */
class ReceiveTxtItemViewBinder(callBack: (Boolean, Int) -> Unit) :
    ItemViewBinder<TxtData, ReceiveTxtItemViewBinder.TextHolder>() {

    val thisCallBack: (Boolean, Int) -> Unit = callBack

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TextHolder {
        return TextHolder(inflater.inflate(R.layout.item_receive_txt_d, parent, false))
    }

    override fun onBindViewHolder(holder: TextHolder, textItem: TxtData) {
        // post defers the read until vTag has been laid out, because before layout its width is
        // still 0 and would collapse the bubble.
        holder.vTag.post {
            holder.msgitem_message.maxWidth = holder.vTag.width
        }
        if (textItem.workType != MsgWorkType.SUCEESS && textItem.workType != MsgWorkType.SUCEESS2) {
            // INVISIBLE rather than GONE keeps the button's space, so the bubble's position
            // matches that of copyable items.
            holder.ivCopy.visibility = View.INVISIBLE
        } else {
            holder.ivCopy.visibility = View.VISIBLE
        }
        // The listener is replaced on every bind so that a recycled holder copies the content of
        // the item currently bound to it.
        holder.ivCopy.setOnClickListener {
            val clipboard = holder.itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("Label", textItem.content)
            clipboard.setPrimaryClip(clipData)
            toast("已复制到剪切板")
        }
        // Only SUCEESS animates; SUCEESS2 shows the copy button but falls through to the plain
        // assignment below.
        if (textItem.workType == MsgWorkType.SUCEESS) {
            holder.msgitem_message.setOnDynamicListener(object : SuperTextView.OnDynamicListener {
                override fun onCompile() {}
                override fun onChange(alreadyDynamicCountNum: Int) {
                    // Report each height change of the bubble while the text is being typed out
                    if (holder.vHeight != holder.msgitem_message.height) {
                        // Storing the height before the callback means only real changes fire it:
                        // if ten typed characters stay on one line, the callback fires once at
                        // most.
                        holder.vHeight = holder.msgitem_message.height
                        thisCallBack(true, holder.layoutPosition)
                    }
                }
            })
            // The text is handed over first and start runs the typewriter style set in the
            // holder's init.
            holder.msgitem_message.setDynamicText(textItem.content)
            holder.msgitem_message.start()
        } else {
            holder.msgitem_message.text = textItem.content
        }

    }

    class TextHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val vTag: View = itemView.findViewById(R.id.vTag)
        val ivCopy: ImageView = itemView.findViewById(R.id.ivCopy)
        val msgitem_message: SuperTextView = itemView.findViewById(R.id.aurora_tv_msgitem_message)
        val msgitem_avatar: AppCompatImageView = itemView.findViewById(R.id.aurora_iv_msgitem_avatar)
        /**
         * Holds the last height reported for this holder; it starts at 0 and is not reset when the
         * holder is rebound.
         */
        var vHeight=0

        init {
            msgitem_message.setDynamicStyle(SuperTextView.DynamicStyle.TYPEWRITING)
        }
    }
}
