/*
 * Implements Credentials with two final public fields set once in the constructor; the getters
 * return them unchanged.
 */
package app.cipher.spi;

public final class CredentialsHolder implements Credentials {

    public final String username;
    public final String password;

    public CredentialsHolder(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getPassword() {
        return password;
    }
}
