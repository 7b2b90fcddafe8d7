/*
 * Gets a Markwon instance from the owner's Koin scope whenever invoked, passing the optional
 * parameters definition through to Koin.
 */
package inv.feature.instrument.overview.presentation

import io.noties.markwon.Markwon as MarkdownRenderer
import org.koin.core.parameter.ParametersDefinition
import org.koin.android.scope.AndroidScopeComponent

internal class MarkwonInjectorTwo(
    private val owner: AndroidScopeComponent,
    private val parameters: ParametersDefinition?,
) : () -> Any? {
    override fun invoke(): Any? {
        return owner.scope.get(MarkdownRenderer::class, null, parameters)
    }
}
