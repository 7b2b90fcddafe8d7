/*
 * Puts behind a single getter the source of a java.security KeyPair.
 */
package app.crypto4;

import java.security.KeyPair;

public interface KeyPairProvider {

    KeyPair getKeyPair();

}
