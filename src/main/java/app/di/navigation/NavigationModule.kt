package app.di.navigation

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.LibraryModule
import app.format3.DateLabelFormatter
import app.format3.PathResolver
import app.resources.InstalledAppChecker
import app.resources.ResourceText
import app.settings.DeviceInfoSource
import app.settings.ThemeSettings
import app.coroutines.DispatcherProvider
import visibility.AppVisibilityDetector
import inv.core.navigation.AppNavListener

import org.koin.core.definition.Kind

/**
 * Library module with nine scoped definitions, none with a qualifier.
 */
object NavigationModule : LibraryModule() {

    override fun definitions(itemList: ItemList) {
        // Scoped kind gives one instance per scope. It is shared by lookups in that scope and
        // dropped when the scope closes.
        val kind = Kind.Scoped
        // Each type is added once, and the add order is the order in itemList.items.
        itemList.items.add(ApiDefinition(kind, null, DispatcherProvider::class))
        itemList.items.add(ApiDefinition(kind, null, AppVisibilityDetector::class))
        itemList.items.add(ApiDefinition(kind, null, AppNavListener::class))
        itemList.items.add(ApiDefinition(kind, null, ResourceText::class))
        itemList.items.add(ApiDefinition(kind, null, InstalledAppChecker::class))
        itemList.items.add(ApiDefinition(kind, null, DateLabelFormatter::class))
        itemList.items.add(ApiDefinition(kind, null, PathResolver::class))
        itemList.items.add(ApiDefinition(kind, null, DeviceInfoSource::class))
        itemList.items.add(ApiDefinition(kind, null, ThemeSettings::class))
    }
}
