package inv.feature.market.main.composite.di

import marketui.AgreementSlices
import marketui.AmountPresenter
import marketui.ApiModule
import org.koin.dsl.ScopeDSL

/**
 * Moved unchanged out of MarketMainCompositeFeatureImpl.definitions: marketui.AmountPresenter,
 * ApiModule and AgreementSlices exist nowhere in the tree (nor under another name in their
 * package), and nothing requests them. Goes back into definitions when the classes turn up.
 */
internal fun ScopeDSL.marketUiDefinitions(): Unit = with(this) {
            factory<AmountPresenter>() {
                AmountPresenter()
            }

            factory<ApiModule>() {
                ApiModule()
            }

            factory<AgreementSlices>() {
                AgreementSlices()
            }
}
