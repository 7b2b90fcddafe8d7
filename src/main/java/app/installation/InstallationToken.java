/*
 * Immutable value holding a token with its expiration and creation timestamps, read through the
 * ContextRunner getters it overrides. Equality and hashing both use all three values. equals
 * accepts any ContextRunner whose getters report the same token and timestamps, not only another
 * InstallationToken.
 */
package app.installation;

public final class InstallationToken extends ContextRunner {

    public final String token;
    public final long tokenExpirationTimestamp;
    public final long tokenCreationTimestamp;

    public InstallationToken(String token, long tokenExp, long tokenCreation) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExp;
        this.tokenCreationTimestamp = tokenCreation;
    }

    @Override
    public final String getToken() {
        return token;
    }

    @Override
    public final long getTokenCreationTimestamp() {
        return tokenCreationTimestamp;
    }

    @Override
    public final long getTokenExpirationTimestamp() {
        return tokenExpirationTimestamp;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;

        if (o instanceof ContextRunner) {
            ContextRunner v = (ContextRunner) o;
            // A null token throws NullPointerException here, as it also does in hashCode.
            return (this.token.equals(v.getToken()))
                    && (this.tokenExpirationTimestamp == v.getTokenExpirationTimestamp())
                    && (this.tokenCreationTimestamp == v.getTokenCreationTimestamp());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h = 1000003;
        h = (h ^ this.token.hashCode()) * 1000003;
        // Each long is folded to an int by XORing its high and low 32 bits before it is mixed with
        // the 1000003 multiplier; the last step skips the multiply.
        h = (h ^ (int) ((this.tokenExpirationTimestamp >>> 32) ^ this.tokenExpirationTimestamp)) * 1000003;
        h = h ^ (int) ((this.tokenCreationTimestamp >>> 32) ^ this.tokenCreationTimestamp);
        return h;
    }

    @Override
    public final String toString() {
        return android.support.v4.media.session.e.d(new StringBuilder("InstallationTokenResult{token=").append(token)
                .append(", tokenExpirationTimestamp=").append(tokenExpirationTimestamp)
                .append(", tokenCreationTimestamp="), tokenCreationTimestamp, "}");
    }
}
