package ui

import android.view.View
import android.widget.TextView
import app.ui.shared.ViewBindingsKt
import feed.vo.TextVO

/**
 * Makes this view report taps with [link] to [onClick], or makes it inert when there is no link
 * (see ViewBindingsKt.bindClickOnly).
 */
fun View.bindClickOnly(link: String?, onClick: (View, String) -> Unit) =
    ViewBindingsKt.bindClickOnly(this, link, onClick)

/** Shows [value]'s text and its accessibility description (see ViewBindingsKt.bindText). */
infix fun TextView.bindText(value: TextVO?) = ViewBindingsKt.bindText(this, value)
