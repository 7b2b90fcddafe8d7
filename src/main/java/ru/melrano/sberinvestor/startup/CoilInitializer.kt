/*
 * Installs the ImageLoader bound in the scope as Coil's app-wide default loader; the scope's
 * modules come from the network feature module.
 */
package ru.melrano.sberinvestor.startup

import android.content.Context
import coil.Coil
import coil.ImageLoader
import network.FeatureDependencyNetwork
import ru.melrano.sberinvestor.startup.base.ScopeInitializer

class CoilInitializer : ScopeInitializer<Unit>() {

    private val imageLoaderProvider by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<ImageLoader>(ImageLoader::class, null, null)
    }

    override val dependencies: List<FeatureDependencyNetwork> = listOf(FeatureDependencyNetwork)

    override fun createScoped(context: Context) {
        val value = imageLoaderProvider
        // Replaces any loader Coil already holds, and requests made after this call use this one.
        Coil.setImageLoader(value)
    }
}
