/*
 * Creates a StyleTracker, which takes no dependencies.
 */
package inv.feature.sbercmsservice.impl.di

import html.spans.StyleTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Generated lambda class for DI initialization
 */
internal object SberCmsServiceFeatureImplHtmlParser6 : Function2<Scope, ParametersHolder, StyleTracker> {
    /**
     * A new tracker is constructed on each invocation.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder): StyleTracker = StyleTracker()
}
