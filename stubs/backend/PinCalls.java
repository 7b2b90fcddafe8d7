/*
 * The stand-in server's PIN calls (see BackendServer): creating the device's PIN authenticator
 * (createAuthenticator / updateAuthenticator, getAuthenticator), logging in with it by SRP-6a
 * (authenticate-jws, verify), the session's tokens (token-jws: refresh, SSO tokens) and the EFS
 * session that an SSO token opens and closes.
 *
 * The app sends its PIN once, encrypted with an RSA key that this server hands out for the
 * process; the server keeps only the SRP salt and verifier of it, per device (the client id that
 * the app registered), under "pinAuthenticators". A login proves the PIN by SRP with the group,
 * hash and formulas of the app's client (crypto.srp.SrpMath, SrpClientSession), so only the right
 * PIN passes; a wrong one costs an attempt, and the last one blocks the PIN for a while.
 */
package backend;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.MGF1ParameterSpec;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles PIN creation, SRP login, token renewal and the EFS session, all keyed by the client id
 * found in the request. Creating a PIN takes two calls joined by the Process-ID header: the first,
 * carrying an access token, gets a fresh RSA public key kept in memory for that process. The
 * second sends the PIN encrypted with that key, and only an SRP salt and verifier (g raised to the
 * SHA-512 of salt and PIN, mod N) are stored under pinAuthenticators. A login also takes two
 * calls: authenticate-jws keeps A, b and B in the processes map and returns B and the salt. verify
 * removes that entry and recomputes the client's proof; a wrong one lowers the attempts and blocks
 * the PIN for 900 seconds at zero, while a right one returns an access token and a refresh token.
 * token-jws swaps a refresh token for a new one, or trades an access token for an SSO token that
 * opens one EFS session cookie; logout drops that session and every refresh session of the same
 * user and client id.
 */
public final class PinCalls implements BackendServer.Area {

    /** The SRP group (N, g), multiplier k and digest of the app's client. */
    static final BigInteger N = new BigInteger("AC6BDB41324A9A9BF166DE5E1389582FAF72B6651987EE07FC3192943DB56050A37329CBB4A099ED8193E0757767A13DD52312AB4B03310DCD7F48A9DA04FD50E8083969EDB767B0CF6095179A163AB3661A05FBD5FAAAE82918A9962F0B93B855F97993EC975EEAA80D740ADBF4FF747359D041D5C33EA71D281E446B14773BCA97B43A23FB801676BD207A436C6481F1D2B9078717461A5B9D32E688F87748544523B524B0D57D5EA77A2775D2ECFA032CFBDBF52FB3786160279004E57AE6AF874E7303CE53299CCC041C7BC308D82A5698F3A8D0C38271AE35F8E9DBFBB694B5C803D89F7AE435DE236D525F54759B65E372FCD68EF20FA7111F9E4AFF73", 16);
    static final BigInteger G = BigInteger.TWO;
    static final BigInteger K = new BigInteger("7293f1ba9347f54161cf86eebff1c6cc66852dd001a717907ad1822108e983dd5ad58044397a562f2ca6e345bb5d711555e13fe0cccf56d297fa3b257c1537e0", 16);
    static final String DIGEST = "SHA-512";

    /** The State key of the PIN authenticators, by device (client id). */
    public static final String AUTHENTICATORS = "pinAuthenticators";
    /** The State key of the sessions that a login opened, by refresh token. */
    public static final String SESSIONS = "pinSessions";
    /** The State key of the SSO tokens handed out for the EFS session, and of the open EFS sessions. */
    public static final String SSO_TOKENS = "efsSsoTokens";
    public static final String EFS_SESSIONS = "efsSessions";

    static final int ATTEMPTS = 5;
    static final int BLOCKING_SECONDS = 900;
    static final String EFS_COOKIE = "EFS_SESSION";

    private static final SecureRandom RANDOM = new SecureRandom();

    /** Steps in progress by Process-ID: the key pair of a PIN being created, or a login's SRP values. */
    private final Map<String, JSONObject> processes = new ConcurrentHashMap<>();
    private final Map<String, KeyPair> keys = new ConcurrentHashMap<>();

    @Override
    public void register(BackendServer server) {
        server.route("POST", ".*/getAuthenticator", call -> getAuthenticator(server, call));
        server.route("POST", ".*/createAuthenticator", call -> setAuthenticator(server, call));
        server.route("POST", ".*/updateAuthenticator", call -> setAuthenticator(server, call));
        server.route("POST", ".*/authenticate-jws", call -> authenticate(server, call));
        server.route("POST", ".*/verify", call -> verify(server, call));
        server.route("POST", ".*/token-jws", call -> token(server, call));
        server.route("POST", ".*/sm-uko/v3/investor/mobile/session/create", call -> createEfsSession(server, call));
        server.route("POST", ".*/sm-uko/v3/session/logout", call -> closeEfsSession(server, call));
    }

    /**
     * The device's PIN of the user that the access token names; a device without one gets the
     * no_authenticator error, on which the app goes on to create the PIN.
     */
    private BackendServer.Answer getAuthenticator(BackendServer server, BackendServer.Call call) throws Exception {
        JSONObject request = call.json();
        String sub = subject(request);
        if (sub == null) {
            return error(401, "user_authentication_required");
        }
        synchronized (server.state) {
            JSONObject record = server.state.object(AUTHENTICATORS).optJSONObject(clientId(request));
            if (record == null || !sub.equals(record.getString("sub"))) {
                return error(404, "no_authenticator").header("Process-ID", processId(call));
            }
        }
        return BackendServer.Answer.json(new JSONObject().put("authenticator", new JSONArray().put(authenticator(null, false))))
                .header("Process-ID", processId(call));
    }

    /**
     * Two steps: the access token's call gets a public key for this process, and the next call,
     * naming the user by ouid, brings the PIN encrypted with it; the server keeps its SRP verifier.
     */
    private BackendServer.Answer setAuthenticator(BackendServer server, BackendServer.Call call) throws Exception {
        JSONObject request = call.json();
        JSONObject identifier = request.getJSONObject("identifier");
        String clientId = clientId(request);
        if (clientId == null) {
            return error(400, "invalid_client");
        }
        if ("access_token".equals(identifier.getString("type"))) {
            String sub = subject(request);
            if (sub == null) {
                return error(401, "user_authentication_required");
            }
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            String processId = UUID.randomUUID().toString();
            processes.put(processId, new JSONObject().put("step", "pin").put("sub", sub).put("clientId", clientId));
            keys.put(processId, pair);
            JSONObject data = new JSONObject().put("public_key", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
            return BackendServer.Answer.json(new JSONObject().put("authenticator", authenticator(data, true)).put("ouid", sub))
                    .header("Process-ID", processId);
        }
        String processId = call.header("Process-ID");
        JSONObject process = processId == null ? null : processes.remove(processId);
        KeyPair pair = processId == null ? null : keys.remove(processId);
        String ouid = identifier.getJSONObject("data").optString("value");
        if (process == null || pair == null || !"pin".equals(process.getString("step"))
                || !process.getString("sub").equals(ouid) || !process.getString("clientId").equals(clientId)) {
            return error(401, "user_authentication_required");
        }
        JSONObject pinData = request.getJSONObject("authenticator").optJSONObject("data");
        String pin = pinData == null ? null : decrypt(pair, pinData.optString("value"));
        if (pin == null || !pin.matches("\\d{4,}")) {
            return error(400, "invalid_authenticator");
        }
        if (simple(pin)) {
            return notification(400, "authenticator_is_blacklisted", "Такой код легко подобрать. Придумайте другой");
        }
        synchronized (server.state) {
            JSONObject authenticators = server.state.object(AUTHENTICATORS);
            JSONObject old = authenticators.optJSONObject(clientId);
            if (old != null && old.getString("sub").equals(ouid)
                    && verifier(new BigInteger(old.getString("salt"), 16), pin).equals(new BigInteger(old.getString("verifier"), 16))) {
                return notification(400, "authenticator_is_reused", "Новый код совпадает с прежним. Придумайте другой");
            }
            BigInteger salt = new BigInteger(1, randomBytes(32));
            authenticators.put(clientId, new JSONObject()
                    .put("sub", ouid)
                    .put("ouid", ouid)
                    .put("salt", salt.toString(16))
                    .put("verifier", verifier(salt, pin).toString(16))
                    .put("attempts", ATTEMPTS));
        }
        server.log("PIN authenticator kept for device " + clientId + " of user " + ouid);
        return BackendServer.Answer.json(new JSONObject().put("authenticator", authenticator(null, false)).put("ouid", ouid))
                .header("Process-ID", processId);
    }

    /** The login's first step: the client's A for the device's PIN gives the server's B and the salt. */
    private BackendServer.Answer authenticate(BackendServer server, BackendServer.Call call) throws Exception {
        JSONObject request = call.json();
        String clientId = request.optString("client_id");
        JSONObject payload = Tokens.payload(request.optString("client_assertion"));
        if (payload == null) {
            return error(400, "invalid_request");
        }
        String sub = payload.getJSONObject("identifier").getJSONObject("data").optString("value");
        JSONObject data = payload.getJSONObject("authenticator").optJSONObject("data");
        BigInteger a = data == null || data.optString("srp_a").isEmpty() ? BigInteger.ZERO : new BigInteger(data.getString("srp_a"), 16);
        if (a.mod(N).signum() == 0) {
            return error(400, "invalid_request");
        }
        JSONObject record;
        synchronized (server.state) {
            record = server.state.object(AUTHENTICATORS).optJSONObject(clientId);
            if (record == null || !sub.equals(record.getString("sub"))) {
                return error(400, "invalid_credentials");
            }
            long blockedUntil = record.optLong("blockedUntil");
            if (blockedUntil > System.currentTimeMillis()) {
                return blocked(403, "authenticator_is_blocked", (int) ((blockedUntil - System.currentTimeMillis()) / 1000));
            }
            if (record.getInt("attempts") == 0) {
                record.put("attempts", ATTEMPTS).remove("blockedUntil");
            }
        }
        BigInteger verifier = new BigInteger(record.getString("verifier"), 16);
        BigInteger b = new BigInteger(256, RANDOM);
        BigInteger bigB = K.multiply(verifier).add(G.modPow(b, N)).mod(N);
        String processId = UUID.randomUUID().toString();
        processes.put(processId, new JSONObject().put("step", "srp").put("clientId", clientId)
                .put("a", a.toString(16)).put("b", b.toString(16)).put("B", bigB.toString(16)));
        JSONObject srp = new JSONObject().put("srp_b", bigB.toString(16)).put("srp_s", record.getString("salt"));
        return BackendServer.Answer.json(new JSONObject()
                        .put("authenticator", new JSONArray().put(authenticator(srp, false)))
                        .put("ouid", record.getString("ouid")))
                .header("Process-ID", processId);
    }

    /** The login's second step: the client's proof M is checked; the right one gets R and the session's tokens. */
    private BackendServer.Answer verify(BackendServer server, BackendServer.Call call) throws Exception {
        JSONObject request = call.json();
        String processId = call.header("Process-ID");
        JSONObject process = processId == null ? null : processes.remove(processId);
        if (process == null || !"srp".equals(process.getString("step"))) {
            return error(400, "invalid_request");
        }
        String clientId = process.getString("clientId");
        String ouid = request.getJSONObject("identifier").getJSONObject("data").optString("value");
        JSONObject data = request.getJSONObject("authenticator").optJSONObject("data");
        String proof = data == null ? "" : data.optString("srp_m");
        synchronized (server.state) {
            JSONObject record = server.state.object(AUTHENTICATORS).optJSONObject(clientId);
            if (record == null || !ouid.equals(record.getString("ouid"))) {
                return error(400, "no_authenticator");
            }
            BigInteger a = new BigInteger(process.getString("a"), 16);
            BigInteger bigB = new BigInteger(process.getString("B"), 16);
            BigInteger salt = new BigInteger(record.getString("salt"), 16);
            BigInteger verifier = new BigInteger(record.getString("verifier"), 16);
            BigInteger u = new BigInteger(1, digest(padded(a), padded(bigB)));
            BigInteger key = hash(a.multiply(verifier.modPow(u, N)).modPow(new BigInteger(process.getString("b"), 16), N));
            BigInteger expected = hash(hash(N).xor(hash(G)), salt, a, bigB, key);
            if (!proof.matches("[0-9a-fA-F]+") || !expected.equals(new BigInteger(proof, 16))) {
                int attempts = record.getInt("attempts") - 1;
                record.put("attempts", attempts);
                server.log("wrong PIN for device " + clientId + ": " + attempts + " attempts left");
                if (attempts > 0) {
                    return BackendServer.Answer.json(400, new JSONObject()
                            .put("error", new JSONObject().put("code", "invalid_credentials"))
                            .put("authenticator", new JSONArray().put(new JSONObject().put("type", "pin_srp").put("attempts_remaining", attempts))));
                }
                record.put("blockedUntil", System.currentTimeMillis() + BLOCKING_SECONDS * 1000L);
                return blocked(403, "attempts_limit_reached", BLOCKING_SECONDS);
            }
            record.put("attempts", ATTEMPTS);
            String sub = record.getString("sub");
            String refresh = Tokens.opaque();
            server.state.object(SESSIONS).put(refresh, new JSONObject().put("sub", sub).put("clientId", clientId));
            JSONObject srp = new JSONObject().put("srp_r", hash(a, new BigInteger(proof, 16), key).toString(16));
            server.log("PIN login of user " + sub + " on device " + clientId);
            return BackendServer.Answer.json(new JSONObject()
                            .put("authenticator", new JSONArray().put(authenticator(srp, false)))
                            .put("response_data", new JSONObject().put("access_token", Tokens.access(server.state, sub, clientId)).put("refresh_token", refresh)))
                    .header("Process-ID", processId);
        }
    }

    /** The session's tokens: a refresh token gives new ones; an access token gives an SSO token (with the EFS host). */
    private BackendServer.Answer token(BackendServer server, BackendServer.Call call) throws Exception {
        JSONObject request = call.json();
        String grant = request.optString("grant_type");
        String clientId = request.optString("client_id");
        JSONObject payload = Tokens.payload(request.optString("client_assertion"));
        if (payload == null) {
            return error(400, "invalid_request");
        }
        if ("refresh_token".equals(grant)) {
            synchronized (server.state) {
                JSONObject sessions = server.state.object(SESSIONS);
                JSONObject session = sessions.optJSONObject(payload.optString("refresh_token"));
                if (session == null) {
                    return error(400, "expired_token");
                }
                if (!session.getString("clientId").equals(clientId)) {
                    return error(400, "invalid_client");
                }
                sessions.remove(payload.getString("refresh_token"));
                String refresh = Tokens.opaque();
                sessions.put(refresh, session);
                return BackendServer.Answer.json(new JSONObject()
                        .put("access_token", Tokens.access(server.state, session.getString("sub"), clientId))
                        .put("refresh_token", refresh)
                        .put("token_type", "Bearer")
                        .put("expires_in", String.valueOf(Tokens.LIFETIME)))
                        .header("Process-ID", processId(call));
            }
        }
        if ("sso_token_ufs".equals(grant) || "urn:ietf:params:oauth:grant-type:sso-token".equals(grant)) {
            JSONObject exchange = payload.optJSONObject("token_exchange_data");
            JSONObject access = exchange == null ? null : Tokens.claims(server.state, exchange.optString("actor_token"));
            if (access == null) {
                return error(400, "expired_token");
            }
            String sso = Tokens.opaque();
            synchronized (server.state) {
                server.state.object(SSO_TOKENS).put(sso, new JSONObject().put("sub", access.getString("sub")).put("clientId", clientId));
            }
            return BackendServer.Answer.json(new JSONObject().put("sso_token", sso).put("host", server.host()))
                    .header("Process-ID", processId(call));
        }
        return error(400, "unsupported_grant_type");
    }

    /** An SSO token, once, opens an EFS session; the session's id comes back as a cookie. */
    private BackendServer.Answer createEfsSession(BackendServer server, BackendServer.Call call) throws Exception {
        JSONObject payload = Tokens.payload(call.json().optString("token"));
        JSONObject owner;
        synchronized (server.state) {
            owner = payload == null ? null : (JSONObject) server.state.object(SSO_TOKENS).remove(payload.optString("sso_token"));
            if (owner == null) {
                return BackendServer.Answer.json(401, new JSONObject().put("success", false));
            }
            String session = Tokens.opaque();
            server.state.object(EFS_SESSIONS).put(session, owner);
            server.log("EFS session opened for user " + owner.getString("sub"));
            return BackendServer.Answer.json(new JSONObject().put("success", true)
                            .put("body", new JSONObject().put("modules", new JSONObject())))
                    .header("Set-Cookie", EFS_COOKIE + "=" + session + "; Path=/");
        }
    }

    /** Closes the EFS session of the request's cookie, and with it the user's sessions on that device. */
    private BackendServer.Answer closeEfsSession(BackendServer server, BackendServer.Call call) throws Exception {
        String cookie = call.header("Cookie");
        synchronized (server.state) {
            if (cookie != null) {
                for (String part : cookie.split(";\\s*")) {
                    Object owner = part.startsWith(EFS_COOKIE + "=")
                            ? server.state.object(EFS_SESSIONS).remove(part.substring(EFS_COOKIE.length() + 1)) : null;
                    if (owner != null) {
                        endSessions(server, (JSONObject) owner);
                    }
                }
            }
        }
        return BackendServer.Answer.json(new JSONObject().put("success", true)).header("Set-Cookie", EFS_COOKIE + "=; Max-Age=0; Path=/");
    }

    /** A logout ends the user's sessions on the device: their refresh tokens renew no more. */
    private static void endSessions(BackendServer server, JSONObject owner) throws org.json.JSONException {
        JSONObject sessions = server.state.object(SESSIONS);
        java.util.List<String> refreshTokens = new java.util.ArrayList<>();
        sessions.keys().forEachRemaining(refreshTokens::add);
        for (String refresh : refreshTokens) {
            JSONObject session = sessions.getJSONObject(refresh);
            if (session.getString("sub").equals(owner.getString("sub")) && session.getString("clientId").equals(owner.getString("clientId"))) {
                sessions.remove(refresh);
            }
        }
        server.log("EFS session closed for user " + owner.getString("sub"));
    }

    /** The SRP verifier of a PIN: g^x with x = H(salt | PIN), as the app's client computes x. */
    public static BigInteger verifier(BigInteger salt, String pin) throws GeneralSecurityException {
        return G.modPow(new BigInteger(1, digest(unsigned(salt), pin.getBytes(StandardCharsets.UTF_8))), N);
    }

    /** All digits the same, or each one more (or one less) than the one before. */
    static boolean simple(String pin) {
        boolean same = true;
        boolean up = true;
        boolean down = true;
        for (int i = 1; i < pin.length(); i++) {
            int step = pin.charAt(i) - pin.charAt(i - 1);
            same &= step == 0;
            up &= step == 1;
            down &= step == -1;
        }
        return same || up || down;
    }

    private static String subject(JSONObject request) throws org.json.JSONException {
        JSONObject payload = Tokens.payload(request.getJSONObject("identifier").getJSONObject("data").optString("value"));
        String sub = payload == null ? "" : payload.optString("sub");
        return sub.isEmpty() ? null : sub;
    }

    private static String clientId(JSONObject request) {
        JSONObject data = request.optJSONObject("channel") == null ? null : request.optJSONObject("channel").optJSONObject("data");
        JSONObject oidc = data == null ? null : data.optJSONObject("oidc");
        String clientId = oidc == null ? "" : oidc.optString("client_id");
        return clientId.isEmpty() ? null : clientId;
    }

    private static String processId(BackendServer.Call call) {
        String processId = call.header("Process-ID");
        return processId != null ? processId : UUID.randomUUID().toString();
    }

    /**
     * The PIN that the app encrypted with RSA-OAEP over SHA-256 (Base64 with line breaks); the
     * mask function's digest depends on the app's crypto provider, so both usual ones are tried.
     */
    private static String decrypt(KeyPair pair, String value) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(value);
        } catch (IllegalArgumentException e) {
            return null;
        }
        for (MGF1ParameterSpec mgf : new MGF1ParameterSpec[] {MGF1ParameterSpec.SHA256, MGF1ParameterSpec.SHA1}) {
            try {
                Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
                cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate(), new OAEPParameterSpec("SHA-256", "MGF1", mgf, PSource.PSpecified.DEFAULT));
                return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
            } catch (GeneralSecurityException e) {
                // the other mask digest
            }
        }
        return null;
    }

    private static JSONObject authenticator(JSONObject data, boolean initializationRequired) throws org.json.JSONException {
        return new JSONObject().put("type", "pin_srp").put("data", data == null ? JSONObject.NULL : data)
                .put("initialization_required", initializationRequired);
    }

    private static BackendServer.Answer error(int status, String code) throws org.json.JSONException {
        return BackendServer.Answer.json(status, new JSONObject().put("error", new JSONObject().put("code", code)));
    }

    private static BackendServer.Answer notification(int status, String code, String description) throws org.json.JSONException {
        return BackendServer.Answer.json(status, new JSONObject()
                .put("error", new JSONObject().put("code", code))
                .put("notification", new JSONObject().put("code", code).put("description", description)));
    }

    private static BackendServer.Answer blocked(int status, String code, int seconds) throws org.json.JSONException {
        return BackendServer.Answer.json(status, new JSONObject()
                .put("error", new JSONObject().put("code", code))
                .put("authenticator", new JSONArray().put(new JSONObject().put("type", "pin_srp").put("attempts_remaining", 0).put("blocking_time", seconds))));
    }

    private static byte[] randomBytes(int size) {
        byte[] bytes = new byte[size];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    /** H over the integers' bytes without leading zeros, read as a non-negative integer. */
    private static BigInteger hash(BigInteger... integers) throws GeneralSecurityException {
        byte[][] parts = new byte[integers.length][];
        for (int i = 0; i < integers.length; i++) {
            parts[i] = unsigned(integers[i]);
        }
        return new BigInteger(1, digest(parts));
    }

    private static byte[] digest(byte[]... parts) throws GeneralSecurityException {
        MessageDigest digest = MessageDigest.getInstance(DIGEST);
        for (byte[] part : parts) {
            digest.update(part);
        }
        return digest.digest();
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        int zeros = 0;
        while (zeros < bytes.length && bytes[zeros] == 0) {
            zeros++;
        }
        return java.util.Arrays.copyOfRange(bytes, zeros, bytes.length);
    }

    /** The value's bytes, left-padded with zeros to the length of N (for u = H(A | B)). */
    private static byte[] padded(BigInteger value) {
        byte[] bytes = unsigned(value);
        byte[] padded = new byte[(N.bitLength() + 7) / 8];
        System.arraycopy(bytes, 0, padded, padded.length - bytes.length, bytes.length);
        return padded;
    }
}
