/*
 * Exposes two stores through the CacheKeyResolver getters. resetCipherKey asks the cipher service
 * whether it is enabled and logs an error when it is not.
 */
package app.security2;

import app.cache.KeyValueStore;

import app.cache.cipher.CipherService;

import cache.CacheKeyResolver;

import logging.Logger2;

import store.CacheStore;

public final class SecureFileCacheManager implements CacheKeyResolver {

    public final CacheStore primaryScope;
    public final CacheStore secondaryScope;
    public final CipherService cipherKeyManager;

    public SecureFileCacheManager(KeyValueStore primaryScope, KeyValueStore secondaryScope, CipherService cipherService) {
        this.primaryScope = primaryScope;
        this.secondaryScope = secondaryScope;
        this.cipherKeyManager = cipherService;
    }

    @Override
    public final CacheStore getSecondaryScope() {
        return secondaryScope;
    }

    @Override
    public final CacheStore getPrimaryScope() {
        return primaryScope;
    }

    @Override
    public final void resetCipherKey() {
        // Only the isEnabled result is used. When it is true the method returns with nothing else
        // done; when it is false the error below is logged.
        boolean enabled = this.cipherKeyManager.isEnabled();
        if (!enabled) {
            Logger2.Broadcaster root = Logger2.root;
            // The tag is set on the shared root broadcaster itself, since the local variable
            // refers to the same object.
            root.setTag("SecureFileCacheManager");
            root.error("Failed to reset secure cipher key");
        }
    }
}
