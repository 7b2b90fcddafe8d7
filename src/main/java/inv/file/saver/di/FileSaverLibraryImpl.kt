/*
 * Registers the file saver with dependency injection. It is a feature module bound to
 * AccountFeatureDependency that lists the navigation and scoped-service modules as dependencies
 * and adds one scoped ShareFileStore definition inside the given scope. The opt-in permits the
 * Koin internal definition API used below.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.file.saver.di

import android.content.Context
import app.account.di.AccountFeatureDependency
import app.coroutines.DispatcherProvider
import app.di.module.FeatureModule
import app.di.module.LibraryModule
import app.di.navigation.NavigationModule
import app.share.file.ShareFileStore
import di.module3.ScopedServiceModule
import inv.file.saver.manager.FileSaveManagerImpl
import listeners.ValueListener
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory

class FileSaverLibraryImpl : FeatureModule(AccountFeatureDependency) {

    /**
     * Returns the companion's list, so every instance reports the same dependencies.
     */
    override val dependencies: List<LibraryModule>
        get() = Companion.dependencies

    companion object {
        val instance = FileSaverLibraryImpl()
        val dependencies: List<LibraryModule> =
            listOf(NavigationModule, ScopedServiceModule)
    }

    override fun definitions(builder: org.koin.dsl.ScopeDSL) {
        // Registers FileSaveManagerImpl as the scoped ShareFileStore
        val definition = BeanDefinition<ShareFileStore>(
            builder.scopeQualifier,
            ShareFileStore::class,
            null,
            {
                // Runs on first lookup in a scope, and Context, ValueListener and
                // DispatcherProvider must be resolvable there.
                FileSaveManagerImpl(
                    context = get(Context::class, null, null),
                    notifier = get(ValueListener::class, null, null),
                    dispatcherProvider = get(DispatcherProvider::class, null, null)
                )
            },
            Kind.Scoped,
            emptyList()
        )
        // Indexes the factory under ShareFileStore with the scope qualifier, so each scope
        // instance holds one FileSaveManagerImpl.
        builder.module.indexPrimaryType(ScopedInstanceFactory(definition))
    }
}
