/*
 * Converts between the JSON of an instruments-name query response and its Kotlin data classes
 * through three nested adapters: Data reads an "instruments" list whose elements go through
 * Instrument, and each Instrument hands its "companyData" object to CompanyData. Each fromJson
 * matches field names against its own RESPONSE_NAMES list, keeps the last value seen for each
 * field in a local variable, and builds the result when the loop ends. Each toJson writes the same
 * fields in RESPONSE_NAMES order. Neither direction opens or closes the JSON object itself, so the
 * obj() wrapper or the caller must do that around each call.
 */
package inv.network.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import inv.network.apollo.InstrumentsNameQuery

/**
 * @see inv.network.apollo.InstrumentsNameQuery.Data
 */
object InstrumentsNameQuery_ResponseAdapter {
    object Data : Adapter<InstrumentsNameQuery.Data> {
        /**
         * A missing "instruments" field leaves the result null, the same as an explicit JSON null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentsNameQuery.Data {
            var _instruments: List<InstrumentsNameQuery.Instrument?>? = null

            while (true) {
                // selectName gives the index of the matched entry in RESPONSE_NAMES, so 0 means
                // "instruments", and any other result ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        // Each list element may be null on its own, and obj() makes Instrument
                        // handle the braces around each element.
                        val listAdapter: Adapter<List<InstrumentsNameQuery.Instrument?>> = ListAdapter(NullableAdapter(Instrument.obj()))
                        // The list adapter gets its own null handling, so it must not be nullable already
                        check(listAdapter !is NullableAdapter<*>) { "The adapter is already nullable" }
                        // A JSON null for the whole list is consumed here, because the list
                        // adapter is built without null handling at the list level.
                        _instruments = if (reader.peek() == JsonReader.Token.NULL) {
                            reader.nextNull()
                            null
                        } else {
                            listAdapter.fromJson(reader, customScalarAdapters)
                        }
                    }
                    else -> break
                }
            }

            return InstrumentsNameQuery.Data(
                instruments = _instruments
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InstrumentsNameQuery.Data) {
            writer.name("instruments")
            val listAdapter: Adapter<List<InstrumentsNameQuery.Instrument?>> = ListAdapter(NullableAdapter(Instrument.obj()))
            check(listAdapter !is NullableAdapter<*>) { "The adapter is already nullable" }
            val instruments = value.instruments
            // A null list is written as JSON null instead of being passed to the list adapter,
            // which takes a non-null list.
            if (instruments == null) {
                writer.nullValue()
            } else {
                listAdapter.toJson(writer, customScalarAdapters, instruments)
            }
        }

        /**
         * The position of each name is the index that fromJson matches in its when branches, so
         * the order must match them.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "instruments"
        )
    }

    /**
     * @see inv.network.apollo.InstrumentsNameQuery.Instrument
     */
    object Instrument : Adapter<InstrumentsNameQuery.Instrument> {
        /**
         * Fields missing from the input stay null, except id, which the constructor call below
         * requires.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentsNameQuery.Instrument {
            var id: String? = null
            var exchange: String? = null
            var classcode: String? = null
            var ticker: String? = null
            var name: String? = null
            var isQualified: Boolean? = null
            var companyData: InstrumentsNameQuery.CompanyData? = null
            var typeName: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // id is read directly as a string with no null handling, unlike the other
                    // fields, which go through NullableStringAdapter.
                    0 -> id = reader.nextString()
                    1 -> exchange = NullableStringAdapter
                        .fromJson(reader, customScalarAdapters)
                    2 -> classcode = NullableStringAdapter
                        .fromJson(reader, customScalarAdapters)
                    3 -> ticker = NullableStringAdapter
                        .fromJson(reader, customScalarAdapters)
                    4 -> name = NullableStringAdapter
                        .fromJson(reader, customScalarAdapters)
                    5 -> isQualified = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    6 -> {
                        val companyDataAdapter: Adapter<InstrumentsNameQuery.CompanyData> = CompanyData.obj()
                        check(companyDataAdapter !is NullableAdapter<*>) { "The adapter is already nullable" }
                        // This uses the same pattern as the instruments list: it checks for a null
                        // token before delegating, since CompanyData.obj() is not a nullable
                        // adapter.
                        companyData = if (reader.peek() == JsonReader.Token.NULL) {
                            reader.nextNull()
                            null
                        } else {
                            companyDataAdapter.fromJson(reader, customScalarAdapters)
                        }
                    }
                    7 -> typeName = NullableStringAdapter
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // id!! throws NullPointerException when the input had no "id" field, for example an
            // object holding only "ticker".
            return InstrumentsNameQuery.Instrument(
                id = id!!,
                exchange = exchange,
                classcode = classcode,
                ticker = ticker,
                name = name,
                isQualified = isQualified,
                companyData = companyData,
                typeName = typeName,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InstrumentsNameQuery.Instrument) {
            writer.name("id")
            // StringAdapter is used because value.id is written without any null handling, while
            // the other scalars use nullable adapters.
            StringAdapter
                .toJson(writer, customScalarAdapters, value.id)
            writer.name("exchange")
            NullableStringAdapter
                .toJson(writer, customScalarAdapters, value.exchange)
            writer.name("classcode")
            NullableStringAdapter
                .toJson(writer, customScalarAdapters, value.classcode)
            writer.name("ticker")
            NullableStringAdapter
                .toJson(writer, customScalarAdapters, value.ticker)
            writer.name("name")
            NullableStringAdapter
                .toJson(writer, customScalarAdapters, value.name)
            writer.name("isQualified")
            NullableBooleanAdapter
                .toJson(writer, customScalarAdapters, value.isQualified)
            writer.name("companyData")
            val companyDataAdapter: Adapter<InstrumentsNameQuery.CompanyData> = CompanyData.obj()
            check(companyDataAdapter !is NullableAdapter<*>) { "The adapter is already nullable" }
            val companyData = value.companyData
            // A null companyData is written as JSON null; otherwise obj() writes it as a nested
            // object.
            if (companyData == null) {
                writer.nullValue()
            } else {
                companyDataAdapter.toJson(writer, customScalarAdapters, companyData)
            }
            writer.name("typeName")
            NullableStringAdapter
                .toJson(writer, customScalarAdapters, value.typeName)
        }

        /**
         * Indexes 0 to 7 select the when branches in fromJson, for example "isQualified" at index
         * 5 goes to NullableBooleanAdapter.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "id",
            "exchange",
            "classcode",
            "ticker",
            "name",
            "isQualified",
            "companyData",
            "typeName"
        )
    }

    /**
     * @see inv.network.apollo.InstrumentsNameQuery.CompanyData
     */
    object CompanyData : Adapter<InstrumentsNameQuery.CompanyData> {
        /**
         * All four name fields are optional, so an empty object yields a CompanyData with every
         * field null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstrumentsNameQuery.CompanyData {
            var basicName: String? = null
            var ruShortName: String? = null
            var enShortName: String? = null
            var officialName: String? = null

            while (true) {
                // Index 0 is "basicName" through index 3, "officialName"; any other result ends
                // the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> basicName = NullableStringAdapter
                        .fromJson(reader, customScalarAdapters)
                    1 -> ruShortName = NullableStringAdapter
                        .fromJson(reader, customScalarAdapters)
                    2 -> enShortName = NullableStringAdapter
                        .fromJson(reader, customScalarAdapters)
                    3 -> officialName = NullableStringAdapter
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return InstrumentsNameQuery.CompanyData(
                basicName = basicName,
                ruShortName = ruShortName,
                enShortName = enShortName,
                officialName = officialName
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InstrumentsNameQuery.CompanyData) {
            writer.name("basicName")
            NullableStringAdapter
                .toJson(writer, customScalarAdapters, value.basicName)
            writer.name("ruShortName")
            NullableStringAdapter
                .toJson(writer, customScalarAdapters, value.ruShortName)
            writer.name("enShortName")
            NullableStringAdapter
                .toJson(writer, customScalarAdapters, value.enShortName)
            writer.name("officialName")
            NullableStringAdapter
                .toJson(writer, customScalarAdapters, value.officialName)
        }

        /**
         * This order matches the when branches in fromJson, and toJson writes its fields in the
         * same order.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "basicName",
            "ruShortName",
            "enShortName",
            "officialName"
        )
    }
}
