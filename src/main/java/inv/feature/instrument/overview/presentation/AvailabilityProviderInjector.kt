package inv.feature.instrument.overview.presentation

import app.config.availability.AvailabilityProvider
import scope.ScopeOwner

internal class AvailabilityProviderInjector(
    private val owner: ScopeOwner,
) : () -> Any? {
    override fun invoke(): Any? {
        // Passes null parameters and the AvailabilityProvider class to the owner's scope.
        return owner.scope.get(AvailabilityProvider::class, null, null)
    }
}
