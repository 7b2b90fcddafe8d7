/*
 * Creates a ProfileAppInfoViewModel with only the Android Resources taken from the Koin scope, so
 * Resources must be registered there or the lookup fails; no parameters are used.
 */
package inv.feature.profile.impl.di

import android.content.res.Resources
import inv.feature.profile.impl.presentation.viewmodel.ProfileAppInfoViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileFeatureImplDefinition32 : Function2<Scope, ParametersHolder, ProfileAppInfoViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProfileAppInfoViewModel =
        ProfileAppInfoViewModel(
            resources = scope.get<Resources>(),
        )
}
