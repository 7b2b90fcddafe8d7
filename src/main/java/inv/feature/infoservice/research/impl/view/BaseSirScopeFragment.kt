/*
 * Scoped variant of the research base fragment. It answers FormatSettings with the same fixed
 * values: no zero trimming, grouping on, and null for currency display and decimal digits. It also
 * declares the DI modules the scope needs.
 */
package inv.feature.infoservice.research.impl.view

import androidx.annotation.LayoutRes
import app.di.module.DiModule
import feedcore.FeedCoreFeatureInfo
import app.feature.FormatSettings
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.infoservice.research.impl.di.ResearchFeatureImpl
import ru.melrano.investor.R
import ui.common.ThemeAttrs

internal abstract class BaseSirScopeFragment(@LayoutRes layout: Int = 0) :
    BaseScopeFragment(layout),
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

    /**
     * The research feature module and the feed core module are both required for this scope.
     */
    override val dependencies: List<DiModule> = listOf(ResearchFeatureImpl.instance, FeedCoreFeatureInfo)
}
