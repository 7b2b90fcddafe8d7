/*
 * Koin definition function that wraps the scope's AnalyticsTracker in a BondsAnalytics. The
 * cancel-order view model definition in this package resolves its BondsAnalytics by that type.
 */
package inv.feature.dcm.initial.info.impl.di

import tracking.AnalyticsTracker
import app.analytics.bonds.BondsAnalytics
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DcmInitialInfoFeatureImplInteractors5 : Lambda<BondsAnalytics>(2),
    Function2<Scope, ParametersHolder, BondsAnalytics> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): BondsAnalytics {
    // Resolution throws if no AnalyticsTracker is registered, and that failure also surfaces when
    // resolving anything that needs BondsAnalytics.
    val analyticsTracker = scope.get<AnalyticsTracker>()
    return BondsAnalytics(analyticsTracker)
  }

  public companion object {
    public val instance: DcmInitialInfoFeatureImplInteractors5 = DcmInitialInfoFeatureImplInteractors5()
  }
}
