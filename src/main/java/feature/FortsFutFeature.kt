package feature

import api.definition.ItemList
import app.di.module.MutableModule

/**
 * The futures info feature's module. It declares no api definitions of its own: FortsFutFeatureImpl
 * registers the feature's definitions (the futures info data source and repository) under this
 * module's qualifier.
 */
object FortsFutFeature : MutableModule() {

    override fun definitions(itemList: ItemList) {
    }
}
