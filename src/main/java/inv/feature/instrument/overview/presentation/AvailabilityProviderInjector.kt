/*
 * Fetches an AvailabilityProvider from the owner's Koin scope whenever invoked; the result is
 * typed Any?, so callers must cast it themselves.
 */
package inv.feature.instrument.overview.presentation

import app.config.availability.AvailabilityProvider
import org.koin.android.scope.AndroidScopeComponent

internal class AvailabilityProviderInjector(
    private val owner: AndroidScopeComponent,
) : () -> Any? {
    override fun invoke(): Any? {
        return owner.scope.get(AvailabilityProvider::class, null, null)
    }
}
