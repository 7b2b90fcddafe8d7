package inv.feature.dcm.initial.info.impl.di

import app.format3.PathResolver
import mapping.IboDetailsMapper
import nd1.a_2
import org.koin.core.scope.Scope

object DcmInitialInfoConverter2 : (Scope, a_2) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): Any {
        val textConverter: PathResolver = scope.get<PathResolver>()
        // Not the details.IboDetailsMapper of DcmInitialInfoConverter19; this one takes only a
        // PathResolver.
        return IboDetailsMapper(textConverter)
    }
}
