package app.di.context

import api.definition.ItemList
import app.di.module.MutableModule

/**
 * The API module of the top-up (replenishment) feature. ReplenishmentFeatureImpl registers under its
 * qualifier, a key of its own in the features map, so that the top-up screen's scope loads the
 * feature's own definitions. It lists no definitions: only the feature's own screen asks for them.
 */
object DefinitionContextImpl : MutableModule() {
    override fun definitions(itemList: ItemList) {
    }
}
