/*
 * Builds a ProfileItemSettingViewModel from four dependencies resolved out of the Koin scope and
 * ignores the definition parameters.
 */
package inv.feature.profile.impl.di

import android.content.res.Resources
import inv.feature.profile.impl.domain.interactor.TariffInteractor
import inv.feature.profile.impl.presentation.viewmodel.ProfileItemSettingViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.settings.ThemeSettings
import app.sync.QualificationChecker

internal object ProfileFeatureImplDefinition30 : Function2<Scope, ParametersHolder, ProfileItemSettingViewModel> {
    /**
     * Resources is named at its own third position, which is the only way Kotlin lets positional
     * arguments follow it, so the unnamed TariffInteractor, ThemeSettings and QualificationChecker
     * must keep constructor order.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProfileItemSettingViewModel =
        ProfileItemSettingViewModel(
            scope.get<TariffInteractor>(),
            scope.get<ThemeSettings>(),
            resources = scope.get<Resources>(),
            scope.get<QualificationChecker>(),
        )
}
