/*
 * Converts CardRegAuthJwsRequest to and from a JSON object of four required strings, all of which
 * pass through one shared String adapter. fromJson reads keys in any order into nullable locals
 * and skips unknown keys. It rejects explicit nulls as they appear and reports absent keys only
 * after endObject. toJson writes grant_type, client_id, client_assertion_type and client_assertion
 * in that order.
 */
package inv.feature.auth.service.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CardRegAuthJwsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardRegAuthJwsRequest>() {
    /**
     * grant_type is index 0 here, so client_id is branch 1 in fromJson, unlike
     * AuthenticateJwsRequestJsonAdapter where client_id comes first.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "grant_type",
        "client_id",
        "client_assertion_type",
        "client_assertion"
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "grantType")

    override fun fromJson(reader: JsonReader): CardRegAuthJwsRequest {
        var grantType: String? = null
        var assertionType: String? = null
        var assertion: String? = null
        // The local is called clientId but fills the id property, and the error messages use the
        // property name id.
        var clientId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    grantType = stringAdapter.fromJson(reader)
                    if (grantType == null) {
                        throw Util.unexpectedNull("grantType", "grant_type", reader)
                    }
                }

                1 -> {
                    // A repeated client_id overwrites the earlier one, so only the last value
                    // reaches the request.
                    clientId = stringAdapter.fromJson(reader)
                    if (clientId == null) {
                        throw Util.unexpectedNull("id", "client_id", reader)
                    }
                }

                2 -> {
                    assertionType = stringAdapter.fromJson(reader)
                    if (assertionType == null) {
                        throw Util.unexpectedNull("assertionType", "client_assertion_type", reader)
                    }
                }

                3 -> {
                    assertion = stringAdapter.fromJson(reader)
                    if (assertion == null) {
                        throw Util.unexpectedNull("assertion", "client_assertion", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments bind each local to its property, so the order in which the locals are
        // declared above does not matter.
        return CardRegAuthJwsRequest(
            grantType = grantType ?: throw Util.missingProperty(
                "grantType",
                "grant_type",
                reader
            ),
            id = clientId ?: throw Util.missingProperty(
                "id",
                "client_id",
                reader
            ),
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

    override fun toJson(writer: JsonWriter, value: CardRegAuthJwsRequest?) {
        if (value == null) {
            // Null input throws instead of writing a JSON null. Wrapping with nullSafe turns that
            // case into a null value.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("grant_type")
        stringAdapter.toJson(writer, value.grantType)
        writer.name("client_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("client_assertion_type")
        stringAdapter.toJson(writer, value.assertionType)
        writer.name("client_assertion")
        stringAdapter.toJson(writer, value.assertion)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CardRegAuthJwsRequest)"
}
