/*
 * Describes, as static data, the shape of a query result: a root field instruments whose filter
 * argument comes from the operation variable of the same name, returning a list of Instrument
 * objects with the scalars in __instruments plus two nested objects. The selection lists nest
 * inward: __companyData and __bondParams are attached to __instruments through selections(), and
 * __instruments is attached to __root. Kotlin runs object property initializers top to bottom, so
 * each list must be declared before the list that references it. Only __root is public, and the
 * other lists are reached through it.
 */
package inv.network.apollo.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import inv.network.apollo.type.BigDecimal
import inv.network.apollo.type.BondParams
import inv.network.apollo.type.CompanyData
import inv.network.apollo.type.GraphQLBoolean
import inv.network.apollo.type.GraphQLID
import inv.network.apollo.type.GraphQLInt
import inv.network.apollo.type.GraphQLString
import inv.network.apollo.type.Instrument
import inv.network.apollo.type.Long

/**
 * All lists are immutable and built once, when the object is first accessed, and are then shared
 * by every reader.
 */
object InstrumentsShortQuerySelections {
  /**
   * Sub-selection for the companyData object; no field carries notNull(), so each of these strings
   * may be null in a response.
   */
  private val __companyData: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "countryId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "osn",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "oktmoId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "okpoId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "okvedId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "okvedName",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Sub-selection for bondParams, mixing the schema's BigDecimal scalar with built-in Int and
   * String; all three fields are nullable.
   */
  private val __bondParams: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "couponInterest",
      type = BigDecimal.type
    ).build(),
    CompiledField.Builder(
      name = "couponFreqId",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "couponFreqDate",
      type = GraphQLString.type
    ).build()
  )

  /**
   * instrId is the only field here wrapped in notNull(), so it is the one value every Instrument
   * entry must carry. Every other field is nullable, including the two nested objects. Changing a
   * type wrapper here changes what the selection declares, so it should match the schema.
   */
  private val __instruments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "instrId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "classInstrId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "subclassInstrId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "isin",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "regNum",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "facevalueCur",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "dateMaturity",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "issueDate",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "currId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "stage",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "shortName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "faceValue",
      type = BigDecimal.type
    ).build(),
    CompiledField.Builder(
      name = "issueSize",
      type = BigDecimal.type
    ).build(),
    CompiledField.Builder(
      name = "cfi",
      type = Long.type
    ).build(),
    CompiledField.Builder(
      name = "hasAmort",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "hasOffer",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "collat",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "couponType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "couponDate",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "isQualified",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "emitentName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "companyData",
      type = CompanyData.type
    ).selections(__companyData).build(),
    CompiledField.Builder(
      name = "bondParams",
      type = BondParams.type
    ).selections(__bondParams).build(),
  )

  /**
   * Both the list and its elements are nullable, because list() is applied without notNull() on
   * either the list or Instrument.type. filter is bound through CompiledVariable rather than a
   * literal, so one selection serves every filter value passed in the operation's variables.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "instruments",
      type = Instrument.type.list()
    ).arguments(listOf(
      CompiledArgument("filter", CompiledVariable("filter")),
    )).selections(__instruments).build()
  )
}
