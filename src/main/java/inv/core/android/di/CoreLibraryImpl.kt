/*
 * Registers core app services as scoped Koin definitions in a feature module built on
 * NavigationModule. Each instance is built lazily on first request within a scope and reused
 * there. Several definitions pull dependencies through get(), so their order in this block does
 * not matter: PathResolver uses DeviceInfoSource, and ThemeSettingsStore and DateLabelFormatter
 * take whatever type their parameter needs.
 */
package inv.core.android.di

import android.content.res.Resources
import app.coroutines.DefaultDispatcherProvider
import app.coroutines.DispatcherProvider
import app.format3.DateLabelFormatter
import app.format3.PathResolver
import inv.core.android.app.AppVisibilityDetectorImpl
import inv.core.navigation.AppNavListener
import inv.core.navigation.AppNavListenerImpl
import org.koin.android.ext.koin.androidContext
import app.di.module.FeatureModule
import app.di.navigation.NavigationModule
import org.koin.dsl.ScopeDSL
import app.resources.InstalledAppChecker
import app.resources.ResourceText
import app.resources.ResourceTextImpl
import app.settings.DeviceInfoProvider
import app.settings.DeviceInfoSource
import app.settings.ThemeSettings
import app.settings.ThemeSettingsStore
import visibility.AppVisibilityDetector

object CoreLibraryImpl : FeatureModule(NavigationModule) {
    override fun definitions(builder: ScopeDSL) {
        with(builder) {
            scoped<DispatcherProvider> {
                DefaultDispatcherProvider()
            }
            
            scoped<AppVisibilityDetector> {
                // Every new scope builds its own detector, and each one adds another observer to
                // the process lifecycle.
                AppVisibilityDetectorImpl()
            }
            
            scoped<AppNavListener> {
                AppNavListenerImpl()
            }
            
            scoped<ResourceText> {
                // Resources must be defined elsewhere in the graph, or this fails when
                // ResourceText is first requested.
                val resources = get<Resources>()
                
                ResourceTextImpl(resources)
            }
            
            scoped<InstalledAppChecker> {
                val packageManager = androidContext().packageManager
                
                InstalledAppChecker(packageManager)
            }
            
            scoped<DateLabelFormatter> {
                DateLabelFormatter(context = get())
            }
            
            scoped<PathResolver> {
                // The base path is read once, when the resolver is built, so it holds the value
                // current at first request.
                PathResolver(get<DeviceInfoSource>().getEnvironment().settings.basePath)
            }
            
            scoped<DeviceInfoSource> {
                DeviceInfoProvider(get())
            }
            
            scoped<ThemeSettings> {
                ThemeSettingsStore(get())
            }
        }
    }
}
