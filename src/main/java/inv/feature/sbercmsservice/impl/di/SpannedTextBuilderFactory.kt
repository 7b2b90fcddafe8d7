/*
 * Builds a SpannedTextBuilder for Koin from display metrics and three more dependencies out of the
 * calling scope.
 */
package inv.feature.sbercmsservice.impl.di

import html.spans.SpannedTextBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SpannedTextBuilderFactory : Function2<Scope, ParametersHolder, SpannedTextBuilder> {
    override fun invoke(scope: Scope, params: ParametersHolder): SpannedTextBuilder {
        // A named argument followed by positional ones compiles only when displayMetrics is the
        // first parameter.
        return SpannedTextBuilder(
            displayMetrics = scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
