package inv.feature.dcm.initial.info.impl.di

import ibo.details.mapping.IboOrderDetailsMapper
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * Takes no dependencies, so no scope lookup can fail during construction.
 */
object DcmInitialInfoConverter20 : (Scope, a_2) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): Any = IboOrderDetailsMapper()
}
