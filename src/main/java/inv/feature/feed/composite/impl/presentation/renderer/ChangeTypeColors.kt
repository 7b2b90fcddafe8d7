package inv.feature.feed.composite.impl.presentation.renderer

import inv.network.apollo.type.ChangeType
import ru.melrano.investor.R

/**
 * Theme colour attribute for a price change of the given type: growth in the success colour, a
 * fall in the critical colour, anything else in the secondary text colour.
 */
internal fun ChangeType.Companion.colorOf(type: String?): Int =
    when (safeValueOf(type.orEmpty())) {
        ChangeType.INCREASE -> R.attr.ds_textSuccess1
        ChangeType.DECREASE -> R.attr.ds_textCritical
        else -> R.attr.ds_textSecondary
    }
