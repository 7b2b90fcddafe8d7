package app.util

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em

/**
 * Letter spacings of the Nova text styles, in em.
 */
object LifecycleScopes {

    fun zeroEm(): TextUnit = 0.em

    fun em(value: Double): TextUnit = value.em
}
