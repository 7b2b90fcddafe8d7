package chat.di

import api.definition.ItemList
import app.di.module.MutableModule

/**
 * The portfolio promo (banners and stories) feature's module, which its FeatureImpl is built on.
 * It declares no api definitions of its own: the feature's definitions live in its scope.
 */
object PortfolioCalsaNorFeature : MutableModule() {

    override fun definitions(itemList: ItemList) {
    }
}
