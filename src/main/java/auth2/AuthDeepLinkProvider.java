/*
 * Builds the authorization request for a login deep link. The request holds a fixed app-scheme
 * endpoint, an https endpoint taken from the environment's base host and path, the environment's
 * client id and redirect URI, and a PKCE challenge. getPrimary generates a fresh verifier, state
 * and nonce on every call and caches the result. getSecondary only returns that cached request, so
 * getPrimary must run first.
 */
package auth2;

import android.util.Base64;

import java.util.List;

import app.agreement2.AgreementPair;
import app.auth.AuthorizationRequest;
import app.settings.DeviceInfoSource;

import inv.feature.auth.crypto.security.PkceKt;

import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import logging.Logger2;

public final class AuthDeepLinkProvider implements AgreementPair {
    public AuthorizationRequest cachedParams;
    public final DeviceInfoSource dependencies;

    public AuthDeepLinkProvider(DeviceInfoSource deviceInfoSource) {
        this.dependencies = deviceInfoSource;
    }

    @Override // app.agreement2.AgreementPair
    public final AuthorizationRequest getPrimary() {
        AuthorizationRequest.Endpoint endpoint = new AuthorizationRequest.Endpoint("exampleidlogin", "exampleid.example", null, null);
        DeviceInfoSource deviceInfoSource = this.dependencies;
        AuthorizationRequest.Endpoint endpoint2 = new AuthorizationRequest.Endpoint("https", deviceInfoSource.getEnvironment().getEndpoints().base.host, deviceInfoSource.getEnvironment().getEndpoints().base.path, "PRIVATE");
        String strGenerateVerifier = PkceKt.generateVerifier();
        String str = PkceKt.generateState();
        String str2 = PkceKt.generateNonce();
        // The challenge is the SHA-256 digest of the verifier in hex, turned back into raw bytes
        // and then Base64-encoded.
        String sha256Hex = PkceKt.sha256Hex(strGenerateVerifier);
        if (sha256Hex.length() % 2 != 0) {
            Logger2.root.debug("String length is odd");
        }
        // Decode the hex digest into raw bytes, two characters per byte
        List<String> listChunked = StringsKt.chunked(sha256Hex, 2);
        int size = listChunked.size();
        byte[] bArr = new byte[size];
        for (int index = 0; index < size; index++) {
            // Each pair is parsed in base 16 and narrowed to a byte, e.g. "ab" gives 171, stored
            // as -85, and "01" gives 1.
            bArr[index] = (byte) Integer.parseInt(listChunked.get(index), CharsKt.checkRadix(16));
        }
        // Flags 11 combine URL_SAFE, NO_WRAP and NO_PADDING, giving URL-safe output with no line
        // breaks and no trailing '='.
        String strEncodeToString = Base64.encodeToString(bArr, 11);
        AuthorizationRequest.PkceChallenge pkceChallenge = new AuthorizationRequest.PkceChallenge(strGenerateVerifier, strEncodeToString, str, str2);
        String str3 = deviceInfoSource.getEnvironment().getEndpoints().client_id;
        String str4 = deviceInfoSource.getEnvironment().getEndpoints().redirect_uri;
        AuthorizationRequest authorizationRequest = new AuthorizationRequest(endpoint, endpoint2, str3, str4, pkceChallenge);
        this.cachedParams = authorizationRequest;
        return authorizationRequest;
    }

    @Override // app.agreement2.AgreementPair
    public final AuthorizationRequest getSecondary() {
        AuthorizationRequest authorizationRequest = this.cachedParams;
        // The cache is null until getPrimary has run once, and each later getPrimary replaces it,
        // so this returns the latest request.
        if (authorizationRequest == null) {
            throw new IllegalStateException("Попытка получить объект диплинка авторизации до его генерации");
        }
        return authorizationRequest;
    }
}
