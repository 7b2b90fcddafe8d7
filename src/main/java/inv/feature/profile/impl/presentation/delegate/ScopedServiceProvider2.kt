/*
 * Resolves BuybackFlags from the owner's Koin scope on each call, without a qualifier or
 * parameters.
 */
package inv.feature.profile.impl.presentation.delegate

import depository.BuybackFlags
import org.koin.android.scope.AndroidScopeComponent

/** Provider for ProfileAccountDelegate.buybackFlags */
class ScopedServiceProvider2(
    private val scopeOwner: AndroidScopeComponent,
) : () -> Any? {
    override fun invoke(): Any? = scopeOwner.scope.get(BuybackFlags::class, null, null)
}
