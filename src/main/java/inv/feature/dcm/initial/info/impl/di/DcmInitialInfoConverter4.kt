package inv.feature.dcm.initial.info.impl.di

import app.mapping2.RangeMapper
import nd1.a_2
import org.koin.core.scope.Scope

object DcmInitialInfoConverter4 : (Scope, a_2) -> Any {
    /**
     * RangeMapper takes no dependencies, so the scope is never queried.
     */
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): Any = RangeMapper()
}
