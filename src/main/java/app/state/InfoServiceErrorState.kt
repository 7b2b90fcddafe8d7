/*
 * Content for an info service error screen: texts, a button label and an illustration.
 */
package app.state

import android.graphics.drawable.Drawable

/**
 * Only buttonText is nullable.
 */
data class InfoServiceErrorState(
    val title: CharSequence,
    val description: CharSequence,
    val buttonText: CharSequence?,
    val illustration: Drawable
)
