package inv.feature.dcm.initial.info.impl.di

import app.teldanor.TeldaNorOrderCreator
import app.analytics.bonds.BondsAnalytics
import ibo.details.mapping.IboOrderDetailsMapper
import ibo.details.mapping.OrderStatusMapper
import ibo.details.mapping.PercentFormatter
import inv.feature.dcm.initial.info.impl.presentation.legacy.order.viewmodels.IboOrderViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DcmInitialInfoFeatureImplViewModels10 : Lambda<IboOrderViewModel>(2),
    Function2<Scope, ParametersHolder, IboOrderViewModel> {
  /**
   * Lives under the legacy order package and depends on TeldaNorOrderCreator, from Interactors4,
   * rather than on any interactor defined here. Five dependencies are passed positionally;
   * PercentFormatter goes last, matching the constructor.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): IboOrderViewModel {
    val orderCreator = scope.get<TeldaNorOrderCreator>()
    val orderDetailsMapper = scope.get<IboOrderDetailsMapper>()
    val orderStatusMapper = scope.get<OrderStatusMapper>()
    val bondsAnalytics = scope.get<BondsAnalytics>()
    val percentFormatter = scope.get<PercentFormatter>()
    return IboOrderViewModel(orderCreator, orderDetailsMapper, orderStatusMapper, bondsAnalytics,
        percentFormatter)
  }

  public companion object {
    public val instance: DcmInitialInfoFeatureImplViewModels10 = DcmInitialInfoFeatureImplViewModels10()
  }
}
