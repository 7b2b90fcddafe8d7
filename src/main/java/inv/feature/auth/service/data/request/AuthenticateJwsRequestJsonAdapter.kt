/*
 * Converts AuthenticateJwsRequest to and from a JSON object with the keys client_id,
 * client_assertion_type and client_assertion. Reading accepts the keys in any order and matches
 * each one against a fixed option list. Each value goes into a nullable local, and the request is
 * built only after the closing brace. An absent key is therefore reported only once the whole
 * object has been consumed. Writing emits the three keys in a fixed order through the same String
 * adapter.
 */
package inv.feature.auth.service.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class AuthenticateJwsRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<AuthenticateJwsRequest>() {
    /**
     * Indexes 0, 1 and 2 in this list are the branch numbers in fromJson, so reordering these
     * names requires renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("client_id", "client_assertion_type", "client_assertion")

    /**
     * One String adapter serves all three fields, both for reading and for writing.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): AuthenticateJwsRequest {
        var id: String? = null
        var assertionType: String? = null
        var assertion: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key outside the options. A repeated key simply
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        // An explicit JSON null is rejected here. An absent key is handled
                        // separately and is caught when the object is built.
                        throw Util.unexpectedNull("id", "client_id", reader)
                    }
                }

                1 -> {
                    assertionType = stringAdapter.fromJson(reader)
                    if (assertionType == null) {
                        throw Util.unexpectedNull("assertionType", "client_assertion_type", reader)
                    }
                }

                2 -> {
                    assertion = stringAdapter.fromJson(reader)
                    if (assertion == null) {
                        throw Util.unexpectedNull("assertion", "client_assertion", reader)
                    }
                }

                -1 -> {
                    // Unknown keys and their whole values, nested ones included, are skipped
                    // rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AuthenticateJwsRequest(
            id = id ?: throw Util.missingProperty("id", "client_id", reader),
            assertionType = assertionType ?: throw Util.missingProperty(
                "assertionType",
                "client_assertion_type",
                reader
            ),
            assertion = assertion ?: throw Util.missingProperty(
                "assertion",
                "client_assertion",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthenticateJwsRequest?) {
        if (value == null) {
            // A null request is refused. Callers who want null output need the nullSafe wrapper
            // named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("client_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("client_assertion_type")
        stringAdapter.toJson(writer, value.assertionType)
        writer.name("client_assertion")
        stringAdapter.toJson(writer, value.assertion)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AuthenticateJwsRequest)"
}
