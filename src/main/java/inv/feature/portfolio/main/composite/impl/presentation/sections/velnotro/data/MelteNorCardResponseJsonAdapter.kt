/*
 * Reads and writes MelteNorCardResponse as JSON with Moshi, one per-type adapter for each field
 * kind. fromJson walks the object's keys, turns each key into an index through options, and hands
 * the value to the matching adapter; keys it doesn't know are skipped. Required fields fail in two
 * ways: an explicit JSON null throws right away, while a missing key throws only after the whole
 * object is read, when the response is built. toJson writes all eight keys in the same order as
 * options.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import app.json2.ParametrizedComponent
import inv.parser.adapter.AddBaseUrl
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName",
    "RedundantVisibilityModifier")
public class MelteNorCardResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MelteNorCardResponse>() {
  /**
   * The index of each name here is the branch number in fromJson, e.g. "isin" is 3, so the order
   * must not change without renumbering the when branches.
   */
  private val options: JsonReader.Options = run {
    JsonReader.Options.of("securityName", "corporateActionType", "couponId", "isin", "logoUrlSmall",
        "minPaymentDate", "paymentField", "reference")
  }

  /**
   * One non-null String adapter serves securityName, corporateActionType and isin, since they
   * share type and qualifiers.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "melteNorCardName")

  /**
   * Also reused for reference in both directions, because both are nullable plain strings.
   */
  private val couponIdAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "couponId")

  /**
   * Requested with the AddBaseUrl qualifier, so Moshi returns whatever adapter is registered for
   * that annotation rather than the plain String adapter.
   */
  private val logoUrlSmallAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      setOf(AddBaseUrl()), "logoUrlSmall")

  private val minPaymentDateAdapter: JsonAdapter<ParametrizedComponent> =
      moshi.adapter<ParametrizedComponent>(ParametrizedComponent::class.java, emptySet(),
      "minPaymentDate")

  /**
   * The list type is built with Types.newParameterizedType so Moshi can resolve the element
   * adapter for ParametrizedComponent.
   */
  private val paymentFieldsAdapter: JsonAdapter<List<ParametrizedComponent>> =
      moshi.adapter<List<ParametrizedComponent>>(Types.newParameterizedType(List::class.java,
      ParametrizedComponent::class.java), emptySet(), "paymentField")

  override fun fromJson(reader: JsonReader): MelteNorCardResponse {
    var securityName: String? = null
    var corporateActionType: String? = null
    var couponId: String? = null
    var isin: String? = null
    var logoUrlSmall: String? = null
    var minPaymentDate: ParametrizedComponent? = null
    var paymentFields: List<ParametrizedComponent>? = null
    var reference: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          securityName = stringAdapter.fromJson(reader)
          // An explicit null fails here with unexpectedNull, e.g. {"securityName": null}; a
          // missing key instead fails later with missingProperty.
          if (securityName == null) throw Util.unexpectedNull("melteNorCardName", "securityName", reader)
        }
        1 -> {
          corporateActionType = stringAdapter.fromJson(reader)
          if (corporateActionType == null) throw Util.unexpectedNull("corporateActionType",
              "corporateActionType", reader)
        }
        // Optional: both an absent key and a JSON null leave couponId null. For every key, a
        // repeated key overwrites the earlier value.
        2 -> couponId = couponIdAdapter.fromJson(reader)
        3 -> {
          isin = stringAdapter.fromJson(reader)
          if (isin == null) throw Util.unexpectedNull("isin", "isin", reader)
        }
        4 -> {
          logoUrlSmall = logoUrlSmallAdapter.fromJson(reader)
          if (logoUrlSmall == null) throw Util.unexpectedNull("logoUrlSmall", "logoUrlSmall", reader)
        }
        5 -> {
          minPaymentDate = minPaymentDateAdapter.fromJson(reader)
          if (minPaymentDate == null) throw Util.unexpectedNull("minPaymentDate", "minPaymentDate",
              reader)
        }
        6 -> {
          paymentFields = paymentFieldsAdapter.fromJson(reader)
          if (paymentFields == null) throw Util.unexpectedNull("paymentField", "paymentField", reader)
        }
        7 -> reference = couponIdAdapter.fromJson(reader)
        -1 -> {
          // Both the name and its value must be consumed, or the reader would be misaligned for
          // the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each elvis throws missingProperty naming both the Kotlin property and the JSON key, e.g.
    // melteNorCardName and securityName.
    return MelteNorCardResponse(
        melteNorCardName = securityName ?: throw Util.missingProperty("melteNorCardName",
            "securityName", reader),
        corporateActionType = corporateActionType ?:
            throw Util.missingProperty("corporateActionType", "corporateActionType", reader),
        couponId = couponId,
        isin = isin ?: throw Util.missingProperty("isin", "isin", reader),
        logoUrlSmall = logoUrlSmall ?: throw Util.missingProperty("logoUrlSmall", "logoUrlSmall",
            reader),
        minPaymentDate = minPaymentDate ?: throw Util.missingProperty("minPaymentDate",
            "minPaymentDate", reader),
        paymentField = paymentFields ?: throw Util.missingProperty("paymentField", "paymentField",
            reader),
        reference = reference,
    )
  }

  /**
   * A null value throws; nullable values have to go through an adapter wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: MelteNorCardResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("securityName")
    stringAdapter.toJson(writer, value_.melteNorCardName)
    writer.name("corporateActionType")
    stringAdapter.toJson(writer, value_.corporateActionType)
    writer.name("couponId")
    // couponId and reference are handed to their adapters even when null, so writing null is left
    // to the writer's own null settings.
    couponIdAdapter.toJson(writer, value_.couponId)
    writer.name("isin")
    stringAdapter.toJson(writer, value_.isin)
    writer.name("logoUrlSmall")
    logoUrlSmallAdapter.toJson(writer, value_.logoUrlSmall)
    writer.name("minPaymentDate")
    minPaymentDateAdapter.toJson(writer, value_.minPaymentDate)
    writer.name("paymentField")
    paymentFieldsAdapter.toJson(writer, value_.paymentField)
    writer.name("reference")
    couponIdAdapter.toJson(writer, value_.reference)
    writer.endObject()
  }

  /**
   * The capacity of 44 covers the 42-character result
   * "GeneratedJsonAdapter(MelteNorCardResponse)".
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("MelteNorCardResponse").append(')') }
}
