/*
 * Holds a string resource id plus optional margin resource ids, null by default.
 */
package app.meltenor.details

import androidx.annotation.StringRes

data class FensaVioOperationsHeader(
    @StringRes val value: Int,
    val marginTopResId: Int? = null,
    val marginBottomResId: Int? = null,
)
