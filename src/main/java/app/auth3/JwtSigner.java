/*
 * Builds a signed JWT for a payload, choosing the signing secret from the flags in AuthSettings.
 * When signing is off, it returns null. Otherwise the secret is either a user id read directly
 * from the key-value store or, under the new auth flow, the sub claim that Moshi parses from a
 * stored access token or id token. The Jackson mapper is handed to the signature builder, and any
 * error leaves with its original type.
 */
package app.auth3;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.moshi.Moshi;

import app.storage3.KeyValueStore;
import app.storage4.PreferenceStore;

import auth.flags.AuthSettings;

import inv.feature.auth.crypto.jwt.AccessTokenPayload;
import inv.feature.auth.crypto.jwt.IdTokenPayload;
import inv.library.auth.api.domain.model.JwtSignature;
import inv.library.auth.api.domain.model.PayloadData;

import unnamed.CommonUtils2;

public final class JwtSigner {
    public final KeyValueStore tokenProvider;
    public final ObjectMapper mapper;
    public final AuthSettings authSettings;
    public final Moshi moshi;
    public final PreferenceStore accessTokenStore;

    public JwtSigner(KeyValueStore tokenProvider, ObjectMapper mapper, AuthSettings authSettings, Moshi moshi, PreferenceStore accessTokenStore) {
        super();
        this.tokenProvider = tokenProvider;
        this.mapper = mapper;
        this.authSettings = authSettings;
        this.moshi = moshi;
        this.accessTokenStore = accessTokenStore;
    }

    public final String createSignedJwt(PayloadData authData) {
        try {
            // secret first holds the signing key and is later overwritten with the signed token,
            // so one variable carries both values.
            String secret = null;
            if (authSettings.isSignature()) {
                JwtSignature.Builder builder = new JwtSignature.Builder(mapper).setPayload(authData);
                if (authSettings.isNewAuthEnabled()) {
                    // In the token flow the signing secret is read from the stored token's payload
                    if (authSettings.isSubFromAccessToken()) {
                        // An empty stored token skips decoding and leaves secret null, which the
                        // check below turns into an exception.
                        if (accessTokenStore.getUserId().length() > 0) {
                            String accessToken = accessTokenStore.getUserId();
                            AccessTokenPayload payload = moshi.adapter(AccessTokenPayload.class)
                                    .fromJson(CommonUtils2.decodeJwtPayload(accessToken));
                            if (payload != null) {
                                secret = payload.getSub();
                            }
                        }
                    } else {
                        // A null id token, or a payload that parses to null, also leaves secret
                        // null.
                        String idToken = tokenProvider.deviceId();
                        if (idToken != null) {
                            IdTokenPayload payload = moshi.adapter(IdTokenPayload.class)
                                    .fromJson(CommonUtils2.decodeJwtPayload(idToken));
                            if (payload != null) {
                                secret = payload.getSub();
                            }
                        }
                    }
                    // This IllegalArgumentException passes through the catch below unchanged.
                    if (secret == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                } else {
                    // Outside the new auth flow no token is parsed, and the stored user id goes to
                    // setSecret exactly as returned.
                    secret = tokenProvider.userId();
                }
                // build().create() produces the token string that the method returns.
                secret = builder.setSecret(secret).build().create();
            }
            return secret;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from fromJson) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
