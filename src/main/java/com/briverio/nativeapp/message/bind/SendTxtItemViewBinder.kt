/*
 * Shows sent text messages in a RecyclerView by inflating the send layout and putting each
 * TxtData's content into its TextView, with no copy button or animation.
 */
package com.briverio.nativeapp.message.bind

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import com.briverio.nativeapp.R
import com.briverio.nativeapp.message.data.TxtData

class SendTxtItemViewBinder : ItemViewBinder<TxtData, SendTxtItemViewBinder.TextHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TextHolder {
        return TextHolder(inflater.inflate(R.layout.item_send_text_d, parent, false))
    }

    override fun onBindViewHolder(holder: TextHolder, textItem: TxtData) {
        holder.msgitem_message.text = textItem.content
    }

    /**
     * Views are looked up once when the holder is created; the avatar is found here but never set
     * during binding.
     */
    class TextHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val msgitem_message: TextView = itemView.findViewById(R.id.aurora_tv_msgitem_message)
        val msgitem_avatar: AppCompatImageView = itemView.findViewById(R.id.aurora_iv_msgitem_avatar)
    }
}
