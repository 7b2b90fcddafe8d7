/*
 * Reads and writes a PaymentsAndEventsResponse with Moshi, using one delegate adapter per JSON
 * key. fromJson matches each key against options by index, passes the value to that key's adapter
 * and keeps the result in a local. It builds the response only after the object ends. Which
 * constructor it uses depends on mask0: if banners was read, it calls the primary constructor
 * directly; otherwise it reflects into the constructor that takes a defaults mask and caches that
 * lookup. toJson writes all six keys in a fixed order through the same adapters.
 */
package inv.feature.corppayouts.data

import com.squareup.moshi.JsonAdapter
import inv.feature.raldanex.data.BannerResponse
import inv.feature.raldanex.data.EventsSectionResponse
import inv.feature.raldanex.data.FiltersList
import inv.feature.raldanex.data.InfoBannerResponse
import inv.feature.raldanex.data.PageResponse
import inv.feature.raldanex.data.TitleResponse
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import util.ListHashHelper
import java.lang.reflect.Constructor

internal class PaymentsAndEventsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentsAndEventsResponse>() {
    /**
     * Key order here fixes the indexes that selectName returns and that the when branches in
     * fromJson match, so adding or reordering a key means changing both together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "banners",
        "eventsSection",
        "filtersList",
        "infoBanner",
        "page",
        "title",
    )

    /**
     * Each delegate is built once per adapter from the shared Moshi; the trailing string names the
     * property for Moshi's error reporting.
     */
    private val bannersAdapter: JsonAdapter<List<BannerResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BannerResponse::class.java), emptySet(), "banners")

    private val eventsSectionAdapter: JsonAdapter<EventsSectionResponse?> =
        moshi.adapter(EventsSectionResponse::class.java, emptySet(), "eventsSection")

    private val filtersListAdapter: JsonAdapter<FiltersList?> =
        moshi.adapter(FiltersList::class.java, emptySet(), "filtersList")

    private val infoBannerAdapter: JsonAdapter<InfoBannerResponse?> =
        moshi.adapter(InfoBannerResponse::class.java, emptySet(), "infoBanner")

    private val pageAdapter: JsonAdapter<PageResponse> =
        moshi.adapter(PageResponse::class.java, emptySet(), "page")

    private val titleAdapter: JsonAdapter<TitleResponse> =
        moshi.adapter(TitleResponse::class.java, emptySet(), "title")

    /**
     * Volatile so that a constructor stored by one thread is visible to others; if two threads
     * race, each does the lookup and the later write stays.
     */
    @Volatile
    private var cachedConstructor: Constructor<PaymentsAndEventsResponse>? = null

    override fun fromJson(reader: JsonReader): PaymentsAndEventsResponse {
        var banners: List<BannerResponse>? = null
        var eventsSection: EventsSectionResponse? = null
        var filtersList: FiltersList? = null
        var infoBanner: InfoBannerResponse? = null
        var page: PageResponse? = null
        var title: TitleResponse? = null
        // Bit 0 starts set and is cleared only when banners is read, so -1 means banners was
        // absent and -2 means it was present; no other bit is touched.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    banners = bannersAdapter.fromJson(reader)
                    // A JSON null for banners throws at once, so a null list never reaches a
                    // constructor; an absent key is left to the mask instead.
                    if (banners == null) {
                        throw Util.missingProperty("banners", "banners", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> eventsSection = eventsSectionAdapter.fromJson(reader)
                2 -> filtersList = filtersListAdapter.fromJson(reader)
                3 -> infoBanner = infoBannerAdapter.fromJson(reader)
                4 -> {
                    page = pageAdapter.fromJson(reader)
                    // Unlike banners, page and title have no mask bit: a null value throws here,
                    // and a missing key throws unexpectedNull when the response is built.
                    if (page == null) {
                        throw Util.missingProperty("page", "page", reader)
                    }
                }
                5 -> {
                    title = titleAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.missingProperty("title", "title", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Example: an object with only page and title leaves mask0 at -1 and takes the reflective
        // branch; adding "banners":[] clears bit 0, giving -2 and the direct call. banners!! holds
        // here because bit 0 is cleared only after a non-null read.
        return if (mask0 == -2) {
            PaymentsAndEventsResponse(
                banners!!,
                eventsSection,
                filtersList,
                infoBanner,
                if (page != null) {
                    page
                } else {
                    throw Util.unexpectedNull("page", "page", reader)
                },
                if (title != null) {
                    title
                } else {
                    throw Util.unexpectedNull("title", "title", reader)
                },
            )
        } else {
            // The constructor with an extra Int mask and a marker parameter is the form Kotlin
            // emits for parameters with defaults; it is looked up on first use and then reused.
            var result = cachedConstructor
            if (result == null) {
                result = PaymentsAndEventsResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    EventsSectionResponse::class.java,
                    FiltersList::class.java,
                    InfoBannerResponse::class.java,
                    PageResponse::class.java,
                    TitleResponse::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { cachedConstructor = it }
            }
            // Passing mask0 with bit 0 still set tells that constructor to replace the null
            // banners with its default value; the final null fills the marker slot.
            result.newInstance(
                banners,
                eventsSection,
                filtersList,
                infoBanner,
                page ?: throw Util.unexpectedNull("page", "page", reader),
                title ?: throw Util.unexpectedNull("title", "title", reader),
                mask0,
                null,
            )
        }
    }

    /**
     * A null top-level value is rejected; callers that need null must wrap this adapter with
     * nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: PaymentsAndEventsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("banners")
        bannersAdapter.toJson(writer, value_.banners)

        // eventsSection, filtersList and infoBanner may be null here and are handed to their
        // adapters unchanged.
        writer.name("eventsSection")
        eventsSectionAdapter.toJson(writer, value_.eventsSection)

        writer.name("filtersList")
        filtersListAdapter.toJson(writer, value_.filtersList)

        writer.name("infoBanner")
        infoBannerAdapter.toJson(writer, value_.infoBanner)

        writer.name("page")
        pageAdapter.toJson(writer, value_.page)

        writer.name("title")
        titleAdapter.toJson(writer, value_.title)

        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(47, "GeneratedJsonAdapter(PaymentsAndEventsResponse)")
}
