/*
 * Two tests share one adapter built from a bare Moshi with no factories added. The first reads a
 * full answer and checks it through the DTO getters. The second feeds answers with a required key
 * missing or set to null, and checks that each error message names that key as it is written in
 * the JSON.
 */
package inv.feature.auth.service.data.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import org.junit.Test;

/** The login's authenticator answer, read through the generated adapters as Moshi finds them. */
public class AuthenticatorResponseParsingTest {
    private final JsonAdapter<GetAuthenticatorResponse> adapter =
            new Moshi.Builder().build().adapter(GetAuthenticatorResponse.class);

    @Test
    public void readsTheAuthenticatorsAndSkipsUnknownKeys() throws Exception {
        // The answer carries "extra", which this test treats as unknown. The read must get past it
        // without a JsonDataException.
        GetAuthenticatorResponse response = adapter.fromJson(
                "{\"authenticator\":[{\"type\":\"pin\",\"extra\":1,\"initialization_required\":false,"
                        + "\"data\":{\"srp_s\":\"salt\",\"public_key\":null}}]}");
        AuthenticatorResponseDto pin = response.getAuthenticator().get(0);
        assertEquals("pin", pin.getType());
        assertFalse(pin.isInitializationRequired());
        assertEquals("salt", pin.getData().getSrpS());
        // public_key given as an explicit null comes back null, so unlike type it accepts null.
        assertNull(pin.getData().getPublicKey());
    }

    @Test
    public void requiredKeysFailByTheirJsonNames() {
        // Leaving out initialization_required fails the whole read. The check looks for the JSON
        // spelling of the key, not the getter's name.
        JsonDataException missing = assertThrows(JsonDataException.class,
                () -> adapter.fromJson("{\"authenticator\":[{\"type\":\"pin\"}]}"));
        assertTrue(missing.getMessage(), missing.getMessage().contains("(JSON name 'initialization_required') missing"));
        // A null type is a separate failure from a missing key: the message says the value was
        // null. Passing the message as the assertion's text prints it if the match fails.
        JsonDataException nulled = assertThrows(JsonDataException.class,
                () -> adapter.fromJson("{\"authenticator\":[{\"type\":null,\"initialization_required\":true}]}"));
        assertTrue(nulled.getMessage(), nulled.getMessage().contains("'type' was null"));
    }
}
