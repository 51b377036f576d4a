/*
 * Binds each Entry of entries to an item_entry row. The list is read by position on every bind,
 * and the listener only when a row is tapped, so the listener can be set at any time.
 */
package app.main.core.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prilevex.myhealth.R
import com.prilevex.myhealth.data.model.Entry

/**
 * The home feed's rows: each shows a post's title and date, and reports a tap to the listener.
 */
class EntryAdapter : RecyclerView.Adapter<EntryAdapter.EntryViewHolder>() {

    /**
     * Assigning a new list redraws nothing by itself: the caller must notify the adapter after
     * replacing it.
     */
    var entries: List<Entry> = emptyList()
    var listener: OnEntryClickListener? = null

    interface OnEntryClickListener {
        fun onEntryClick(entry: Entry)
    }

    class EntryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvTitle)
        val date: TextView = view.findViewById(R.id.tvDate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EntryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_entry, parent, false))

    override fun onBindViewHolder(holder: EntryViewHolder, position: Int) {
        val entry = entries[position]
        holder.title.text = entry.title.value
        // The feed's dates are timestamps such as 2026-01-05T09:00:00.000Z: the day is shown.
        holder.date.text = entry.published.value.substringBefore("T")
        // Set again on every bind, so a recycled row reports the entry it now shows, not the one
        // it showed before.
        holder.itemView.setOnClickListener { listener?.onEntryClick(entry) }
    }

    override fun getItemCount() = entries.size
}
