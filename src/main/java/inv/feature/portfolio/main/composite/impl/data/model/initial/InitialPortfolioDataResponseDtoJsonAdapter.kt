/*
 * Converts between a JSON object and InitialPortfolioDataResponseDto with Moshi, mapping the keys
 * pages and calculationPeriods to the properties portfolioItems and periods. fromJson collects
 * fields in any order into locals and builds the DTO after endObject. pages and calculationPeriods
 * are required, while errorTexts and initialScreen may be absent or null. Nested lists and the
 * screen are decoded by adapters that Moshi supplies for their element types.
 */
package inv.feature.portfolio.main.composite.impl.data.model.initial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.portfolio.core.api.data.model.PeriodDto
import inv.feature.portfolio.main.composite.impl.data.model.InitialErrorTextDto
import inv.library.composite.model.CompositeResponse
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class InitialPortfolioDataResponseDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<InitialPortfolioDataResponseDto>() {
  /**
   * The list order sets the indexes used by the when branches below: 0 is pages, 1 is errorTexts,
   * 2 is calculationPeriods and 3 is initialScreen.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pages", "errorTexts",
      "calculationPeriods", "initialScreen")

  private val portfolioItemsAdapter: JsonAdapter<List<InitialPortfolioItemDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, InitialPortfolioItemDto::class.java),
      emptySet(), "portfolioItems")

  private val errorTextsAdapter: JsonAdapter<List<InitialErrorTextDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, InitialErrorTextDto::class.java),
      emptySet(), "errorTexts")

  private val periodsAdapter: JsonAdapter<List<PeriodDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PeriodDto::class.java), emptySet(),
      "periods")

  /**
   * initialScreen is decoded by whatever adapter Moshi resolves for CompositeResponse.
   */
  private val initialScreenAdapter: JsonAdapter<CompositeResponse?> =
      moshi.adapter(CompositeResponse::class.java, emptySet(), "initialScreen")

  public override fun fromJson(reader: JsonReader): InitialPortfolioDataResponseDto {
    var portfolioItems: List<InitialPortfolioItemDto>? = null
    var periods: List<PeriodDto>? = null
    var errorTexts: List<InitialErrorTextDto>? = null
    var initialScreen: CompositeResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A JSON null for pages throws here, naming both the property and the key. An empty array
        // is accepted.
        0 ->
            portfolioItems = this.portfolioItemsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("portfolioItems", "pages", reader)

        1 -> errorTexts = this.errorTextsAdapter.fromJson(reader)

        2 ->
            periods = this.periodsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("periods", "calculationPeriods", reader)

        3 -> initialScreen = this.initialScreenAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"pages":[]} throws here, because calculationPeriods was never read even though
    // pages is valid.
    return InitialPortfolioDataResponseDto(
        portfolioItems = portfolioItems ?: throw Util.missingProperty("portfolioItems", "pages",
            reader),
        errorTexts = errorTexts,
        periods = periods ?: throw Util.missingProperty("periods", "calculationPeriods", reader),
        initialScreen = initialScreen
    )
  }

  public override fun toJson(writer: JsonWriter, value_: InitialPortfolioDataResponseDto?) {
    // A null DTO throws; only nullSafe() lets it be written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four keys are written in the same order as the options list.
    writer.beginObject()
    writer.name("pages")
    this.portfolioItemsAdapter.toJson(writer, value_.portfolioItems)
    writer.name("errorTexts")
    this.errorTextsAdapter.toJson(writer, value_.errorTexts)
    writer.name("calculationPeriods")
    this.periodsAdapter.toJson(writer, value_.periods)
    writer.name("initialScreen")
    this.initialScreenAdapter.toJson(writer, value_.initialScreen)
    writer.endObject()
  }

  /**
   * 53 is the exact length of GeneratedJsonAdapter(InitialPortfolioDataResponseDto).
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("InitialPortfolioDataResponseDto").append(')') }
}
