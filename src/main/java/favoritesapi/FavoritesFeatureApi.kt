package favoritesapi

import api.definition.ItemList
import app.di.module.MutableModule

/**
 * The favourites feature's module. It declares no api definitions of its own:
 * FavoritesFeatureImpl registers the feature's definitions (the favourites service, its store and
 * repository) under this module's qualifier.
 */
object FavoritesFeatureApi : MutableModule() {

    override fun definitions(itemList: ItemList) {
    }
}
