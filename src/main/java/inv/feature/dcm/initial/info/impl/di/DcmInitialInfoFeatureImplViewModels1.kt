/*
 * Koin definition function that assembles the IboCancelOrderViewModel from seven scope
 * dependencies. These cover the cancel-order repository, text resources, connectivity, conversion,
 * item creation, a resource holder and bonds analytics. The ParametersHolder is ignored, so no
 * runtime arguments reach the view model.
 */
package inv.feature.dcm.initial.info.impl.di

import app.teldanor.CancelOrderRepository
import app.analytics.bonds.BondsAnalytics
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.viewmodels.IboCancelOrderViewModel
import inv.netcore.domain.interactor.ConnectionInteractor
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ibo.presentation.CancelOrderItemFactory
import ibo.presentation.IboCancelOrderConverter
import ibo.presentation.ResourceHolder
import app.resources.ResourceText

internal class DcmInitialInfoFeatureImplViewModels1 : Lambda<IboCancelOrderViewModel>(2),
    Function2<Scope, ParametersHolder, IboCancelOrderViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): IboCancelOrderViewModel {
    // The lookup is by the CancelOrderRepository type, so it resolves only if some registration
    // binds that type, not just a concrete repository class.
    val cancelOrderRepository = scope.get<CancelOrderRepository>()
    val resourceText = scope.get<ResourceText>()
    val connectionInteractor = scope.get<ConnectionInteractor>()
    val cancelOrderConverter = scope.get<IboCancelOrderConverter>()
    val cancelOrderItemFactory = scope.get<CancelOrderItemFactory>()
    val resourceHolder = scope.get<ResourceHolder>()
    // BondsAnalytics is supplied by the Interactors5 definition, which needs an AnalyticsTracker
    // in turn.
    val bondsAnalytics = scope.get<BondsAnalytics>()
    // The seven arguments are positional and must keep the constructor order. Each get call above
    // throws if its type is unresolvable, so a single missing binding prevents the view model from
    // being created.
    return IboCancelOrderViewModel(cancelOrderRepository, resourceText, connectionInteractor,
        cancelOrderConverter, cancelOrderItemFactory, resourceHolder, bondsAnalytics)
  }

  public companion object {
    public val instance: DcmInitialInfoFeatureImplViewModels1 = DcmInitialInfoFeatureImplViewModels1()
  }
}
