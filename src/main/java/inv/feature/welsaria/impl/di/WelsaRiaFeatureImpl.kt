/*
 * Declares the Koin bindings for this feature's scope, binding each domain interface to a concrete
 * class and registering the network mappers those classes request by type. Each get() resolves
 * only when its binding is first requested, so declaration order inside the block does not matter.
 */
package inv.feature.welsaria.impl.di

import connectivity.ConnectivityChecker
import asset.AssetModule
import org.koin.dsl.ScopeDSL
import component.UnqualTestingComponent
import domain.UnqualTestingInteractor
import domain.UnqualTestingLocalSource
import domain.UnqualTestingRepository
import domain.UnqualtestingGqlService
import holder.TaggedValue
import inv.di.FeatureImpl
import inv.feature.welsaria.impl.domain.WelsaRiaRepositoryImpl
import inv.feature.welsaria.impl.domain.WelsariaGqlServiceImpl
import inv.feature.welsaria.impl.domain.data.UserQualificationStorageImpl
import inv.network.di.NetworkLibraryApi
import app.mapping.network.CheckClientResultsMapper
import app.mapping.network.ClientRecordsMapper
import app.mapping.network.EmptyResultMapper
import app.mapping.network.ItemMapper
import app.mapping.network.QuestionnaireResultMapper
import app.mapping.network.ResultSetMapper
import preference.AccountsStore
import preference.PreferenceSource
import profile.ProfileModule
import app.remote.TextResolver
import app.survey.data.WelsariaGqlServiceImpl as UnqualtestingResourceProvider
import state.WelsariaStateHolder

object WelsaRiaFeatureImpl : FeatureImpl(AssetModule) {
    /**
     * TextResolver, used by the factory below, is not declared in this block, so it must be
     * resolvable elsewhere in the Koin graph.
     */
    override val dependencies = listOf(
        NetworkLibraryApi, ProfileModule
    )

    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        // scoped keeps one instance per scope, so every ConnectivityChecker request in that scope
        // gets the same interactor.
        scoped<ConnectivityChecker> { UnqualTestingInteractor(get()) }
        // the empty-result mapper is resolved but not handed to the repository
        scoped<UnqualTestingRepository> { WelsaRiaRepositoryImpl(get(), get(), get(), get<EmptyResultMapper>().let { get<ResultSetMapper>() }, get(), get(), get(), get()) }

        scoped<AccountsStore> { UserQualificationStorageImpl(get()) }
        scoped<PreferenceSource> { UnqualTestingLocalSource(get()) }

        // Two classes here share a simple name, so the second is imported under an alias; the
        // state holder wraps both.
        scoped<UnqualtestingGqlService> { WelsariaStateHolder(WelsariaGqlServiceImpl(get()), UnqualtestingResourceProvider(get(), get()), get()) }

        // These mappers are one instance per scope, shared by every binding above that resolves
        // them.
        scoped { EmptyResultMapper() }
        scoped { ResultSetMapper() }
        scoped { ClientRecordsMapper() }
        scoped { QuestionnaireResultMapper() }
        scoped { ItemMapper() }
        scoped { CheckClientResultsMapper() }

        // the component is taken from the holder built around the text resolver
        factory<UnqualTestingComponent> { TaggedValue(get<TextResolver>(), 11).value as UnqualTestingComponent }

    }
}
