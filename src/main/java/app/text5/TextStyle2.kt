package app.text5

/** TextStyle under the name that the first commit's imports give it. */
typealias TextStyle2 = androidx.compose.ui.text.TextStyle
