/*
 * Produces a new RangeMapper on each invoke call, using its no-argument constructor without
 * touching the Koin scope.
 */
package inv.feature.dcm.initial.info.impl.di

import app.mapping2.RangeMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DcmInitialInfoConverter4 : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any = RangeMapper()
}
