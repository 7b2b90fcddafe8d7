package inv.feature.dcm.initial.info.impl.di

import analytics.AnalyticsLibraryModule
import e71.ApiModuleProvider
import app.di16.AppModule
import app.teldanor.TeldaNorOrderCreator
import app.teldanor.CancelOrderRepository
import app.teldanor.GatewayHolder
import app.analytics.bonds.BondsAnalytics
import app.di.modules.CoreModule
import di.meltenor.modules.MelteNorModule
import dcm.DcmFeatures
import app.di13.DomainModule
import app.di.module.DiModule
import domain.feed.ItemsProvider
import ibo.api.IboApi
import ibo.presentation.AccountInfoMapper
import iboconverters.AmountFormatter
import app.elrano.json.AnalystAdapter
import iboconverters.CancelOrderAppBarFactory
import iboconverters.CancelOrderDetailsMapper
import ibo.presentation.CancelOrderItemFactory
import iboconverters.ContextRunner
import ibo.presentation.IboDetailsConverter
import ibo.presentation.DrariRioConverter
import ibo.presentation.IboMakeCancelOrderConverter
import ibo.presentation.OrderDetailsConverter
import ibo.presentation.OrderStateConverter
import app.mapping2.CreateOrderRequestMapper
import ibomappers.IboDetailsMapper
import app.mapping2.InitialTeldaNorMapper
import app.mapping2.OrderDetailsMapper
import app.mapping2.RangeMapper
import ibo.details.mapping.AccountsBuilder
import ibo.details.mapping.CancelOrderMapper
import ibo.details.mapping.IboCancelOrderMapper
import ibo.details.mapping.IboOrderDetailsMapper
import ibo.details.mapping.IboResourcesHolder
import ibo.details.mapping.LegacyDrariRioMapper
import ibo.details.mapping.OrderStatusMapper
import ibomapping.PercentFormatter
import app.ibo.source.IboCancelOrderApi
import app.ibo.source.IboDetailsApi
import app.ibo.source.IboOrderCreator
import app.ibo.source.IboOrderStatusSource
import inv.di.FeatureImpl
import inv.feature.auth.compat.impl.di.AuthCompatFeatureImpl
import inv.feature.dcm.initial.info.impl.data.network.IboParticipationGqlService
import inv.feature.dcm.initial.info.impl.domain.interactors.IboDetailsInteractor
import inv.feature.dcm.initial.info.impl.domain.interactors.DrariRioInteractor
import inv.feature.dcm.initial.info.impl.domain.interactors.IboParticipationInteractor
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.viewmodels.IboCancelOrderViewModel
import inv.feature.dcm.initial.info.impl.presentation.actual.details.viewmodels.IboDetailsViewModel
import inv.feature.dcm.initial.info.impl.presentation.actual.list.viewmodels.DrariRioViewModel
import inv.feature.dcm.initial.info.impl.presentation.actual.order.viewmodels.IboOrderViewModel
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.viewmodels.IboParticipationViewModel
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.viewmodels.CancelOrderViewModel
import inv.network.di.NetworkLibraryApi
import app.di.navigation.NavigationModule
import org.koin.dsl.ScopeDSL
import ibo.presentation.ResourceHolder
import app.di17.ScopedDefinitionsModule

/**
 * MelteNorModule is passed to FeatureImpl here, while the rest of this feature's requirements
 * are declared in the dependencies list.
 */
object DcmInitialInfoFeatureImpl : FeatureImpl(MelteNorModule) {

    /**
     * These modules must supply whatever the get() calls below cannot resolve from this feature's
     * own definitions.
     */
    override val dependencies: List<DiModule> = listOf(
        AppModule,
        AuthCompatFeatureImpl,
        CoreModule,
        AnalyticsLibraryModule,
        ApiModuleProvider,
        NetworkLibraryApi,
        DomainModule,
        NavigationModule,
        ScopedDefinitionsModule,
    )

    /**
     * Every definition is a factory, so each get() builds a new instance and no state is shared
     * between screens. A dependency is only resolved when its factory runs. Registration order
     * therefore does not matter, and a missing definition only fails when something first asks for
     * it.
     */
    override fun definitions(builder: ScopeDSL) {
        builder.factory { DcmFeatures(get()) }

        // network
        builder.factory { IboParticipationGqlService(get()) }
        builder.factory { IboApi(get()) }

        // converters
        builder.factory { InitialTeldaNorMapper() }
        builder.factory { IboDetailsMapper() }
        builder.factory { CreateOrderRequestMapper() }
        builder.factory { RangeMapper() }
        builder.factory { OrderDetailsMapper() }
        builder.factory { DrariRioConverter(get()) }
        builder.factory { IboDetailsConverter(get()) }
        builder.factory { OrderDetailsConverter(get()) }
        builder.factory { OrderStateConverter(get()) }
        // The type argument makes Koin look up ResourceHolder by exactly that type, rather than by
        // the constructor parameter's type.
        builder.factory { IboMakeCancelOrderConverter(get<ResourceHolder>()) }
        builder.factory { CancelOrderItemFactory(get()) }
        builder.factory { CancelOrderDetailsMapper(get()) }
        builder.factory { CancelOrderAppBarFactory(get()) }
        builder.factory { ContextRunner(get()) }
        builder.factory { AmountFormatter(get()) }
        builder.factory { AnalystAdapter(get()) }
        builder.factory { AccountInfoMapper(get()) }
        builder.factory { LegacyDrariRioMapper(get()) }
        // The type is written out in full because the imported IboDetailsMapper names the
        // ibomappers class registered above. Koin keys definitions by type, so the two mappers
        // never replace each other.
        builder.factory { ibomapping.IboDetailsMapper(get()) }
        builder.factory { IboOrderDetailsMapper(get()) }
        builder.factory { OrderStatusMapper(get()) }
        builder.factory { CancelOrderMapper(get()) }
        builder.factory { IboCancelOrderMapper(get()) }
        builder.factory { IboResourcesHolder(get()) }
        builder.factory { PercentFormatter(get()) }
        builder.factory { AccountsBuilder(get()) }

        // repositories
        builder.factory { IboDetailsApi(get()) }
        builder.factory { IboOrderStatusSource(get()) }
        builder.factory { IboOrderCreator(get()) }
        builder.factory { IboCancelOrderApi(get()) }

        // interactors
        builder.factory { IboParticipationInteractor(get()) }
        builder.factory { IboDetailsInteractor(get()) }
        builder.factory { DrariRioInteractor(get()) }
        builder.factory { TeldaNorOrderCreator(get()) }
        builder.factory { BondsAnalytics(get()) }
        builder.factory { GatewayHolder(get()) }
        builder.factory { ItemsProvider(get()) }
        builder.factory { CancelOrderRepository(get()) }

        // view models
        builder.factory { IboCancelOrderViewModel(get()) }
        builder.factory { DrariRioViewModel(get()) }
        builder.factory { IboDetailsViewModel(get()) }
        builder.factory { IboParticipationViewModel(get()) }
        builder.factory { IboOrderViewModel(get()) }
        // legacy screens
        builder.factory { CancelOrderViewModel(get()) }
        // The legacy view models share their simple names with the imported actual ones. They are
        // written out in full so that each screen gets its own separate definition.
        builder.factory { inv.feature.dcm.initial.info.impl.presentation.legacy.list.viewmodels.DrariRioViewModel(get()) }
        builder.factory { inv.feature.dcm.initial.info.impl.presentation.legacy.details.viewmodels.IboDetailsViewModel(get()) }
        builder.factory { inv.feature.dcm.initial.info.impl.presentation.legacy.participation.viewmodels.IboParticipationViewModel(get()) }
        builder.factory { inv.feature.dcm.initial.info.impl.presentation.legacy.order.viewmodels.IboOrderViewModel(get()) }
    }
}
