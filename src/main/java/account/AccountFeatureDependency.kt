package account

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.LibraryModule
import app.share.file.ShareFileStore
import org.koin.core.definition.Kind

/**
 * API module of the file saver library: FileSaverLibraryImpl registers under its qualifier and gives
 * the file store listed here, which the PDF viewer and the reports screens save and export through.
 */
object AccountFeatureDependency : LibraryModule() {

    @Suppress("UNCHECKED_CAST")
    override fun definitions(itemList: ItemList) {
        (itemList.items as MutableList<ApiDefinition>).add(ApiDefinition(Kind.Scoped, null, ShareFileStore::class))
    }
}
