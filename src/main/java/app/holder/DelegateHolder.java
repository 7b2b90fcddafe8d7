/*
 * Exposes a HolderDelegate as a HolderApi, keeping it in a public final field set once at
 * construction.
 */
package app.holder;

import holderapi.HolderApi;

public final class DelegateHolder implements HolderApi {
    public final HolderDelegate delegate;

    public DelegateHolder(HolderDelegate delegate) {
        this.delegate = delegate;
    }
}
