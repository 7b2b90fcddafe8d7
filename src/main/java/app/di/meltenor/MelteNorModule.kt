/*
 * Appends one unqualified BannerVisibility definition of Koin's Factory kind, so each lookup
 * builds its own instance.
 */
package app.di.meltenor

import api.definition.ApiDefinition
import api.definition.ItemList
import app.banners.BannerVisibility
import app.di.module.MutableModule
import org.koin.core.definition.Kind

object MelteNorModule : MutableModule() {

    override fun definitions(list: ItemList) {
        list.items.add(ApiDefinition(Kind.Factory, null, BannerVisibility::class))
    }
}
