/*
 * Builds a FontWeightSpanApplier around the scope's Android Context.
 */
package inv.feature.sbercmsservice.impl.di

import android.content.Context
import html.spans.FontWeightSpanApplier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Generated lambda class for DI initialization
 */
internal object SberCmsServiceFeatureImplHtmlParser2 : Function2<Scope, ParametersHolder, FontWeightSpanApplier> {
    /**
     * The Context must be registered in the scope, or resolution throws.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder): FontWeightSpanApplier = FontWeightSpanApplier(scope.get<Context>())
}
