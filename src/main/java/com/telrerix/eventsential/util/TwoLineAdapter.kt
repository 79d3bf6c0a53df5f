package com.telrerix.eventsential.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

/** Rows of a plain list: Android's two-line item, whose title and detail [bind] fills on every bind. */
class TwoLineAdapter<T : Any>(ctx: Context, items: List<T>, private val bind: (T, TextView, TextView) -> Unit) :
        ArrayAdapter<T>(ctx, android.R.layout.simple_list_item_2, android.R.id.text1, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = super.getView(position, convertView, parent)
        bind(getItem(position)!!, row.findViewById(android.R.id.text1), row.findViewById(android.R.id.text2))
        return row
    }

    companion object {
        /** The list of a screen that is only a list (id android.R.id.list). */
        fun listView(ctx: Context) = ListView(ctx).apply { id = android.R.id.list }
    }
}
