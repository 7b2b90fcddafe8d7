/*
 * Turns a JSON object into a MeetingDetailsInstrument and back using Moshi. fromJson walks the
 * object's keys once and stores each known value in a local variable. It records in a bit mask
 * whether the key for the defaulted classCode parameter was seen. Once the object is closed it
 * checks that the required strings are present and builds the instance. If classCode's key never
 * appeared, it builds it through Kotlin's synthetic defaults constructor, which is looked up once
 * and cached. toJson writes all four fields in a fixed order.
 */
package inv.feature.corpactionsmeeting.impl.data.details.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MeetingDetailsInstrumentJsonAdapter(moshi: Moshi) : JsonAdapter<MeetingDetailsInstrument>() {

    /**
     * Key order here fixes the indexes that selectName returns: 0 is isin, 1 is logoUrlSmall, 2 is
     * companyName and 3 is classCode.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "isin",
        "logoUrlSmall",
        "companyName",
        "classCode",
    )

    /**
     * This adapter is shared by the three required string fields; a JSON null it yields is turned
     * into an unexpectedNull error by the caller.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "isin",
    )


    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "classCode",
    )

    @Volatile
    var constructorRef: Constructor<MeetingDetailsInstrument>? = null

    override fun fromJson(reader: JsonReader): MeetingDetailsInstrument {
        reader.beginObject()
        var isin: String? = null
        var logoUrlSmall: String? = null
        var companyName: String? = null
        var classCode: String? = null
        // Starts with every bit set; bit 3 (value 8) is cleared only when the classCode key
        // appears, so a set bit means "use the default".
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    isin = stringAdapter.fromJson(reader)
                    if (isin == null) {
                        throw Util.unexpectedNull(
                            "isin",
                            "isin",
                            reader,
                        )
                    }
                }
                1 -> {
                    logoUrlSmall = stringAdapter.fromJson(reader)
                    if (logoUrlSmall == null) {
                        throw Util.unexpectedNull(
                            "logoUrlSmall",
                            "logoUrlSmall",
                            reader,
                        )
                    }
                }
                2 -> {
                    companyName = stringAdapter.fromJson(reader)
                    if (companyName == null) {
                        throw Util.unexpectedNull(
                            "companyName",
                            "companyName",
                            reader,
                        )
                    }
                }
                3 -> {
                    // An explicit JSON null is accepted here and still counts as present, clearing
                    // the bit just as a string would.
                    classCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // -9 is -1 with bit 3 cleared, meaning classCode's key was seen; for example
        // {"isin":"a","logoUrlSmall":"b","companyName":"c","classCode":null} takes this branch and
        // calls the primary constructor directly.
        return if (mask0 == -9) {
            // Required keys are checked only after endObject, so a missing field is reported as
            // missingProperty rather than unexpectedNull.
            if (isin == null) {
                throw Util.missingProperty(
                    "isin",
                    "isin",
                    reader,
                )
            }
            if (logoUrlSmall == null) {
                throw Util.missingProperty(
                    "logoUrlSmall",
                    "logoUrlSmall",
                    reader,
                )
            }
            if (companyName == null) {
                throw Util.missingProperty(
                    "companyName",
                    "companyName",
                    reader,
                )
            }
            MeetingDetailsInstrument(isin, logoUrlSmall, companyName, classCode)
        } else {
            // Reached when classCode's key was absent; the defaults constructor takes the four
            // values plus the mask and a marker, and the set bit 3 makes Kotlin substitute
            // classCode's default.
            val localConstructor = this.constructorRef ?: MeetingDetailsInstrument::class.java.getDeclaredConstructor(
                String::class.java,  // isin: String
                String::class.java,  // logoUrlSmall: String
                String::class.java,  // companyName: String
                String::class.java,  // classCode: String
                Int::class.javaPrimitiveType,  // mask0: Int
                Util.DEFAULT_CONSTRUCTOR_MARKER,  // DefaultConstructorMarker!
            ).also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot, and classCode is passed
            // as null while mask0 tells the constructor to ignore it.
            localConstructor.newInstance(
                isin ?: throw Util.missingProperty(
                    "isin",
                    "isin",
                    reader,
                ),
                logoUrlSmall ?: throw Util.missingProperty(
                    "logoUrlSmall",
                    "logoUrlSmall",
                    reader,
                ),

                companyName ?: throw Util.missingProperty(
                    "companyName",
                    "companyName",
                    reader,
                ),
                classCode,
                mask0,
                null,
            )

        }
    }

    override fun toJson(
        writer: JsonWriter,
        meetingDetailsInstrument: MeetingDetailsInstrument?,
    ) {
        // Top-level nulls are rejected; callers that need them must wrap the adapter with
        // nullSafe().
        if (meetingDetailsInstrument == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isin")
        stringAdapter.toJson(writer, meetingDetailsInstrument.isin)
        writer.name("logoUrlSmall")
        stringAdapter.toJson(writer, meetingDetailsInstrument.logoUrlSmall)
        writer.name("companyName")
        stringAdapter.toJson(writer, meetingDetailsInstrument.companyName)
        writer.name("classCode")
        nullableStringAdapter.toJson(writer, meetingDetailsInstrument.classCode)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 46 matches the length of the literal exactly, so the builder never has
        // to grow.
        return buildString(46) { append("GeneratedJsonAdapter(MeetingDetailsInstrument)") }
    }
}
