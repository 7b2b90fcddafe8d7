package auth

import app.remote.TextResolver
import featureflags.FeatureFlag

/**
 * Reads the login's coordinator flag from the feature-toggle resolver on every call.
 */
class AuthFlagsImpl(private val textResolver: TextResolver) : AuthFlags {

    override fun isSet(): Boolean =
        textResolver.accept(FeatureFlag("clientCoordinator", false, "1.0", "Auth", null), true)
}
