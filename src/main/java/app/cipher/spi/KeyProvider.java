/*
 * Supplies a Key, given an authorize flag, and can be cleared.
 */
package app.cipher.spi;

import java.security.Key;

/**
 * Provides keys
 */
public interface KeyProvider {
    Key getKey(boolean authorize);
    void clear();
}
