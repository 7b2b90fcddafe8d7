/*
 * Koin definition that builds DisclaimerSettings from an availability provider and a prefs object,
 * both resolved from the scope by type.
 */
package inv.feature.infoservice.common.di

import app.retry.DisclaimerSettings

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DisclaimerSettingsDefinition: Function2<Scope, ParametersHolder, DisclaimerSettings> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DisclaimerSettings = DisclaimerSettings(
        availabilityProvider = scope.get(),
        prefs = scope.get()
        )
}
