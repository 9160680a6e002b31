/*
 * Draws a question card from TxtData, with an icon and title, then a list of tappable rows. When
 * the content equals an entry in the normal_q_title array, the rows come from the content array at
 * the same index. Tapping a row posts a CopyToSearch event with that row's text on the default
 * EventBus. Titles and content arrays are paired only by position, so the order of adds in the
 * holder's init must follow the order of the title array.
 */
package com.briverio.nativeapp.message.bind

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import com.briverio.common.bus.CopyToSearch
import com.briverio.nativeapp.R
import com.briverio.nativeapp.message.data.TxtData

import org.greenrobot.eventbus.EventBus

class TopQViewBinder : ItemViewBinder<TxtData, TopQViewBinder.TextHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TopQViewBinder.TextHolder {
        return TextHolder(inflater.inflate(R.layout.item_top_q, parent, false))
    }

    override fun onBindViewHolder(holder: TopQViewBinder.TextHolder, txtData: TxtData) {
        holder.ivTitle.setImageResource(txtData.contentIconId)
        holder.tvTitle.text = txtData.content
        // All titles are checked. Only a match clears and rebuilds llContent; if several titles
        // match, the last one's rows remain.
        for ((index,t)in holder.normalQTitle.withIndex()){
            if(txtData.content==t){
                holder.llContent.removeAllViews()
                // Example: content equal to the third title gives index 2, which selects the
                // normal_q_fy array.
                val contents=holder.normalQContents[index]
                // The cast is needed because normalQContents is typed as a list of Any.
                for (s in contents as Array<*>){
                    val itemView=LayoutInflater.from(holder.itemView.context).inflate(R.layout.item_top_q_c, null)
                    val tvContent=itemView.findViewById<TextView>(R.id.tvContent)
                    holder.llContent.addView(itemView)
                    tvContent.text=s.toString()
                    itemView.setOnClickListener {
                        // s is captured per iteration, so each row posts its own text.
                        EventBus.getDefault().post(CopyToSearch(s.toString()))
                    }
                }
            }
        }
    }

    class TextHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val ivTitle: ImageView = itemView.findViewById(R.id.iv_Title)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val llContent: LinearLayout = itemView.findViewById(R.id.llContent)
        /**
         * Parallel lists: entry i of normalQTitle pairs with entry i of normalQContents.
         */
        val normalQTitle=ArrayList<String>()
        val normalQContents=ArrayList<Any>()



        init {
            // The six content arrays are added in a fixed order that gives indexes 0 to 5 for
            // matching against the titles.
            normalQTitle.addAll(llContent.resources.getStringArray(R.array.normal_q_title))
            normalQContents.add( llContent.resources.getStringArray(R.array.normal_q_sxt))
            normalQContents.add(llContent.resources.getStringArray(R.array.normal_q_xz))
            normalQContents.add(llContent.resources.getStringArray(R.array.normal_q_fy))
            normalQContents.add( llContent.resources.getStringArray(R.array.normal_q_qgyh))
            normalQContents.add(llContent.resources.getStringArray(R.array.normal_q_kxyw))
            normalQContents.add(llContent.resources.getStringArray(R.array.normal_q_sp))
        }


        }
    }
