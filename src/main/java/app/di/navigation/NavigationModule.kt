/*
 * Appends nine unqualified definitions, from DispatcherProvider to ThemeSettings, all of Koin's
 * Scoped kind. A scope therefore builds each class at most once and hands the same object to every
 * later lookup.
 */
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

object NavigationModule : LibraryModule() {

    @Suppress("UNCHECKED_CAST")
    override fun definitions(itemList: ItemList) {
        val kind = Kind.Scoped
        // The unchecked cast lets add take ApiDefinition. Because of erasure, the runtime checks
        // only that items is a MutableList, never the type of its elements.
        val items = itemList.items as MutableList<ApiDefinition>
        items.add(ApiDefinition(kind, null, DispatcherProvider::class))
        items.add(ApiDefinition(kind, null, AppVisibilityDetector::class))
        items.add(ApiDefinition(kind, null, AppNavListener::class))
        items.add(ApiDefinition(kind, null, ResourceText::class))
        items.add(ApiDefinition(kind, null, InstalledAppChecker::class))
        items.add(ApiDefinition(kind, null, DateLabelFormatter::class))
        items.add(ApiDefinition(kind, null, PathResolver::class))
        items.add(ApiDefinition(kind, null, DeviceInfoSource::class))
        items.add(ApiDefinition(kind, null, ThemeSettings::class))
    }
}
