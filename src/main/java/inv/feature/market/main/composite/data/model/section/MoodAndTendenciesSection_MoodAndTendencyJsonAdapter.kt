/*
 * Converts a MoodAndTendenciesSection.MoodAndTendency to and from a JSON object that holds two
 * lists of Description and one SubscriptionData. Only two nested adapters are looked up from
 * Moshi. The list adapter serves both description keys because they share the same element type,
 * and the SubscriptionData adapter handles the third key. fromJson gathers the keys in whatever
 * order they arrive and builds the value once the object closes. toJson writes them in the order
 * moodDescriptions, tendencyDescriptions, subscriptionData.
 */
package inv.feature.market.main.composite.data.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.market.main.composite.data.model.SubscriptionData
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class MoodAndTendenciesSection_MoodAndTendencyJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoodAndTendenciesSection.MoodAndTendency>() {
    /**
     * Indices 0, 1 and 2 must stay aligned with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "moodDescriptions",
        "tendencyDescriptions",
        "subscriptionData",
    )
    /**
     * This is built from MutableList with Description elements, so Moshi supplies its collection
     * adapter. An empty JSON array gives an empty list, not null, and so passes the null checks
     * below.
     */
    private val moodDescriptionsAdapter: JsonAdapter<List<MoodAndTendenciesSection.Description>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, MoodAndTendenciesSection.Description::class.java),
        emptySet(),
        "moodDescriptions",
    )
    private val subscriptionDataAdapter: JsonAdapter<SubscriptionData> = moshi.adapter(
        SubscriptionData::class.java,
        emptySet(),
        "subscriptionData",
    )

    override fun fromJson(reader: JsonReader): MoodAndTendenciesSection.MoodAndTendency {
        var moodDescriptions: List<MoodAndTendenciesSection.Description>? = null
        var tendencyDescriptions: List<MoodAndTendenciesSection.Description>? = null
        var subscriptionData: SubscriptionData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> moodDescriptions = moodDescriptionsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("moodDescriptions", "moodDescriptions", reader)
                // Reuses the mood list adapter, because this key also carries a list of
                // Description.
                1 -> tendencyDescriptions = moodDescriptionsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tendencyDescriptions", "tendencyDescriptions", reader)
                2 -> subscriptionData = subscriptionDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("subscriptionData", "subscriptionData", reader)
                -1 -> {
                    // selectName leaves an unknown key unread, so the key is skipped together with
                    // its value, and extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three keys are required. An absent key throws missingProperty here, while a key that
        // is present with JSON null already threw unexpectedNull inside the loop.
        return MoodAndTendenciesSection.MoodAndTendency(
            moodDescriptions = moodDescriptions ?: throw Util.missingProperty("moodDescriptions", "moodDescriptions", reader),
            tendencyDescriptions = tendencyDescriptions ?: throw Util.missingProperty("tendencyDescriptions", "tendencyDescriptions", reader),
            subscriptionData = subscriptionData ?: throw Util.missingProperty("subscriptionData", "subscriptionData", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoodAndTendenciesSection.MoodAndTendency?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("moodDescriptions")
        moodDescriptionsAdapter.toJson(writer, value_.moodDescriptions)
        writer.name("tendencyDescriptions")
        // Written with the shared list adapter, the same one used when reading this key.
        moodDescriptionsAdapter.toJson(writer, value_.tendencyDescriptions)
        writer.name("subscriptionData")
        subscriptionDataAdapter.toJson(writer, value_.subscriptionData)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MoodAndTendenciesSection.MoodAndTendency)"
}
