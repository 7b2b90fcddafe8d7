package network

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.LibraryModule
import coil.ImageLoader
import org.koin.core.definition.Kind
import renmero.settings.TlsSessionControl

/**
 * The network core's API module: the types that its impl module (NetworkCoreLibraryImpl) binds
 * and that the start-up initializers and workers take from its scope.
 */
object FeatureDependencyNetwork : LibraryModule() {
    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Scoped, null, ImageLoader::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, TlsSessionControl::class))
    }
}
