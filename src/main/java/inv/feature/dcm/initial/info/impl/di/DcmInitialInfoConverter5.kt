package inv.feature.dcm.initial.info.impl.di

import app.format3.PathResolver
import app.mapping2.OrderDetailsMapper
import nd1.a_2
import org.koin.core.scope.Scope

object DcmInitialInfoConverter5 : (Scope, a_2) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): Any {
        // The local named textConverter is a PathResolver, the only input OrderDetailsMapper
        // receives.
        val textConverter: PathResolver = scope.get<PathResolver>()
        return OrderDetailsMapper(textConverter)
    }
}
