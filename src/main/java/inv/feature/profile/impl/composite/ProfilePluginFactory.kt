/*
 * Supplies the account-logo section's component as a stateless singleton function that builds a
 * new AccountLogoSimpleBinder from the host and container it receives.
 */
package inv.feature.profile.impl.composite

import inv.library.composite.ui.CompositeHost
import app.cells.CellContainer
import profile.accountlogo.AccountLogoSimpleBinder

internal object ProfilePluginFactory : (CompositeHost, CellContainer) -> AccountLogoSimpleBinder {
    override operator fun invoke(host: CompositeHost, container: CellContainer): AccountLogoSimpleBinder {
        return AccountLogoSimpleBinder(host, container)
    }
}
