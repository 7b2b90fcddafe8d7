package indicators

import api.definition.ItemList
import app.di.module.MutableModule

/**
 * The market section manager's module (MarketSectionManagerFeatureImpl registers under it), which
 * the market screens' features name among their dependencies. It declares no api definitions of
 * its own: the section manager's definitions live in its scope.
 */
object IndicatorsFeatureDependency : MutableModule() {

    override fun definitions(itemList: ItemList) {
    }
}
