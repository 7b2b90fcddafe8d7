package inv.feature.instrument.overview.presentation

import app.velnotro.MelteNorFragmentFactory
import scope.ScopeOwner

internal class MelteNorFactoryInjector(
    private val owner: ScopeOwner,
) : () -> Any? {
    override fun invoke(): Any? {
        // Passes null parameters and the MelteNorFragmentFactory class to the owner's scope.
        return owner.scope.get(MelteNorFragmentFactory::class, null, null)
    }
}
