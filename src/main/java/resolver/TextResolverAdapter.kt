package resolver

import app.auth.AuthFlags
import app.remote.TextResolver
import featureflags.FeatureFlag

/**
 * The shard interceptor's gate over the remote toggles. No toggle of the app names the shard, so
 * the key is the interceptor's own name; it stays off unless the remote configuration turns it on.
 */
class TextResolverAdapter(private val toggles: TextResolver) : AuthFlags {
    override fun isEnabled(): Boolean = toggles.accept(FeatureFlag("shard", false, "2.7", "technical", null), true)
}
