/*
 * Stand-in (see BackendServer) for the bank's sign-in service (OpenID Connect, authorization code
 * with PKCE), which can't be had here: any login is accepted as the data file's client.
 *
 * GET  .../oidc/v2/ (or .../oidc/v2/authorize) with the query of the link that the app opens takes
 *      the request's client, redirect, state, nonce and S256 code challenge and answers 302 with
 *      Location: redirect_uri?code=...&state=..., the code kept with its challenge.
 * POST .../oidc/v2/token (form: grant_type=authorization_code, client_id, code, code_verifier,
 *      redirect_uri) uses the code once, checks the client, the redirect and the verifier against
 *      the challenge (base64url SHA-256), and issues the access and ID tokens (JWTs signed HS256
 *      with the server's secret) with a Process-ID header; the session (its tokens and Process-ID)
 *      is kept in the state under signIn.sessions.
 */
package backend;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public final class SignInCalls implements BackendServer.Area {

    private static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(BackendServer server) {
        State state = server.state;
        server.route("GET", ".*/oidc/v2(/authorize)?/?", call -> authorize(state, call.query));
        server.route("POST", ".*/oidc/v2/token", call -> token(state, form(call.body)));
    }

    private static BackendServer.Answer authorize(State state, Map<String, String> query) throws Exception {
        JSONObject signIn = state.object("signIn");
        String clientId = query.getOrDefault("client_id", "");
        String redirectUri = query.getOrDefault("redirect_uri", "");
        if (!clientId.equals(signIn.optString("clientId")) || !redirectUri.equals(signIn.optString("redirectUri"))) {
            return error(400, "invalid_client", "unknown client_id or redirect_uri");
        }
        String failure = null;
        if (!"code".equals(query.get("response_type"))) {
            failure = "unsupported_response_type";
        } else if (!"S256".equals(query.get("code_challenge_method")) || query.getOrDefault("code_challenge", "").isEmpty()) {
            failure = "invalid_request";
        }
        String requestState = query.getOrDefault("state", "");
        if (failure != null) {
            return redirect(redirectUri, "error", failure, "state", requestState);
        }
        String code = random(32);
        synchronized (state) {
            JSONObject codes = child(signIn, "codes");
            codes.put(code, new JSONObject()
                    .put("clientId", clientId)
                    .put("redirectUri", redirectUri)
                    .put("challenge", query.get("code_challenge"))
                    .put("nonce", query.getOrDefault("nonce", ""))
                    .put("scope", query.getOrDefault("scope", ""))
                    .put("issuedAt", now()));
        }
        return redirect(redirectUri, "code", code, "state", requestState);
    }

    private static BackendServer.Answer token(State state, Map<String, String> form) throws Exception {
        if (!"authorization_code".equals(form.get("grant_type"))) {
            return error(400, "unsupported_grant_type", "grant_type " + form.get("grant_type"));
        }
        JSONObject signIn = state.object("signIn");
        JSONObject request;
        synchronized (state) {
            // A code is good for one exchange, whatever its outcome.
            request = (JSONObject) child(signIn, "codes").remove(form.getOrDefault("code", ""));
        }
        if (request == null || now() - request.getLong("issuedAt") > signIn.optLong("codeLifetime", 600)) {
            return error(400, "invalid_grant", "unknown or expired code");
        }
        if (!request.getString("clientId").equals(form.get("client_id"))
                || !request.getString("redirectUri").equals(form.get("redirect_uri"))) {
            return error(400, "invalid_grant", "client_id or redirect_uri differ from the authorization request");
        }
        String verifier = form.getOrDefault("code_verifier", "");
        String challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(
                MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)));
        if (verifier.isEmpty() || !challenge.equals(request.getString("challenge"))) {
            return error(400, "invalid_grant", "code_verifier does not match the code_challenge");
        }

        JSONObject client = state.object("client");
        String clientId = request.getString("clientId");
        String issuer = signIn.optString("issuer");
        long lifetime = signIn.optLong("tokenLifetime", 3600);
        String sid = random(24);
        String accessToken = Tokens.issue(state, client.optString("id"), lifetime, new JSONObject()
                .put("aud", clientId).put("client_id", clientId).put("iss", issuer)
                .put("scope", request.optString("scope")));
        String idToken = Tokens.issue(state, client.optString("id"), lifetime, new JSONObject()
                .put("aud", clientId).put("auth_time", now()).put("iss", issuer)
                .put("nonce", request.optString("nonce")).put("sid", sid));
        String processId = java.util.UUID.randomUUID().toString();
        synchronized (state) {
            child(signIn, "sessions").put(sid, new JSONObject()
                    .put("sub", client.optString("id"))
                    .put("clientId", clientId)
                    .put("accessToken", accessToken)
                    .put("idToken", idToken)
                    .put("processId", processId)
                    .put("issuedAt", now()));
        }
        return BackendServer.Answer.json(new JSONObject()
                        .put("access_token", accessToken)
                        .put("token_type", "Bearer")
                        .put("expires_in", lifetime)
                        .put("id_token", idToken))
                .header("Process-ID", processId);
    }

    /** The redirect to the app: Location redirect_uri?name=value&... */
    private static BackendServer.Answer redirect(String redirectUri, String... params) {
        StringBuilder location = new StringBuilder(redirectUri).append(redirectUri.contains("?") ? '&' : '?');
        for (int i = 0; i < params.length; i += 2) {
            if (i > 0) {
                location.append('&');
            }
            location.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
        }
        return new BackendServer.Answer(302, "text/plain; charset=utf-8", new byte[0]).header("Location", location.toString());
    }

    /** An error in the form the app's auth errors are read in (error.code, error.description). */
    private static BackendServer.Answer error(int status, String code, String description) throws JSONException {
        return BackendServer.Answer.json(status, new JSONObject()
                .put("error", new JSONObject().put("code", code).put("description", description)));
    }

    private static JSONObject child(JSONObject parent, String name) throws JSONException {
        JSONObject child = parent.optJSONObject(name);
        if (child == null) {
            child = new JSONObject();
            parent.put(name, child);
        }
        return child;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    /** Letters and digits only: the tokens' payloads stay the same in base64 and base64url. */
    private static String random(int length) {
        StringBuilder out = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            out.append(ALPHANUMERIC.charAt(RANDOM.nextInt(ALPHANUMERIC.length())));
        }
        return out.toString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
