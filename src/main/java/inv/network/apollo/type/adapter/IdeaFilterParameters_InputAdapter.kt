/*
 * Serializes an IdeaFilterParameters object in which every field is optional, so a value with
 * every field Absent writes no keys at all. Each field is checked for Optional.Present. The list
 * fields and source use a non-nullable adapter guarded by a check plus an explicit null branch,
 * while createdAfter, periodFrom, periodTo, section and isTopIdeas go straight to a nullable
 * adapter. GetWelveLioListRq nests the result as filterParameters through obj().
 */
package inv.network.apollo.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.type.IdeaFilterParameters
import com.apollographql.apollo3.api.json.JsonWriter

public object IdeaFilterParameters_InputAdapter : Adapter<IdeaFilterParameters> {
  /**
   * Throws IllegalStateException, because filter parameters are only sent and never parsed.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      IdeaFilterParameters = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: IdeaFilterParameters,
  ) {
    // Example: instrumentMainTypes = Present(listOf(a, b)) writes a two-element array, with each
    // element written by IdeaInstrumentMainType_ResponseAdapter. Present(null) writes null, and
    // Absent writes nothing.
    if (value.instrumentMainTypes is Optional.Present) {
      writer.name("instrumentMainTypes")
      val instrumentMainTypesAdapter = ListAdapter(IdeaInstrumentMainType_ResponseAdapter)
      // ListAdapter is not a NullableAdapter, so this check holds, and nulls are written by the
      // branch below instead of by the adapter.
      check((instrumentMainTypesAdapter as Adapter<*>) !is NullableAdapter<*>) { "The adapter is already nullable" }
      val instrumentMainTypes = value.instrumentMainTypes.value
      if (instrumentMainTypes == null) {
        writer.nullValue()
      } else {
        instrumentMainTypesAdapter.toJson(writer, customScalarAdapters, instrumentMainTypes)
      }
    }
    if (value.authorIds is Optional.Present) {
      writer.name("authorIds")
      // authorIds are written as JSON numbers through LongAdapter, while the researchAuthorIds
      // below are strings.
      val authorIdsAdapter = ListAdapter(LongAdapter)
      check((authorIdsAdapter as Adapter<*>) !is NullableAdapter<*>) { "The adapter is already nullable" }
      val authorIds = value.authorIds.value
      if (authorIds == null) {
        writer.nullValue()
      } else {
        authorIdsAdapter.toJson(writer, customScalarAdapters, authorIds)
      }
    }
    if (value.researchAuthorIds is Optional.Present) {
      writer.name("researchAuthorIds")
      val researchAuthorIdsAdapter = ListAdapter(StringAdapter)
      check((researchAuthorIdsAdapter as Adapter<*>) !is NullableAdapter<*>) { "The adapter is already nullable" }
      val researchAuthorIds = value.researchAuthorIds.value
      if (researchAuthorIds == null) {
        writer.nullValue()
      } else {
        researchAuthorIdsAdapter.toJson(writer, customScalarAdapters, researchAuthorIds)
      }
    }
    // sectorIds and countryIds use IntAdapter, so their elements are Int values, and an empty list
    // writes [] rather than leaving out the key.
    if (value.sectorIds is Optional.Present) {
      writer.name("sectorIds")
      val sectorIdsAdapter = ListAdapter(IntAdapter)
      check((sectorIdsAdapter as Adapter<*>) !is NullableAdapter<*>) { "The adapter is already nullable" }
      val sectorIds = value.sectorIds.value
      if (sectorIds == null) {
        writer.nullValue()
      } else {
        sectorIdsAdapter.toJson(writer, customScalarAdapters, sectorIds)
      }
    }
    if (value.countryIds is Optional.Present) {
      writer.name("countryIds")
      val countryIdsAdapter = ListAdapter(IntAdapter)
      check((countryIdsAdapter as Adapter<*>) !is NullableAdapter<*>) { "The adapter is already nullable" }
      val countryIds = value.countryIds.value
      if (countryIds == null) {
        writer.nullValue()
      } else {
        countryIdsAdapter.toJson(writer, customScalarAdapters, countryIds)
      }
    }
    // createdAfter, periodFrom, periodTo and section go straight to NullableAnyAdapter, with no adapter
    // check or separate null branch.
    if (value.createdAfter is Optional.Present) {
      writer.name("createdAfter")
      // Present(null) gives "createdAfter":null, and any other value is serialized by
      // NullableAnyAdapter according to its runtime shape.
      NullableAnyAdapter.toJson(writer, customScalarAdapters,
          value.createdAfter.value)
    }
    if (value.periodFrom is Optional.Present) {
      writer.name("periodFrom")
      NullableAnyAdapter.toJson(writer, customScalarAdapters,
          value.periodFrom.value)
    }
    // periodTo follows the same Present and Absent rule as periodFrom, and the two are
    // independent, so either one may be sent alone.
    if (value.periodTo is Optional.Present) {
      writer.name("periodTo")
      NullableAnyAdapter.toJson(writer, customScalarAdapters,
          value.periodTo.value)
    }
    // Absent omits isTopIdeas; Present writes its value through NullableBooleanAdapter.
    if (value.isTopIdeas is Optional.Present) {
      writer.name("isTopIdeas")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.isTopIdeas.value)
    }
    // source is a single value written by IdeaSource_ResponseAdapter, not a list, and it is
    // checked and null-branched like the list fields.
    if (value.source is Optional.Present) {
      writer.name("source")
      val sourceAdapter = IdeaSource_ResponseAdapter
      check((sourceAdapter as Adapter<*>) !is NullableAdapter<*>) { "The adapter is already nullable" }
      val source = value.source.value
      if (source == null) {
        writer.nullValue()
      } else {
        sourceAdapter.toJson(writer, customScalarAdapters, source)
      }
    }
    if (value.section is Optional.Present) {
      writer.name("section")
      // section is the last key written, and it goes through NullableAnyAdapter like createdAfter,
      // periodFrom and periodTo.
      NullableAnyAdapter.toJson(writer, customScalarAdapters,
          value.section.value)
    }
  }
}
