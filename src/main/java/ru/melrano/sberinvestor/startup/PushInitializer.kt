/*
 * Calls load on the push library wrapper from the PushLibraryApi scope. The init block orders this
 * after ConfigInitializer.
 */
package ru.melrano.sberinvestor.startup

import android.content.Context
import inv.library.push.api.di.PushLibraryApi
import inv.library.push.api.domain.PushLibWrapper
import ru.melrano.sberinvestor.startup.base.ScopeInitializer

class PushInitializer : ScopeInitializer<Unit>() {

    init {
        initializerDependencies.add(ConfigInitializer::class)
    }

    override val dependencies = listOf(
        PushLibraryApi
    )
    private val pushWrapper by lazy(LazyThreadSafetyMode.NONE) { scope.get<PushLibWrapper>() }

    override fun createScoped(context: Context) {
        pushWrapper.load()
    }
}
