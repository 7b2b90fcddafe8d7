/*
 * Converts TokenJwsRequest to and from a flat JSON object of four strings: grant_type, client_id,
 * client_assertion_type and client_assertion, all passed through one String adapter. fromJson
 * collects the values in any key order and drops unknown keys. It builds the request only when
 * every key has been seen with a non-null value. toJson emits the four keys in the order listed
 * above.
 */
package inv.feature.auth.service.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper

class TokenJwsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TokenJwsRequest>() {

    /**
     * selectName returns the position of the matched name in this list, and the branches in
     * fromJson use those positions as 0 to 3.
     */
    val options: JsonReader.Options = JsonReader.Options.of("grant_type", "client_id", "client_assertion_type", "client_assertion")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "grantType")

    override fun fromJson(reader: JsonReader): TokenJwsRequest {
        var grantType: String? = null
        var clientId: String? = null
        var clientAssertionType: String? = null
        var clientAssertion: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null is rejected as soon as it is read, without reading the
                // rest of the object. If a key repeats, its last value wins.
                0 -> grantType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("grantType", "grant_type", reader)
                1 -> clientId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "client_id", reader)
                2 -> clientAssertionType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("assertionType", "client_assertion_type", reader)
                3 -> clientAssertion = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("assertion", "client_assertion", reader)
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null. The first such property in the argument
        // order below is the one reported.
        return TokenJwsRequest(
            grantType = grantType ?: throw Util.missingProperty("grantType", "grant_type", reader),
            clientId = clientId ?: throw Util.missingProperty("id", "client_id", reader),
            clientAssertionType = clientAssertionType ?: throw Util.missingProperty("assertionType", "client_assertion_type", reader),
            clientAssertion = clientAssertion ?: throw Util.missingProperty("assertion", "client_assertion", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: TokenJwsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("grant_type")
        stringAdapter.toJson(writer, value.grantType)
        writer.name("client_id")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("client_assertion_type")
        stringAdapter.toJson(writer, value.clientAssertionType)
        writer.name("client_assertion")
        stringAdapter.toJson(writer, value.clientAssertion)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(37, "GeneratedJsonAdapter(TokenJwsRequest)")
}
