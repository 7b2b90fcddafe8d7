/*
 * Holds the text, optional button label, image and primary-button flag for an instrument error
 * screen.
 */
package app.instrument.error

import android.graphics.drawable.Drawable

data class InstrumentErrorState(
    val title: CharSequence,
    val subTitle: CharSequence,
    val buttonText: CharSequence? = null,
    val illustration: Drawable,
    val isShowPrimaryButton: Boolean = false
)
