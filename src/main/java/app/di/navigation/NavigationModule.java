package app.di.navigation;

import api.definition.ApiDefinition;
import api.definition.ItemList;
import app.di.module.LibraryModule;
import app.format3.DateLabelFormatter;
import app.format3.PathResolver;
import app.resources.InstalledAppChecker;
import app.resources.ResourceText;
import app.settings.DeviceInfoSource;
import app.settings.ThemeSettings;
import app.coroutines.DispatcherProvider;
import visibility.AppVisibilityDetector;
import inv.core.navigation.AppNavListener;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

/**
 * Library module with nine scoped definitions, none with a qualifier.
 */
public final class NavigationModule extends LibraryModule {
    public static final NavigationModule INSTANCE = new NavigationModule();

    @Override
    public final void definitions(ItemList itemList) {
        // Scoped kind gives one instance per scope. It is shared by lookups in that scope and
        // dropped when the scope closes.
        Kind kind = Kind.Scoped;
        // Each type is added once, and the add order is the order in itemList.items.
        itemList.items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(DispatcherProvider.class)));
        itemList.items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(AppVisibilityDetector.class)));
        itemList.items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(AppNavListener.class)));
        itemList.items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(ResourceText.class)));
        itemList.items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(InstalledAppChecker.class)));
        itemList.items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(DateLabelFormatter.class)));
        itemList.items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(PathResolver.class)));
        itemList.items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(DeviceInfoSource.class)));
        itemList.items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(ThemeSettings.class)));
    }
}
