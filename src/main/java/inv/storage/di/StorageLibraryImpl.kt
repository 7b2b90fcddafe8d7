/*
 * Registers two scoped ApiClientConfig definitions, one unqualified and one qualified by the
 * ProfileConfig type, in the scope handed to definitions. Each definition creates a new
 * ApiClientConfigImpl for each scope instance. The Koin BeanDefinition and ScopedInstanceFactory
 * objects are built by hand and indexed on the scope's module, which is why the file opts into
 * KoinInternalApi. The object passes ProfileModule.instance to its FeatureModule parent.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.storage.di

import apiclient.ApiClientConfig
import apiclient.ApiClientConfigImpl
import org.koin.dsl.ScopeDSL
import app.di.module.FeatureModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import profile.ProfileConfig
import profile.ProfileModule
import org.koin.core.qualifier.TypeQualifier

internal object StorageLibraryImpl : FeatureModule(
    ProfileModule.instance
) {

    override fun definitions(builder: ScopeDSL) {
        // Unqualified scoped ApiClientConfig
        val factory = ScopedInstanceFactory(
            BeanDefinition<ApiClientConfig<Any?, Any?>>(
                builder.scopeQualifier,
                ApiClientConfig::class,
                null,
                { ApiClientConfigImpl<Any?, Any?>() },
                Kind.Scoped,
                emptyList(),
            )
        )
        val module = builder.module
        module.indexPrimaryType(factory)

        // Scoped ApiClientConfig qualified by ProfileConfig
        val qualifier = TypeQualifier(ProfileConfig::class)
        // The type qualifier keeps this definition apart from the unqualified one above.
        module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition<ApiClientConfig<Any?, Any?>>(
                    builder.scopeQualifier,
                    ApiClientConfig::class,
                    qualifier,
                    { ApiClientConfigImpl<Any?, Any?>() },
                    Kind.Scoped,
                    emptyList(),
                )
            )
        )
    }
}
