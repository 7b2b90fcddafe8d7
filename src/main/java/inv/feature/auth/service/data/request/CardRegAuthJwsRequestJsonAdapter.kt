package inv.feature.auth.service.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import json.c_2

/**
 * Four required string keys. A missing or null value fails, and keys it does not know are skipped.
 */
class CardRegAuthJwsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardRegAuthJwsRequest>() {
    /**
     * grant_type takes index 0 here, so client_id is 1, unlike in
     * AuthenticateJwsRequestJsonAdapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "grant_type",
        "client_id",
        "client_assertion_type",
        "client_assertion"
    )

    /**
     * This one String adapter serves all four fields.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "grantType")

    override fun fromJson(reader: JsonReader): CardRegAuthJwsRequest {
        var grantType: String? = null
        var assertionType: String? = null
        var assertion: String? = null
        // Holds client_id and is passed to the constructor as id.
        var clientId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    grantType = stringAdapter.fromJson(reader)
                    if (grantType == null) {
                        throw c_2.n("grantType", "grant_type", reader)
                    }
                }

                1 -> {
                    clientId = stringAdapter.fromJson(reader)
                    if (clientId == null) {
                        throw c_2.n("id", "client_id", reader)
                    }
                }

                2 -> {
                    assertionType = stringAdapter.fromJson(reader)
                    if (assertionType == null) {
                        throw c_2.n("assertionType", "client_assertion_type", reader)
                    }
                }

                3 -> {
                    assertion = stringAdapter.fromJson(reader)
                    if (assertion == null) {
                        throw c_2.n("assertion", "client_assertion", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments keep this call correct even though the locals are declared in a
        // different order.
        return CardRegAuthJwsRequest(
            grantType = grantType ?: throw c_2.h(
                "grantType",
                "grant_type",
                reader
            ),
            id = clientId ?: throw c_2.h(
                "id",
                "client_id",
                reader
            ),
            assertionType = assertionType ?: throw c_2.h(
                "assertionType",
                "client_assertion_type",
                reader
            ),
            assertion = assertion ?: throw c_2.h(
                "assertion",
                "client_assertion",
                reader
            )
        )
    }

    override fun toJson(writer: l_2, value: CardRegAuthJwsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("grant_type")
        stringAdapter.toJson(writer, value.grantType)
        writer.u("client_id")
        stringAdapter.toJson(writer, value.id)
        writer.u("client_assertion_type")
        stringAdapter.toJson(writer, value.assertionType)
        writer.u("client_assertion")
        stringAdapter.toJson(writer, value.assertion)
        writer.r()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CardRegAuthJwsRequest)"
}
