/*
 * The stand-in server's tokens (see BackendServer): signed JWTs that it issues and later reads
 * back from the app's Authorization header. The signing secret is made per server and kept in its
 * State, so a token holds only for the server that issued it. Refresh and SSO tokens are random
 * strings that the areas keep in State.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.UUID;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.json.JSONObject;

public final class Tokens {

    /** How long an access token holds, in seconds. */
    public static final long LIFETIME = 3600;

    private static final String HEADER = "{\"typ\":\"JWT\",\"alg\":\"HS256\"}";
    private static final SecureRandom RANDOM = new SecureRandom();

    private Tokens() {
    }

    /**
     * A token for the subject with these claims added (jti, iat, exp and, unless the claims give
     * it, iss are set here). The
     * payload is plain Base64, the form the app decodes a token's payload in.
     */
    public static String issue(State state, String subject, long lifetimeSeconds, JSONObject claims) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        JSONObject payload = new JSONObject(claims.toString())
                .put("iss", claims.optString("iss", "backend"))
                .put("jti", UUID.randomUUID().toString())
                .put("sub", subject)
                .put("iat", now)
                .put("exp", now + lifetimeSeconds);
        String signed = encode(HEADER) + "." + encode(payload.toString());
        return signed + "." + sign(state, signed);
    }

    /** An access token for the user (sub) on the device (clientId), with the scope the app reads. */
    public static String access(State state, String sub, String clientId) throws Exception {
        return issue(state, sub, LIFETIME, new JSONObject().put("scope", "sberinvestor_full").put("client_id", clientId));
    }

    /** A random opaque token (refresh, SSO). */
    public static String opaque() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** The payload of a JWT or JWS in either Base64 alphabet, whoever signed it, or null when it has none. */
    public static JSONObject payload(String jwt) {
        String[] parts = jwt == null ? new String[0] : jwt.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            String part = parts[1].replace('-', '+').replace('_', '/');
            return new JSONObject(new String(Base64.getMimeDecoder().decode(part), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException | org.json.JSONException e) {
            return null;
        }
    }

    /** The claims of a token this server issued and that has not expired, else null. */
    public static JSONObject claims(State state, String token) throws Exception {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3 || !MessageDigest.isEqual(
                sign(state, parts[0] + "." + parts[1]).getBytes(StandardCharsets.UTF_8),
                parts[2].getBytes(StandardCharsets.UTF_8))) {
            return null;
        }
        JSONObject claims = new JSONObject(new String(Base64.getDecoder().decode(parts[1]), StandardCharsets.UTF_8));
        return claims.optLong("exp") > System.currentTimeMillis() / 1000 ? claims : null;
    }

    /** The claims of the call's "Authorization: Bearer" token, else null. */
    public static JSONObject bearer(State state, BackendServer.Call call) throws Exception {
        String authorization = call.header("Authorization");
        return authorization == null || !authorization.startsWith("Bearer ")
                ? null : claims(state, authorization.substring("Bearer ".length()));
    }

    private static String encode(String text) {
        return Base64.getEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String sign(State state, String signed) throws Exception {
        String secret;
        synchronized (state) {
            JSONObject tokens = state.object("tokens");
            if (!tokens.has("secret")) {
                byte[] bytes = new byte[32];
                RANDOM.nextBytes(bytes);
                tokens.put("secret", Base64.getEncoder().encodeToString(bytes));
            }
            secret = tokens.getString("secret");
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(Base64.getDecoder().decode(secret), "HmacSHA256"));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8)));
    }
}
