package ui

import android.view.View

/** Sets [listener] as the click listener of [view]. */
fun bindClick(listener: View.OnClickListener, view: View) {
    view.setOnClickListener(listener)
}
