/*
 * Koin definition that builds InfoServiceFeatureToggles from one scope-resolved dependency, which
 * the module exposes under the InfoFeatureToggles type.
 */
package inv.feature.infoservice.common.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import app.info.toggle.InfoServiceFeatureToggles

internal object InfoServiceFeatureTogglesDefinition: Function2<Scope, ParametersHolder, InfoServiceFeatureToggles> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InfoServiceFeatureToggles = InfoServiceFeatureToggles(scope.get())
}
