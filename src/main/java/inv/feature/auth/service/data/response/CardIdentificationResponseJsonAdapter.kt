/*
 * Maps CardIdentificationResponse to and from a JSON object with four keys. There are only two
 * sub-adapters: the string adapter serves both "ouid" and "state", and the int adapter serves both
 * "attempts_remaining" and "sms_lifetime". The property name given when each adapter is fetched
 * therefore names only its first use. fromJson gathers the four values into nullable locals in any
 * order and then requires all of them. toJson writes them in declaration order.
 */
package inv.feature.auth.service.data.response

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class CardIdentificationResponseJsonAdapter(moshi: Moshi): JsonAdapter<CardIdentificationResponse>() {
    /**
     * Positions 0 to 3 here match the when branches in fromJson. Reordering the names without also
     * reordering the branches would send values to the wrong fields.
     */
    private val options = JsonReader.Options.of("ouid", "attempts_remaining", "sms_lifetime", "state")

    private val ouidAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ouid")
    /**
     * Int::class.java is the primitive int type, unlike the boxed type used for the nullable
     * expiresIn in the token adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "attemptsRemaining")

    override fun fromJson(reader: JsonReader): CardIdentificationResponse? {
        var ouid: String? = null
        var attemptsRemaining: Int? = null
        var smsLifetime: Int? = null
        var state: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> ouid = ouidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ouid", "ouid", reader);
                // The error helpers receive both the Kotlin name and the JSON key, for example
                // "attemptsRemaining" and "attempts_remaining", so a failure message names each.
                1 -> attemptsRemaining = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attemptsRemaining", "attempts_remaining", reader);
                2 -> smsLifetime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("smsLifetime", "sms_lifetime", reader);
                3 -> state = ouidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader);
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CardIdentificationResponse(
            ouid ?: throw Util.missingProperty("ouid", "ouid", reader),
            attemptsRemaining ?: throw Util.missingProperty("attemptsRemaining", "attempts_remaining", reader),
            smsLifetime ?: throw Util.missingProperty("smsLifetime", "sms_lifetime", reader),
            state ?: throw Util.missingProperty("state", "state", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CardIdentificationResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("ouid")
        ouidAdapter.toJson(writer, value_.ouid)
        writer.name("attempts_remaining")
        intAdapter.toJson(writer, value_.attemptsRemaining)
        writer.name("sms_lifetime")
        intAdapter.toJson(writer, value_.smsLifetime)
        writer.name("state")
        ouidAdapter.toJson(writer, value_.state)
        writer.endObject()
    }

    override fun toString(): String {
        return ListHashHelper.buildString(48, "GeneratedJsonAdapter(CardIdentificationResponse)")
    }
}
