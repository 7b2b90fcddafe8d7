/*
 * Sets up the root scope as soon as it is built. It creates a Scope with the id "_root_" and the
 * shared ROOT_QUALIFIER, records that qualifier in scopeQualifiers and stores the scope under
 * "_root_" in scopesById.
 */
package di.koin;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import org.koin.core.scope.Scope;

import app.keys.StringKey;

public final class ScopeRegistry {
    public static final app.keys.StringKey ROOT_QUALIFIER;
    public final org.koin.core.Koin koin;
    public final Scope rootScope;
    public final HashSet<org.koin.core.qualifier.Qualifier> scopeQualifiers = new HashSet<>();
    public final ConcurrentHashMap scopesById = new ConcurrentHashMap();

    static {
        // One StringKey instance is shared as the root qualifier by every ScopeRegistry.
        app.keys.StringKey stringQualifier = new app.keys.StringKey("_root_");
        ROOT_QUALIFIER = stringQualifier;
    }

    public ScopeRegistry(org.koin.core.Koin koin) {
        this.koin = koin;
        StringKey qualifier = ROOT_QUALIFIER;
        Scope scope = new Scope(qualifier, "_root_", true, koin);
        this.rootScope = scope;
        this.scopeQualifiers.add(qualifier);
        this.scopesById.put("_root_", scope);
    }
}
