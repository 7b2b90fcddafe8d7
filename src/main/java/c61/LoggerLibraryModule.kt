package c61

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.LibraryModule
import d61.LoggerService
import org.koin.core.definition.Kind

/**
 * API module of the logger library: LoggerLibraryImpl registers under its qualifier and gives
 * the logger service listed here.
 */
object LoggerLibraryModule : LibraryModule() {

    @Suppress("UNCHECKED_CAST")
    override fun definitions(itemList: ItemList) {
        (itemList.items as MutableList<ApiDefinition>).add(ApiDefinition(Kind.Scoped, null, LoggerService::class))
    }
}
