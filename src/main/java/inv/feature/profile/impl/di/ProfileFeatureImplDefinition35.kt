/*
 * Builds the ThemeViewModel from the ThemeSettings found in the Koin scope, the same settings type
 * the item-setting definition also receives.
 */
package inv.feature.profile.impl.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.settings.ThemeSettings
import profile.theme.ThemeViewModel

internal object ProfileFeatureImplDefinition35 : Function2<Scope, ParametersHolder, ThemeViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ThemeViewModel =
        ThemeViewModel(
            scope.get<ThemeSettings>(),
        )
}
