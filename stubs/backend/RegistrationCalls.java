/*
 * The stand-in server's device registration (see BackendServer): the app's register call, which
 * gives the device's key a client id, and the registration by bank card and SMS code
 * (confidential/get-encrypt-key, reg-identification, reg-authenticate-jws). The card number comes
 * encrypted with the server's key and must be the client's card (data.json "client"); the SMS
 * code goes to the server's log, and the code comes back in a JWS signed with the device key that
 * the card step sent. What the app registered is kept under "cardRegistrations" (by ouid) and
 * "devices" (by client id).
 */
package backend;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;
import java.util.UUID;
import javax.crypto.Cipher;
import org.json.JSONArray;
import org.json.JSONObject;

public final class RegistrationCalls implements BackendServer.Area {

    /** Wrong SMS codes a registration takes before its code is void. */
    static final int SMS_ATTEMPTS = 3;
    /** Seconds an SMS code holds. */
    static final int SMS_LIFETIME = 300;
    /** Seconds the initial token of a registered card holds. */
    static final int INITIAL_TOKEN_LIFETIME = 900;

    private static final String API = ".*/uapi/v2/";

    @Override
    public void register(BackendServer server) {
        State state = server.state;
        server.route("POST", API + "confidential/get-encrypt-key", call -> encryptKey(state, call));
        server.route("POST", API + "confidential/reg-identification", call -> identification(server, call));
        server.route("POST", API + "confidential/reg-authenticate-jws", call -> smsCode(state, call));
        server.route("POST", API + "register", call -> registerDevice(state, call));
    }

    /** The server's public key for the card number, as Base64 X.509, with its id. */
    private static BackendServer.Answer encryptKey(State state, BackendServer.Call call) throws Exception {
        if (call.json().optString("client_id").isEmpty()) {
            return error(400, "invalid_client", "client_id is missing");
        }
        JSONObject key = serverKey(state);
        return BackendServer.Answer.json(new JSONObject()
                .put("enc_public_key", key.getString("public"))
                .put("key_id", key.getString("id")));
    }

    /**
     * Reads the card number the app encrypted with the server's key; the client's card starts a
     * registration of the device key sent with it and an SMS code to the client's phone.
     */
    private static BackendServer.Answer identification(BackendServer server, BackendServer.Call call) throws Exception {
        State state = server.state;
        JSONObject request = call.json();
        JSONObject key = serverKey(state);
        if (!key.getString("id").equals(request.optString("key_id"))) {
            return error(400, "invalid_request", "unknown key_id");
        }
        JSONObject identifier = request.optJSONObject("identifier");
        JSONObject publicKey = request.optJSONObject("public_key");
        JSONObject oidc = request.optJSONObject("channel") == null || request.getJSONObject("channel").optJSONObject("data") == null
                ? null : request.getJSONObject("channel").getJSONObject("data").optJSONObject("oidc");
        if (identifier == null || !"pan".equals(identifier.optString("type")) || publicKey == null || oidc == null) {
            return error(400, "invalid_request", "identifier, public_key and channel.data.oidc are required");
        }
        String pan;
        try {
            PrivateKey privateKey = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(key.getString("private"))));
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            pan = new String(cipher.doFinal(Base64.getMimeDecoder().decode(identifier.getJSONObject("data").getString("value"))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            return error(400, "invalid_request", "the card number can't be decrypted");
        }
        JSONObject client = state.object("client");
        if (!digits(pan).equals(digits(client.optString("card")))) {
            return error(400, "invalid_credentials", "no client holds this card");
        }
        String ouid = client.getString("id");
        String code = String.format("%05d", new SecureRandom().nextInt(100000));
        synchronized (state) {
            state.object("cardRegistrations").put(ouid, new JSONObject()
                    .put("card", digits(pan))
                    .put("public_key", publicKey)
                    .put("nonce", oidc.optString("nonce"))
                    .put("sms_code", code)
                    .put("attempts_remaining", SMS_ATTEMPTS)
                    .put("expires", System.currentTimeMillis() + SMS_LIFETIME * 1000L)
                    .put("confirmed", false));
        }
        server.log("SMS code for " + client.optString("phone") + ": " + code);
        return BackendServer.Answer.json(new JSONObject()
                .put("ouid", ouid)
                .put("attempts_remaining", SMS_ATTEMPTS)
                .put("sms_lifetime", SMS_LIFETIME)
                .put("state", oidc.optString("state")));
    }

    /**
     * Checks the SMS code that comes back in a JWS signed with the registration's device key; the
     * right code confirms the card registration and gives an initial token for its ouid, with the
     * nonce of the card step.
     */
    private static BackendServer.Answer smsCode(State state, BackendServer.Call call) throws Exception {
        JSONObject request = call.json();
        if (!"initial_token".equals(request.optString("grant_type"))) {
            return error(400, "unsupported_grant_type", "grant_type must be initial_token");
        }
        String[] jws = request.optString("client_assertion").split("\\.");
        if (jws.length != 3) {
            return error(400, "invalid_request", "client_assertion is not a JWS");
        }
        JSONObject payload = new JSONObject(new String(Base64.getUrlDecoder().decode(jws[1]), StandardCharsets.UTF_8));
        JSONObject identifier = payload.optJSONObject("identifier");
        JSONObject authenticator = payload.optJSONObject("authenticator");
        String ouid = identifier == null || identifier.optJSONObject("data") == null ? "" : identifier.getJSONObject("data").optString("value");
        synchronized (state) {
            JSONObject registration = state.object("cardRegistrations").optJSONObject(ouid);
            if (registration == null || registration.getBoolean("confirmed")) {
                return error(400, "invalid_request", "no card registration waits for this ouid");
            }
            if (!verifies(registration.getJSONObject("public_key"), jws)) {
                return error(400, "invalid_client", "the assertion is not signed with the registered device key");
            }
            if (authenticator == null || !"sms_otp".equals(authenticator.optString("type"))) {
                return error(400, "invalid_request", "an sms_otp authenticator is required");
            }
            int attempts = registration.getInt("attempts_remaining");
            String code = authenticator.optJSONObject("data") == null ? "" : authenticator.getJSONObject("data").optString("value");
            if (attempts <= 0 || System.currentTimeMillis() > registration.getLong("expires")
                    || !registration.getString("sms_code").equals(code)) {
                attempts = Math.max(0, attempts - 1);
                registration.put("attempts_remaining", attempts);
                return BackendServer.Answer.json(400, new JSONObject()
                        .put("error", new JSONObject().put("code", "denied").put("description", "wrong SMS code"))
                        .put("authenticator", new JSONArray().put(new JSONObject()
                                .put("type", "sms_otp").put("attempts_remaining", attempts))));
            }
            registration.put("confirmed", true).remove("sms_code");
            String token = Tokens.issue(state, ouid, INITIAL_TOKEN_LIFETIME, new JSONObject()
                    .put("client_id", request.optString("client_id"))
                    .put("aud", request.optString("client_id"))
                    .put("scope", "card_registration"));
            return BackendServer.Answer.json(new JSONObject()
                    .put("initial_token", token)
                    .put("token_type", "Bearer")
                    .put("expires_in", INITIAL_TOKEN_LIFETIME)
                    .put("nonce", registration.getString("nonce")));
        }
    }

    /**
     * Gives the device key of a signed-in user (a token of this server) a client id: the same key
     * keeps its client id, and a key whose card registration the user confirmed keeps that card.
     */
    private static BackendServer.Answer registerDevice(State state, BackendServer.Call call) throws Exception {
        JSONObject claims = Tokens.bearer(state, call);
        if (claims == null) {
            return error(401, "user_authentication_required", "a valid bearer token is required");
        }
        JSONObject request = call.json();
        JSONObject publicKey = request.optJSONObject("public_key");
        if (publicKey == null || publicKey.optString("n").isEmpty() || request.optJSONObject("device_info") == null) {
            return error(400, "invalid_request", "public_key and device_info are required");
        }
        String ouid = claims.getString("sub");
        synchronized (state) {
            JSONObject devices = state.object("devices");
            JSONObject device = null;
            for (java.util.Iterator<String> ids = devices.keys(); ids.hasNext(); ) {
                JSONObject known = devices.getJSONObject(ids.next());
                if (known.getJSONObject("public_key").getString("n").equals(publicKey.getString("n"))) {
                    device = known;
                }
            }
            if (device == null) {
                device = new JSONObject().put("client_id", UUID.randomUUID().toString());
                devices.put(device.getString("client_id"), device);
            }
            device.put("ouid", ouid)
                    .put("public_key", publicKey)
                    .put("device_info", request.getJSONObject("device_info"));
            JSONObject registration = state.object("cardRegistrations").optJSONObject(ouid);
            if (registration != null && registration.getBoolean("confirmed")
                    && registration.getJSONObject("public_key").getString("n").equals(publicKey.getString("n"))) {
                device.put("card", registration.getString("card"));
            }
            return BackendServer.Answer.json(new JSONObject().put("client_id", device.getString("client_id")));
        }
    }

    /** The server's RSA key for card numbers, made on first use: id, Base64 X.509 public, Base64 PKCS#8 private. */
    private static JSONObject serverKey(State state) throws Exception {
        synchronized (state) {
            JSONObject registration = state.object("registrationKey");
            if (!registration.has("id")) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                KeyPair pair = generator.generateKeyPair();
                registration.put("id", UUID.randomUUID().toString())
                        .put("public", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()))
                        .put("private", Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()));
            }
            return registration;
        }
    }

    /** Whether the RS256 JWS is signed with the key whose modulus and exponent (Base64url) are given. */
    private static boolean verifies(JSONObject key, String[] jws) {
        try {
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(
                    new BigInteger(1, Base64.getUrlDecoder().decode(key.getString("n"))),
                    new BigInteger(1, Base64.getUrlDecoder().decode(key.optString("e", "AQAB")))));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(publicKey);
            signature.update((jws[0] + "." + jws[1]).getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getUrlDecoder().decode(jws[2]));
        } catch (Exception e) {
            return false;
        }
    }

    private static String digits(String text) {
        return text.replaceAll("\\D", "");
    }

    /** An error in the shape the app reads (inv.feature.auth.error.model.ResponseErrorArgs). */
    static BackendServer.Answer error(int status, String code, String description) throws Exception {
        return BackendServer.Answer.json(status, new JSONObject()
                .put("error", new JSONObject().put("code", code).put("description", description)));
    }
}
