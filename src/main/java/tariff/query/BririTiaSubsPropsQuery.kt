/*
 * Describes the bririTiaSubsProps GraphQL query for Apollo. It sends one variable, rq, which the
 * generated input adapter writes, and reads back an object holding rqUid, rsTm and the
 * sendBririTiaPush flag. document() gives the query text and rootField() gives the same selection
 * as a field tree. adapter() hands the response to Data_ResponseAdapter, which reads the outer
 * object and passes the inner one to Props_ResponseAdapter. Every result field is nullable, so a
 * value that is absent from the response reads as null instead of failing.
 */
package tariff.query

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import inv.network.apollo.type.BririTiaSubsPropsRq
import inv.network.apollo.type.BririTiaSubsPropsRs
import inv.network.apollo.type.GraphQLBoolean
import inv.network.apollo.type.GraphQLString
import inv.network.apollo.type.adapter.BririTiaSubsPropsRq_InputAdapter
import java.io.IOException

/**
 * Read-only twin of UpdateBririTiaSubsPropsMutation: the current sendBririTiaPush flag.
 */
data class BririTiaSubsPropsQuery(
        val rq: BririTiaSubsPropsRq
) : Query<BririTiaSubsPropsQuery.Data> {

    /**
     * The operation name, matching the name declared in document().
     */
    override fun name() = "bririTiaSubsProps"

    override fun id() = "d8449e273bfe6739498d78f38e42262f6194f0df2a1104a5f17d35e143028328"

    /**
     * This selection must stay in step with rootField() and with the names that
     * Props_ResponseAdapter reads, so adding a field means changing all three.
     */
    override fun document() = "query bririTiaSubsProps(\$rq: BririTiaSubsPropsRq!) { bririTiaSubsProps(rq: \$rq) { rqUid rsTm sendBririTiaPush } }"

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The variable is written under the name rq, matching both $rq in document() and the
        // CompiledVariable in rootField(). The input adapter then writes the request object's own
        // fields.
        writer.name("rq")
        BririTiaSubsPropsRq_InputAdapter.obj().toJson(writer, customScalarAdapters, rq)
    }

    override fun adapter(): Adapter<Data> = Data_ResponseAdapter.obj()

    /**
     * The response shape as a field tree: data holds bririTiaSubsProps, whose rq argument is bound
     * to the rq variable and which selects three scalar fields.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", inv.network.apollo.type.Query.type)
        .selections(listOf(
            CompiledField.Builder("bririTiaSubsProps", BririTiaSubsPropsRs.type)
                .arguments(listOf(CompiledArgument("rq", CompiledVariable("rq"), false)))
                .selections(listOf(
                    CompiledField.Builder("rqUid", GraphQLString.type).build(),
                    CompiledField.Builder("rsTm", GraphQLString.type).build(),
                    CompiledField.Builder("sendBririTiaPush", GraphQLBoolean.type).build()
                )).build()
        )).build()

    /**
     * The top-level result. bririTiaSubsProps stays null when the response holds null for it or
     * never yields it.
     */
    data class Data(
            @JvmField val bririTiaSubsProps: BririTiaSubsProps?
    ) : Query.Data

    data class BririTiaSubsProps(
            @JvmField val rqUid: String?,
            @JvmField val rsTm: String?,
            @JvmField val sendBririTiaPush: Boolean?
    )

    /**
     * Reads the "bririTiaSubsProps" object the way app.adapters.BririTiaSubsPropsAdapter and
     * PushSettingsAdapter do; kept here so the operation compiles on its own.
     */
    object Data_ResponseAdapter : Adapter<Data> {
        private val RESPONSE_NAMES = listOf("bririTiaSubsProps")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var bririTiaSubsProps: BririTiaSubsProps? = null
            // selectName gives 0 only for bririTiaSubsProps, so the loop reads that field and
            // stops at any other result. If it never matches, Data is built with null.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                // NullableAdapter lets a JSON null through as null and hands any object to
                // Props_ResponseAdapter.
                bririTiaSubsProps = NullableAdapter(Props_ResponseAdapter.obj()).fromJson(reader, customScalarAdapters)
            }
            return Data(bririTiaSubsProps)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            // Writes the same shape that fromJson reads, including an explicit null when there is
            // no object.
            writer.name("bririTiaSubsProps")
            NullableAdapter(Props_ResponseAdapter.obj()).toJson(writer, customScalarAdapters, value.bririTiaSubsProps)
        }
    }

    object Props_ResponseAdapter : Adapter<BririTiaSubsProps> {
        private val RESPONSE_NAMES = listOf("rqUid", "rsTm", "sendBririTiaPush")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BririTiaSubsProps {
            var rqUid: String? = null
            var rsTm: String? = null
            var sendBririTiaPush: Boolean? = null
            // Fields may come in any order: each pass maps the next name to its index in
            // RESPONSE_NAMES, and any other result ends the loop. A field seen twice keeps its
            // last value, and a field never seen stays null.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> rqUid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> rsTm = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // A null flag is kept as null, not turned into false.
                    2 -> sendBririTiaPush = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return BririTiaSubsProps(rqUid, rsTm, sendBririTiaPush)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BririTiaSubsProps) {
            // All three names are always written, with null values included, in the same order as
            // RESPONSE_NAMES.
            writer.name("rqUid")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.rqUid)
            writer.name("rsTm")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.rsTm)
            writer.name("sendBririTiaPush")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sendBririTiaPush)
        }
    }
}
