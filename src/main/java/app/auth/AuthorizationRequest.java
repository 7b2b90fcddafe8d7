/*
 * Holds the fixed inputs of an OAuth authorization-code request with PKCE: authorization and token
 * endpoints, client id, redirect URI and a PKCE bundle. Every field is final and set once by a
 * constructor. Response type, scope and challenge method are constants shared by all instances.
 */
package app.auth;

public final class AuthorizationRequest {
    public final Endpoint authEndpoint;
    public final String clientId;
    public final PkceChallenge pkce;
    public final String redirectUri;
    public final String responseType = "code";
    public final String scope = "openid initial";
    public final Endpoint tokenEndpoint;

    public static final class Endpoint {
        public final String authUrl;
        public final String logoutUrl;
        public final String redirectUrl;
        public final String tokenUrl;

        public Endpoint(String authUrl, String logoutUrl, String redirectUrl, String tokenUrl) {
            this.authUrl = authUrl;
            this.logoutUrl = logoutUrl;
            this.redirectUrl = redirectUrl;
            this.tokenUrl = tokenUrl;
        }
    }

    /**
     * The token endpoint is the second argument, unlike the field order, so passing both endpoints
     * in declaration order would swap them.
     */
    public AuthorizationRequest(Endpoint authEndpoint, Endpoint tokenEndpoint, String clientId, String redirectUri, PkceChallenge pkce) {
        this.authEndpoint = authEndpoint;
        this.tokenEndpoint = tokenEndpoint;
        this.clientId = clientId;
        this.redirectUri = redirectUri;
        this.pkce = pkce;
    }

    public static final class PkceChallenge {
        public final String challenge;
        public final String method = "S256";
        public final String nonce;
        public final String state;
        public final String verifier;

        /**
         * Arguments run verifier, challenge, state, nonce; all are Strings, so a swapped order
         * still compiles.
         */
        public PkceChallenge(String verifier, String challenge, String state, String nonce) {
            this.verifier = verifier;
            this.challenge = challenge;
            this.state = state;
            this.nonce = nonce;
        }
    }
}
