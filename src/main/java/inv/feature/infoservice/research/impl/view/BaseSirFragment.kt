/*
 * Base fragment that answers FormatSettings queries with fixed values: zeros are not trimmed,
 * grouping is on, and currency display and decimal digits are left null so the caller falls back
 * to its own handling.
 */
package inv.feature.infoservice.research.impl.view

import androidx.annotation.LayoutRes
import app.feature.FormatSettings
import inv.coreui.fragment.BaseFragment
import ru.melrano.investor.R
import ui.common.ThemeAttrs

public abstract class BaseSirFragment(@LayoutRes layout: Int = 0) :
    BaseFragment(layout),
    FormatSettings {
    override fun getMaxDigits(): Int? =
        ThemeAttrs.resolveColor(R.attr.researchBackground, requireContext())

    override fun getTrimZeros(): Boolean? = false

    override fun isGroupingUsed(): Boolean =
        true

    override fun getShowCurrency(): Boolean? =
        null

    override fun getDecimalDigits(): Int? =
        null
}
