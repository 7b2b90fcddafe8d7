/*
 * Reads and writes FeedScreenData as a JSON object with Moshi, passing each field to a child
 * adapter that is fetched once in init. fromJson walks the keys by index against options and skips
 * unknown ones. It records in a bitmask whether selectedFilters was seen. When it was seen, the
 * constructor is called directly; otherwise a cached reflective constructor supplies the default
 * empty list. toJson always writes all five keys in declaration order.
 */
package inv.feature.feed.composite.api.composite.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.FeedPagination
import inv.feature.feed.composite.api.composite.model.ResponseFilter
import inv.feature.feed.composite.api.composite.model.Text
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class FeedScreenDataJsonAdapter(moshi: Moshi) : JsonAdapter<FeedScreenData>
        () {
    /**
     * The order of these names fixes the indices 0 to 4 that selectName returns and that the when
     * branches below rely on.
     */
    private val options: JsonReader.Options

    /**
     * One adapter serves both favoritesButton and filtersButton because they share the type
     * Button?.
     */
    private val nullableButtonAdapter: JsonAdapter<Button?>

    private val nullableFeedPaginationAdapter: JsonAdapter<FeedPagination?>

    private val listOfResponseFilterAdapter: JsonAdapter<List<ResponseFilter>>

    private val textAdapter: JsonAdapter<Text>

    init {
        this.options = JsonReader.Options.of("favoritesButton", "filtersButton", "pagination", "selectedFilters", "title")
        this.nullableButtonAdapter = moshi.adapter(Button::class.java, emptySet(),
        "favoritesButton")
        this.nullableFeedPaginationAdapter = moshi.adapter(FeedPagination::class.java, emptySet(),
        "pagination")
        this.listOfResponseFilterAdapter =
                moshi.adapter(Types.newParameterizedType(List::class.java, ResponseFilter::class.java),
                emptySet(), "selectedFilters")
        this.textAdapter = moshi.adapter(Text::class.java, emptySet(), "title")
    }

    @Volatile
    private var constructorRef: Constructor<FeedScreenData>? = null

    override fun fromJson(reader: JsonReader): FeedScreenData? {
        var favoritesButton: Button? = null
        var filtersButton: Button? = null
        var pagination: FeedPagination? = null
        var selectedFilters: List<ResponseFilter>? = null
        var title: Text? = null
        // A bit set to 1 marks a constructor parameter that should take its default; -1 starts
        // with every bit set.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    favoritesButton = this.nullableButtonAdapter.fromJson(reader)
                }
                1 -> {
                    filtersButton = this.nullableButtonAdapter.fromJson(reader)
                }
                2 -> {
                    pagination = this.nullableFeedPaginationAdapter.fromJson(reader)
                }
                3 -> {
                    // An explicit JSON null throws here instead of falling back to the default;
                    // only an absent key gets the empty list.
                    selectedFilters = this.listOfResponseFilterAdapter.fromJson(reader)
                    if (selectedFilters == null) {
                        throw Util.unexpectedNull("selectedFilters", "selectedFilters", reader)
                    }
                    // Clears bit 3 (value 8), which is the position of selectedFilters among the
                    // parameters, so -1 and -9 gives -9.
                    mask = mask and -9
                }
                4 -> {
                    title = this.textAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Example: a payload with both title and selectedFilters reaches this branch with mask -9,
        // while a payload with only title keeps mask at -1 and goes to the else branch.
        if (mask == -9) {
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            return FeedScreenData(
                favoritesButton = favoritesButton,
                filtersButton = filtersButton,
                pagination = pagination,
                selectedFilters = selectedFilters!!,
                title = title
            )
        } else {
            // The lookup matches the five field types, then an int mask and the marker type, which
            // is the shape of the constructor Kotlin generates for default arguments.
            val localConstructor: Constructor<FeedScreenData> = this.constructorRef ?:
                    FeedScreenData::class.java.getDeclaredConstructor(Button::class.java,
                    Button::class.java, FeedPagination::class.java, List::class.java,
                    Text::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // selectedFilters is null here and bit 3 is still set, so the constructor substitutes
            // listOf(); the final null fills the marker parameter.
            val `localInstance` = localConstructor.newInstance(favoritesButton, filtersButton, pagination, selectedFilters, title ?: throw Util.missingProperty("title", "title", reader),
                    mask, null)
            return `localInstance`
        }
    }

    override fun toJson(writer: JsonWriter, value: FeedScreenData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("favoritesButton")
        this.nullableButtonAdapter.toJson(writer, value.favoritesButton)
        writer.name("filtersButton")
        this.nullableButtonAdapter.toJson(writer, value.filtersButton)
        writer.name("pagination")
        this.nullableFeedPaginationAdapter.toJson(writer, value.pagination)
        writer.name("selectedFilters")
        this.listOfResponseFilterAdapter.toJson(writer, value.selectedFilters)
        writer.name("title")
        this.textAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    public override fun toString(): String {
        // Capacity 36 is the exact text length: 21 for the prefix with its opening parenthesis, 14
        // for the class name and 1 for the closing one.
        return buildString(36) { append("GeneratedJsonAdapter(FeedScreenData)") }
    }
}
