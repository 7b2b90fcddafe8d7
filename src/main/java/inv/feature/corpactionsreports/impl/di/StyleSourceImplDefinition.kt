/*
 * Koin factory that builds StyleSourceImpl around the PageFetcher resolved from the scope and
 * reads no caller parameters. The result is typed as the implementation class.
 */
package inv.feature.corpactionsreports.impl.di

import app.files.PageFetcher
import app.remote.source.StyleSourceImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StyleSourceImplDefinition : Function2<Scope, ParametersHolder, StyleSourceImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): StyleSourceImpl {
        return StyleSourceImpl(scope.get<PageFetcher>())
    }
}
