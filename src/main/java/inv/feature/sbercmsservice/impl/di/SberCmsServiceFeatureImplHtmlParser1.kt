/*
 * Supplies DisplayMetrics by reading them from the scope's Android Context resources, with no new
 * object created here.
 */
package inv.feature.sbercmsservice.impl.di

import android.content.Context
import android.util.DisplayMetrics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Generated lambda class for DI initialization
 */
internal object SberCmsServiceFeatureImplHtmlParser1 : Function2<Scope, ParametersHolder, DisplayMetrics> {
    /**
     * The metrics object is fetched each time the factory runs, reflecting the Context it was
     * resolved from.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder): DisplayMetrics = scope.get<Context>().resources.displayMetrics
}
