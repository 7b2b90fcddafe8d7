package core

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.LibraryModule
import io.noties.markwon.Markwon
import org.koin.core.definition.Kind

/**
 * API module of the infoservice core library: InfoserviceCoreLibraryImpl registers under it and
 * gives the Markwon renderer the infoservice screens draw their markdown with (a factory that
 * takes the link click callback and a Context as parameters).
 */
object CoreDependency : LibraryModule() {
    @JvmField val instance = this

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Factory, null, Markwon::class))
    }
}
