package auth

import app.remote.TextResolver
import featureflags.FeatureFlag

/**
 * Reads the login's coordinator flag from the feature-toggle resolver on every call. The login
 * feature's view models see it as authflags.AuthFlags (CoordinatorLibraryImpl binds both types).
 */
class AuthFlagsImpl(private val textResolver: TextResolver) : AuthFlags, authflags.AuthFlags {

    override fun isSet(): Boolean =
        textResolver.accept(FeatureFlag("clientCoordinator", false, "1.0", "Auth", null), true)

    override fun isCoordinatorEnabled(): Boolean = isSet()

    // No remote toggle for the newer PIN help text is named anywhere, so the old text stays.
    override fun isNewPinHelpEnabled(): Boolean = false
}
