/*
 * Wires this DCM initial-info feature into Koin. The object lists the modules it depends on, and
 * definitions registers factories for the feature's network services, mappers, converters,
 * repositories, interactors and view models, covering both current and legacy screens. Almost
 * every lambda passes the resolving scope (this) and the get parameters (it) to a helper object's
 * instance function or to a builder function. The wiring here therefore only picks the key type
 * and the builder for each definition. Callers resolve by type, so each factory's type argument is
 * the contract they rely on.
 */
package inv.feature.dcm.initial.info.impl.di

import analyticslibrary.AnalyticsLibraryModule
import apimodule.ApiModuleProvider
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
import ibo.presentation.CancelOrderItemFactory
import ibo.presentation.IboCancelOrderConverter
import ibo.presentation.IboDetailsConverter
import ibo.presentation.DrariRioConverter
import ibo.presentation.IboMakeCancelOrderConverter
import ibo.presentation.OrderDetailsConverter
import ibo.presentation.OrderHeaderBuilder
import ibo.presentation.OrderStateConverter
import ibo.presentation.ResourcesAndMapper
import app.mapping2.CreateOrderRequestMapper
import app.mapping2.IboDetailsMapper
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
import iboconverters.AnalystAdapter
import iboconverters.CancelOrderDetailsMapper
import iboconverters.ContextRunner

/**
 * MelteNorModule is passed to FeatureImpl here, while the rest of this feature's requirements
 * are declared in the dependencies list.
 */
object DcmInitialInfoFeatureImpl : FeatureImpl(MelteNorModule) {

    /**
     * MelteNorModule is not in this list because it goes to the FeatureImpl constructor instead.
     * The trailing comma lets entries be added or reordered without editing the line above.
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
     * it. Each definition runs the feature's own definition function from this package; classes
     * that implement an interface are registered under the interface that their callers ask for.
     */
    override fun definitions(builder: ScopeDSL) {
        // The type argument is the lookup key. this is the scope that later get() calls inside the
        // helper resolve against, and it holds whatever parameters the caller supplied. Both are
        // forwarded unchanged.
        builder.factory<DcmFeatures> { DcmInitialInfoFeatureImplDefinitions1.instance(this, it) }

        // network
        builder.factory<IboParticipationGqlService> { DcmInitialInfoFeatureImplNetwork1.instance(this, it) }
        // Like the service above, this is keyed by an explicit type, so a caller asking for IboApi
        // gets the helper's result whatever concrete class it returns.
        builder.factory<IboApi> { DcmInitialInfoFeatureImplNetwork2.instance(this, it) }

        // converters
        builder.factory { InitialTeldaNorMapper() }
        // The cast is checked only when the lambda runs. If the builder's result does not
        // implement IboDetailsMapper, the failure is a ClassCastException at the first get(), not
        // at registration.
        builder.factory<IboDetailsMapper> { DcmInitialInfoConverter2(this, it) as IboDetailsMapper }
        builder.factory<CreateOrderRequestMapper> { DcmInitialInfoConverter3(this, it) as CreateOrderRequestMapper }
        builder.factory<RangeMapper> { DcmInitialInfoConverter4(this, it) as RangeMapper }
        builder.factory<OrderDetailsMapper> { DcmInitialInfoConverter5(this, it) as OrderDetailsMapper }
        builder.factory<DrariRioConverter> { DcmInitialInfoConverter6(this, it) as DrariRioConverter }
        builder.factory<IboDetailsConverter> { DcmInitialInfoConverter7(this, it) as IboDetailsConverter }
        // This converter and the next one come from helper objects' instance functions, so they
        // need no cast, unlike the surrounding converter builders.
        builder.factory<OrderDetailsConverter> { DcmInitialInfoFeatureImplConverters8.instance(this, it) }
        builder.factory<OrderStateConverter> { DcmInitialInfoFeatureImplConverters9.instance(this, it) }
        builder.factory<CancelOrderItemFactory> { DcmInitialInfoConverter11(this, it) as CancelOrderItemFactory }
        // This is the only converter built directly in this file. Its single argument is resolved
        // from the scope on every call, with the type inferred from the constructor parameter.
        builder.factory<IboMakeCancelOrderConverter> { IboMakeCancelOrderConverter(get()) }
        builder.factory<IboCancelOrderConverter> { DcmInitialInfoConverter12(this, it) as IboCancelOrderConverter }
        builder.factory<ResourceHolder> { DcmInitialInfoConverter13(this, it) as ResourceHolder }
        builder.factory<OrderHeaderBuilder> { DcmInitialInfoConverter14(this, it) as OrderHeaderBuilder }
        builder.factory<ResourcesAndMapper> { DcmInitialInfoConverter15(this, it) as ResourcesAndMapper }
        // Both ibo.presentation and ibo.details.mapping declare a PercentFormatter. Neither is
        // imported, so each registration spells out its package to pick the right key.
        builder.factory<ibo.presentation.PercentFormatter> { DcmInitialInfoConverter16(this, it) as ibo.presentation.PercentFormatter }
        builder.factory<AccountInfoMapper> { DcmInitialInfoConverter17(this, it) as AccountInfoMapper }
        builder.factory<LegacyDrariRioMapper> { DcmInitialInfoConverter18(this, it) as LegacyDrariRioMapper }
        // The legacy details mapper shares its simple name with the imported app.mapping2 one.
        // Koin keys definitions by type, so the two mappers never replace each other.
        builder.factory<ibo.details.mapping.IboDetailsMapper> { DcmInitialInfoConverter19(this, it) as ibo.details.mapping.IboDetailsMapper }
        // The remaining converters come from the ibo.details.mapping package. They are separate
        // keys from the ibo.presentation converters above, so resolving one never yields the
        // other.
        builder.factory<IboOrderDetailsMapper> { DcmInitialInfoConverter20(this, it) as IboOrderDetailsMapper }
        builder.factory<OrderStatusMapper> { DcmInitialInfoConverter21(this, it) as OrderStatusMapper }
        builder.factory<CancelOrderMapper> { DcmInitialInfoConverter22(this, it) as CancelOrderMapper }
        builder.factory<IboCancelOrderMapper> { DcmInitialInfoConverter23(this, it) as IboCancelOrderMapper }
        builder.factory<IboResourcesHolder> { DcmInitialInfoConverter24(this, it) as IboResourcesHolder }
        // This is the details-mapping counterpart of the formatter registered above under
        // ibo.presentation. A caller gets whichever one its declared parameter type names.
        builder.factory<ibo.details.mapping.PercentFormatter> { DcmInitialInfoConverter25(this, it) as ibo.details.mapping.PercentFormatter }
        builder.factory<AccountsBuilder> { DcmInitialInfoConverter26(this, it) as AccountsBuilder }

        // repositories
        builder.factory<IboDetailsApi> { DcmInitialInfoFeatureImplRepositories1.instance(this, it) }
        // The repository interfaces come from app.ibo.source. Each one is built fresh per request
        // like everything else here, so no cached data is shared through these instances.
        builder.factory<IboOrderStatusSource> { DcmInitialInfoFeatureImplRepositories2.instance(this, it) }
        builder.factory<IboOrderCreator> { DcmInitialInfoFeatureImplRepositories3.instance(this, it) }
        builder.factory<IboCancelOrderApi> { DcmInitialInfoFeatureImplRepositories4.instance(this, it) }

        // interactors
        builder.factory<IboParticipationInteractor> { DcmInitialInfoFeatureImplInteractors1.instance(this, it) }
        builder.factory<IboDetailsInteractor> { DcmInitialInfoFeatureImplInteractors2.instance(this, it) }
        builder.factory<DrariRioInteractor> { DcmInitialInfoFeatureImplInteractors3.instance(this, it) }
        // TeldaNorOrderCreator, BondsAnalytics, GatewayHolder, ItemsProvider and
        // CancelOrderRepository are imported from app and domain packages, yet this feature
        // defines them in its own scope.
        builder.factory<TeldaNorOrderCreator> { DcmInitialInfoFeatureImplInteractors4.instance(this, it) }
        builder.factory<BondsAnalytics> { DcmInitialInfoFeatureImplInteractors5.instance(this, it) }
        builder.factory<GatewayHolder> { DcmInitialInfoFeatureImplInteractors6.instance(this, it) }
        builder.factory<ItemsProvider> { DcmInitialInfoFeatureImplInteractors7.instance(this, it) }
        builder.factory<CancelOrderRepository> { DcmInitialInfoFeatureImplInteractors8.instance(this, it) }

        // view models
        builder.factory<IboCancelOrderViewModel> { DcmInitialInfoFeatureImplViewModels1.instance(this, it) }
        // These view models come from builder functions that take the scope and parameters
        // directly, not from helper objects. Any arguments a screen passes to get() reach them
        // through it.
        builder.factory<DrariRioViewModel> { DrariRioViewModelFactory(this, it) }
        builder.factory<IboDetailsViewModel> { IboDetailsViewModelFactory(this, it) }
        builder.factory<IboParticipationViewModel> { IboParticipationViewModelFactory(this, it) }
        builder.factory<IboOrderViewModel> { IboOrderViewModelFactory(this, it) }
        // legacy screens
        builder.factory<CancelOrderViewModel> { CancelOrderViewModelFactory(this, it) }
        // The legacy view models share simple names with the current ones imported above. They are
        // fully qualified so each registration keys on its own class, and a screen receives the
        // version its package asks for.
        builder.factory<inv.feature.dcm.initial.info.impl.presentation.legacy.list.viewmodels.DrariRioViewModel> { LegacyDrariRioViewModelFactory(this, it) }
        builder.factory<inv.feature.dcm.initial.info.impl.presentation.legacy.details.viewmodels.IboDetailsViewModel> { LegacyIboDetailsViewModelFactory(this, it) }
        builder.factory<inv.feature.dcm.initial.info.impl.presentation.legacy.participation.viewmodels.IboParticipationViewModel> { LegacyIboParticipationViewModelFactory(this, it) }
        // Unlike the other legacy view models, the legacy order view model is built through a
        // helper object's instance function, the same pattern the current cancel-order view model
        // uses.
        builder.factory<inv.feature.dcm.initial.info.impl.presentation.legacy.order.viewmodels.IboOrderViewModel> { DcmInitialInfoFeatureImplViewModels10.instance(this, it) }
    }
}
