/*
 * Exposes a username and password pair through two getters.
 */
package app.cipher.spi;

public interface Credentials {

    String getUsername();

    String getPassword();
}
