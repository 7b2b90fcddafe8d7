/*
 * Registers this feature's scoped Koin definitions and declares the network and config modules as
 * its dependencies. A Moshi and a Retrofit are bound under the AccountDetailsViewModelType
 * qualifier. The Moshi extends the unqualified base Moshi with adapters from CompositeRegistry,
 * and the Retrofit copies the ApiClient-qualified one but converts bodies only with that Moshi.
 * One CompositeRegistry per scope is also reachable as FactoryRegistry and MapperLookup, which
 * ClassDispatchFactory and LookupCompositeMapper receive. The lambdas run only when an instance is
 * first requested, so the order of definitions here does not restrict dependencies between them.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.library.composite.di

import app.di.module.FeatureModule
import app.di.module.LibraryModule
import c81.ConfigFeature
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.koin.core.definition.indexKey
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import inv.network.di.ApiClient
import inv.network.di.NetworkLibraryApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.dsl.ScopeDSL
import app.composite.mapper.LookupCompositeMapper
import app.composite.mapper.MapperLookup
import w41.AccountDetailsViewModelType
import w41.AppModuleProvider
import y41.CompositeRegistry
import app.section.ClassDispatchFactory
import app.section.FactoryRegistry
import kotlin.reflect.KClass

object CompositeLibraryImpl : FeatureModule(AppModuleProvider) {
    override val dependencies: List<LibraryModule> = listOf(
        NetworkLibraryApi, ConfigFeature
    )

    override fun definitions(builder: ScopeDSL) {
        val module = builder.module

        // Moshi instance extended with the composite adapters
        val moshiDefinition = BeanDefinition(
            builder.scopeQualifier,
            Moshi::class,
            TypeQualifier(AccountDetailsViewModelType::class),
            { _: ParametersHolder ->
                val jsonConfig: CompositeRegistry = get(CompositeRegistry::class, null, null)
                val baseMoshi: Moshi = get(Moshi::class, null, null)
                val mb = baseMoshi.newBuilder()

                // Moshi consults factories in the order they are added, so the primary factory is
                // tried before the secondary and tertiary ones for the same type.
                mb.add(jsonConfig.primaryAdapterFactory)
                mb.add(jsonConfig.secondaryAdapterFactory)
                mb.add(jsonConfig.tertiaryAdapterFactory)
                for (adapter in jsonConfig.additionalAdapters) {
                    // The smart cast routes factories to add(JsonAdapter.Factory). Any other
                    // element goes to add(Object), which expects an object with @ToJson/@FromJson
                    // methods.
                    if (adapter is JsonAdapter.Factory) mb.add(adapter)
                    else mb.add(adapter)
                }

                mb.build()
            },
            Kind.Scoped,
            emptyList(),
        )
        val moshiFactory = ScopedInstanceFactory(moshiDefinition)
        // Indexing by primary type plus qualifier is what lets the qualified get(Moshi) in the
        // Retrofit definition below find this factory.
        module.indexPrimaryType(moshiFactory)

        // API factory whose only converter uses the composite Moshi instance
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(
                builder.scopeQualifier,
                Retrofit::class,
                TypeQualifier(AccountDetailsViewModelType::class),
                { _: ParametersHolder ->
                    val baseApiFactory: Retrofit =
                        get(Retrofit::class, TypeQualifier(ApiClient::class), null)
                    val apiBuilder = baseApiFactory.newBuilder()

                    val converters = apiBuilder.converterFactories()

                    // Retrofit uses the first converter that accepts a type. Clearing the
                    // converters inherited from the base client ensures that the composite Moshi
                    // converter handles every body.
                    converters.clear()

                    val moshi: Moshi =
                        get(Moshi::class, TypeQualifier(AccountDetailsViewModelType::class), null)
                    converters.add(MoshiConverterFactory.create(moshi))

                    apiBuilder.build()
                },
                Kind.Scoped,
                emptyList(),
            )),
        )

        val registryDefinition = BeanDefinition(
            builder.scopeQualifier,
            CompositeRegistry::class,
            null,
            { _: ParametersHolder ->
                CompositeRegistry()
            },
            Kind.Scoped,
            emptyList(),
        )
        val registryFactory = ScopedInstanceFactory(registryDefinition)
        module.indexPrimaryType(registryFactory)
        // The registry is also bound to the interfaces it implements
        val boundTypes = arrayOf<KClass<*>>(FactoryRegistry::class, MapperLookup::class)
        // Records the extra bound types on the definition itself, alongside the explicit mappings
        // added next.
        registryDefinition.secondaryTypes = registryDefinition.secondaryTypes + boundTypes
        for (boundType in boundTypes) {
            // Each interface key points at the same scoped factory, so get(FactoryRegistry) and
            // get(MapperLookup) return the one registry instance of the scope.
            module.mappings.put(
                indexKey(boundType, registryDefinition.qualifier, registryDefinition.scopeQualifier),
                registryFactory,
            )
        }

        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(
                builder.scopeQualifier,
                ClassDispatchFactory::class,
                null,
                { _: ParametersHolder ->
                    val registry: FactoryRegistry = get(FactoryRegistry::class, null, null)
                    // Resolved through the FactoryRegistry mapping above, so it receives the
                    // scope's CompositeRegistry.
                    ClassDispatchFactory(registry)
                },
                Kind.Scoped,
                emptyList(),
            )),
        )

        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(
                builder.scopeQualifier,
                LookupCompositeMapper::class,
                null,
                { _: ParametersHolder ->
                    val mapperLookup: MapperLookup = get(MapperLookup::class, null, null)
                    // Resolved through the MapperLookup mapping, which is likewise the shared
                    // registry.
                    LookupCompositeMapper(mapperLookup)
                },
                Kind.Scoped,
                emptyList(),
            )),
        )
    }
}
