/*
 * Holds whether scrolling is enabled plus an optional content inset.
 */
package app.scroll.state

import layout.margin.Margin

data class Scroll(
    val enabled: Boolean,
    val contentInset: Margin?,
)
