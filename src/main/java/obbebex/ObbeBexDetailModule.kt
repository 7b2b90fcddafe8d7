package obbebex

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.MutableModule
import navigation.NavigationTarget
import org.koin.core.definition.Kind

/** The margin trade (ObbeBex) detail feature's API: the margin navigation entry that deeplinks read. */
object ObbeBexDetailModule : MutableModule() {
    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Scoped, null, NavigationTarget::class))
    }
}
