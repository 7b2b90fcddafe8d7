/*
 * The stand-in server's tokens (see BackendServer): access tokens are JWTs with the payload fields
 * that the app reads (inv.feature.auth.crypto.jwt.AccessTokenPayload), signed with a key that this
 * server makes at its start; refresh tokens and SSO tokens are random strings that the areas keep
 * in State.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.UUID;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.json.JSONObject;

public final class Tokens {

    /** Seconds an access token lives. */
    public static final long LIFETIME = 3600;

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final byte[] KEY = new byte[32];

    static {
        RANDOM.nextBytes(KEY);
    }

    private Tokens() {
    }

    /** An access token for the user (sub) on the device (clientId), valid for LIFETIME seconds. */
    public static String access(String sub, String clientId) throws org.json.JSONException {
        long now = System.currentTimeMillis() / 1000;
        JSONObject payload = new JSONObject()
                .put("iss", "backend")
                .put("jti", UUID.randomUUID().toString())
                .put("sub", sub)
                .put("scope", "sberinvestor_full")
                .put("client_id", clientId)
                .put("iat", now)
                .put("exp", now + LIFETIME);
        // The app reads the payload with the plain Base64 alphabet (CommonUtils2.decodeJwtPayload).
        String body = base64Url("{\"typ\":\"JWT\",\"alg\":\"HS256\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + Base64.getEncoder().encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
        return body + "." + base64Url(sign(body));
    }

    /** A random opaque token (refresh, SSO). */
    public static String opaque() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return base64Url(bytes);
    }

    /** The payload of a JWT or JWS in either Base64 alphabet, or null when it has none. */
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

    /** The payload of an access token that this server signed and that has not expired, or null. */
    public static JSONObject verified(String jwt) {
        JSONObject payload = payload(jwt);
        int dot = jwt == null ? -1 : jwt.lastIndexOf('.');
        if (payload == null || dot < 0 || !jwt.substring(dot + 1).equals(base64Url(sign(jwt.substring(0, dot))))) {
            return null;
        }
        return payload.optLong("exp") > System.currentTimeMillis() / 1000 ? payload : null;
    }

    private static byte[] sign(String body) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return mac.doFinal(body.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64Url(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
