/*
 * Koin definition that builds VelnoTroAnalytics from one dependency resolved in the scope; the
 * passed parameters are not read.
 */
package inv.feature.velnotro.impl.di

import app.velnotro.analytics.VelnoTroAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VelnoTroFeatureCommon3 : Function2<Scope, ParametersHolder, VelnoTroAnalytics> {

    override fun invoke(p1: Scope, p2: ParametersHolder): VelnoTroAnalytics {
        return VelnoTroAnalytics(p1.get())
    }
}
