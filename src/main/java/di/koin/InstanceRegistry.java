/*
 * Holds the Koin instance together with two empty maps: a concurrent map of scopes and a HashMap
 * of single-instance factories keyed by Integer. Nothing here fills either map.
 */
package di.koin;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.koin.core.instance.SingleInstanceFactory;

public final class InstanceRegistry {
    public final ConcurrentHashMap scopes;
    public final HashMap<Integer, SingleInstanceFactory<?>> factories = new HashMap<>();
    public final org.koin.core.Koin koin;

    public InstanceRegistry(org.koin.core.Koin koin) {
        this.koin = koin;
        this.scopes = new ConcurrentHashMap<>();
    }
}
