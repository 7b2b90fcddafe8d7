/*
 * Converts JSON objects to PortfolioItemContentDataDto and back with Moshi. The constructor
 * resolves one child adapter per property from the given Moshi instance. fromJson matches each key
 * against a fixed option table, reads the value through the matching child adapter into a local,
 * and checks the required values after the object ends. toJson writes all eleven keys in a fixed
 * order. The option table, the when branches and the DTO's @Json keys must list the same names at
 * the same positions.
 */
package inv.feature.portfolio.main.composite.impl.data.model.socket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.portfolio.core.api.data.model.MoneyDto
import inv.feature.portfolio.core.api.data.model.PortfolioProfitDto
import inv.feature.portfolio.main.composite.impl.data.model.PortfolioItemTypeDto
import inv.feature.portfolio.main.composite.impl.data.model.assetSection.AssetAccountDto
import inv.feature.portfolio.main.composite.impl.data.model.assetSection.AssetByIndustryDto
import inv.feature.portfolio.main.composite.impl.data.model.assetSection.AssetByTypeDto
import inv.feature.portfolio.main.composite.impl.data.model.assetSection.AssetsDto
import inv.feature.portfolio.main.composite.impl.data.model.forts.FortsDto
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class PortfolioItemContentDataDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PortfolioItemContentDataDto>() {
  /**
   * selectName returns a key's position in this list, so "type" is 0 and "forts" is 10. Reordering
   * the list without renumbering the when branches in fromJson would send values into the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "number", "title",
      "totalValue", "profits", "errors", "assetsByTypes", "assetsByIndustries", "accounts",
      "assets", "forts")

  /**
   * Every child adapter is looked up once, here, so constructing this adapter needs a Moshi that
   * can supply every nested type. The last argument is the Kotlin property name, which Moshi uses
   * in its message when no adapter is found.
   */
  private val typeAdapter: JsonAdapter<PortfolioItemTypeDto> =
      moshi.adapter(PortfolioItemTypeDto::class.java, emptySet(), "type")

  private val agreementNumberAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "agreementNumber")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val valuesAdapter: JsonAdapter<List<MoneyDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MoneyDto::class.java),
      emptySet(), "values")

  private val profitsAdapter: JsonAdapter<List<PortfolioProfitDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PortfolioProfitDto::class.java), emptySet(), "profits")

  private val errorsAdapter: JsonAdapter<List<PortfolioErrorDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PortfolioErrorDto::class.java), emptySet(), "errors")

  private val assetsByTypesAdapter: JsonAdapter<List<AssetByTypeDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          AssetByTypeDto::class.java), emptySet(), "assetsByTypes")

  private val assetsByIndustriesAdapter: JsonAdapter<List<AssetByIndustryDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          AssetByIndustryDto::class.java), emptySet(), "assetsByIndustries")

  private val accountsAdapter: JsonAdapter<List<AssetAccountDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AssetAccountDto::class.java),
      emptySet(), "accounts")

  private val assetsAdapter: JsonAdapter<AssetsDto> = moshi.adapter(AssetsDto::class.java,
      emptySet(), "assets")

  private val fortsAdapter: JsonAdapter<FortsDto?> = moshi.adapter(FortsDto::class.java,
      emptySet(), "forts")

  /**
   * Keys may arrive in any order, and a repeated key overwrites the earlier value. A required
   * property fails in one of two ways: an explicit JSON null throws unexpectedNull as soon as it
   * is read, and an absent key throws missingProperty after endObject. Both messages give the
   * Kotlin name, then the JSON key, plus the reader's path.
   */
  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
  override fun fromJson(reader: JsonReader): PortfolioItemContentDataDto {
    // Every local starts as null, so an absent key can be told apart from a read value after the
    // loop.
    var type: PortfolioItemTypeDto? = null
    var agreementNumber: String? = null
    var title: String? = null
    var values: List<MoneyDto>? = null
    var profits: List<PortfolioProfitDto>? = null
    var errors: List<PortfolioErrorDto>? = null
    var assetsByTypes: List<AssetByTypeDto>? = null
    var assetsByIndustries: List<AssetByIndustryDto>? = null
    var accounts: List<AssetAccountDto>? = null
    var assets: AssetsDto? = null
    var forts: FortsDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key outside the table yields -1, and its name and value are skipped, so unknown fields
      // are ignored rather than rejected.
      when (reader.selectName(options)) {
        0 -> {
          type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        }

        // For a nullable property, JSON null and an absent key both leave null.
        1 -> agreementNumber = agreementNumberAdapter.fromJson(reader)
        2 -> title = titleAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
        3 -> values = valuesAdapter.fromJson(reader)
        4 -> profits = profitsAdapter.fromJson(reader)
        5 -> errors = errorsAdapter.fromJson(reader)
        // For example, "assetsByTypes": null throws here, while an empty list [] is accepted.
        6 -> assetsByTypes = assetsByTypesAdapter.fromJson(reader) ?:
            throw unexpectedNull("assetsByTypes", "assetsByTypes", reader)
        7 -> assetsByIndustries = assetsByIndustriesAdapter.fromJson(reader) ?:
            throw unexpectedNull("assetsByIndustries", "assetsByIndustries", reader)
        8 -> accounts = accountsAdapter.fromJson(reader)
        9 -> assets = assetsAdapter.fromJson(reader) ?: throw unexpectedNull("assets", "assets",
            reader)
        10 -> forts = fortsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PortfolioItemContentDataDto(
        type = type ?: throw missingProperty("type", "type", reader),
        agreementNumber = agreementNumber,
        title = title ?: throw missingProperty("title", "title", reader),
        values = values,
        profits = profits,
        errors = errors,
        assetsByTypes = assetsByTypes ?: throw missingProperty("assetsByTypes",
            "assetsByTypes", reader),
        assetsByIndustries = assetsByIndustries ?: throw missingProperty("assetsByIndustries",
            "assetsByIndustries", reader),
        accounts = accounts,
        assets = assets ?: throw missingProperty("assets", "assets", reader),
        forts = forts
    )
  }

  /**
   * Writes every key, including nullable ones that hold null. Those nulls go through the writer's
   * null handling, so whether such a key appears depends on the writer's serializeNulls setting. A
   * null DTO is refused.
   */
  override fun toJson(writer: JsonWriter, value_: PortfolioItemContentDataDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("number")
    agreementNumberAdapter.toJson(writer, value_.agreementNumber)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("totalValue")
    valuesAdapter.toJson(writer, value_.values)
    writer.name("profits")
    profitsAdapter.toJson(writer, value_.profits)
    writer.name("errors")
    errorsAdapter.toJson(writer, value_.errors)
    writer.name("assetsByTypes")
    assetsByTypesAdapter.toJson(writer, value_.assetsByTypes)
    writer.name("assetsByIndustries")
    assetsByIndustriesAdapter.toJson(writer, value_.assetsByIndustries)
    writer.name("accounts")
    accountsAdapter.toJson(writer, value_.accounts)
    writer.name("assets")
    assetsAdapter.toJson(writer, value_.assets)
    writer.name("forts")
    fortsAdapter.toJson(writer, value_.forts)
    writer.endObject()
  }

  override fun toString(): String {
    // The capacity 49 is exactly the length of the text: 21 characters for the prefix with its
    // opening parenthesis, 27 for the class name, and 1 for the closing parenthesis.
    return buildString(49) { append("GeneratedJsonAdapter(PortfolioItemContentDataDto)") }
  }
}
