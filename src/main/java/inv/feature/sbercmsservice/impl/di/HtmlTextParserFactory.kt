/*
 * Assembles an HtmlTextParser for Koin from four collaborators taken from the calling scope.
 */
package inv.feature.sbercmsservice.impl.di

import html.spans.HtmlTextParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HtmlTextParserFactory : Function2<Scope, ParametersHolder, HtmlTextParser> {
    override fun invoke(scope: Scope, params: ParametersHolder): HtmlTextParser {
        // Named arguments fix which resolved instance fills each slot, so reordering the
        // constructor parameters does not change the wiring.
        return HtmlTextParser(
            tagHandler = scope.get(),
            linkExtractor = scope.get(),
            elementStackHandler = scope.get(),
            nodeRenderer = scope.get()
        )
    }
}
