/*
 * A Material chip whose toggle is overridden with an empty body, so taps never flip its checked
 * state.
 */
package inv.feature.notification.feed.impl.presentation.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.chip.Chip
import ru.melrano.investor.R

internal class UncheckableChip(
    context: Context,
    attrs: AttributeSet,
) : Chip(
    context,
    attrs,
    R.attr.chipStyle,
) {
    override fun toggle() {}
}
