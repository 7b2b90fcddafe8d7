package inv.feature.instrument.overview.presentation

import app.velnotro.MelteNorFragmentFactory
import org.koin.android.scope.AndroidScopeComponent

internal class MelteNorFactoryInjector(
    private val owner: AndroidScopeComponent,
) : () -> Any? {
    override fun invoke(): Any? {
        // Passes null parameters and the MelteNorFragmentFactory class to the owner's scope.
        return owner.scope.get(MelteNorFragmentFactory::class, null, null)
    }
}
