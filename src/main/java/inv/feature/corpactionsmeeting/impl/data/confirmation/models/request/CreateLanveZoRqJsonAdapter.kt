/*
 * Reads and writes CreateLanveZoRq as a flat JSON object with four required members: three strings
 * that share one string adapter, and a nested MelteNorMeetOrderRq handled by its own adapter from
 * the same Moshi instance. fromJson gathers the members into nullable locals in whatever order
 * they arrive. It builds the object only if all four were seen. toJson writes them back in a fixed
 * order.
 */
package inv.feature.corpactionsmeeting.impl.data.confirmation.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CreateLanveZoRqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateLanveZoRq>() {
    // region _ JsonAdapter _ //
    private val options = JsonReader.Options.of(
        "rqUid",
        "rqTm",
        "simpleSignature",
        "melteNorMeetOrder"
    )

    /**
     * This single String adapter is reused for rqUid, rqTm and simpleSignature.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "rqUid"
    )

    private val melteNorMeetOrderRqAdapter = moshi.adapter<MelteNorMeetOrderRq>(
        MelteNorMeetOrderRq::class.java,
        emptySet(),
        "melteNorMeetOrder"
    )

    override fun fromJson(reader: JsonReader): CreateLanveZoRq {
        var rqUid: String? = null
        var rqTm: String? = null
        var simpleSignature: String? = null
        var melteNorMeetOrder: MelteNorMeetOrderRq? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns the index of the matching key, or -1 for any other key. A key
            // repeated in the input overwrites the earlier value. An explicit JSON null for a
            // known key throws at once instead of counting as absent.
            when (reader.selectName(options)) {
                0 -> rqUid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rqUid", "rqUid", reader)

                1 -> rqTm = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rqTm", "rqTm", reader)

                2 -> simpleSignature = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("simpleSignature", "simpleSignature", reader)

                3 -> melteNorMeetOrder = melteNorMeetOrderRqAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("melteNorMeetOrder", "melteNorMeetOrder", reader)

                -1 -> {
                    // Unknown keys, as in {"extra":1}, have both name and value consumed so the
                    // reader stays on the next member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A key that never appeared leaves its local null, and the first one checked here is
        // reported: input lacking both rqTm and simpleSignature reports rqTm.
        return CreateLanveZoRq(
            rqUid = rqUid ?: throw Util.missingProperty("rqUid", "rqUid", reader),
            rqTm = rqTm ?: throw Util.missingProperty("rqTm", "rqTm", reader),
            simpleSignature = simpleSignature ?: throw Util.missingProperty("simpleSignature", "simpleSignature", reader),
            melteNorMeetOrder = melteNorMeetOrder ?: throw Util.missingProperty("melteNorMeetOrder", "melteNorMeetOrder", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CreateLanveZoRq?
    ) {
        // The check runs before beginObject, so nothing is written to the writer for a null value.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Output order is fixed here, whatever order the members had when read.
        writer.name("rqUid")
        stringAdapter.toJson(writer, value.rqUid)

        writer.name("rqTm")
        stringAdapter.toJson(writer, value.rqTm)

        writer.name("simpleSignature")
        stringAdapter.toJson(writer, value.simpleSignature)

        writer.name("melteNorMeetOrder")
        melteNorMeetOrderRqAdapter.toJson(writer, value.melteNorMeetOrder)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreateLanveZoRq)"
    // endregion _ JsonAdapter _ //
}
