package common

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.MutableModule
import app.remote.TextResolver
import org.koin.core.definition.Kind

/** The shared API that feature flag implementations resolve their toggles through. */
object CommonModule : MutableModule() {
    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Scoped, null, TextResolver::class))
    }
}
