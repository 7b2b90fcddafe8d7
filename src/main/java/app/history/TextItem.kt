/*
 * Pairs a text with the style resource used to display it.
 */
package app.history

import androidx.annotation.StyleRes

data class TextItem(
    val text: String,
    @StyleRes val textAppearanceRes: Int
)
