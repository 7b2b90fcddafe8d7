/*
 * Converts the commission query's data between JSON and objects. The outer adapter reads the
 * commissionAlt field through the nested adapter. The nested adapter reads the commission and the
 * total sum as decimals, through the shared BigDecimal adapter made nullable.
 */
package ipoadapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import inv.feature.ipo.trade.impl.data.CommissionAltIpoQuery
import inv.network.data.adapter.BigDecimalAdapter
import java.math.BigDecimal

/**
 * Reads and writes the commissionAltIpo query's Data: one nullable commissionAlt object with two
 * nullable amounts. Fields may come in any order; a missing one stays null.
 */
object DataAdapter : Adapter<CommissionAltIpoQuery.Data> {
    /**
     * The index of a name in this list is the branch selectName picks, so the order here must
     * match the when branches.
     */
    private val FIELD_NAMES = listOf("commissionAlt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommissionAltIpoQuery.Data {
        var commissionAlt: CommissionAltIpoQuery.CommissionAlt? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj() makes the nested adapter begin and end its own JSON object, and nullable()
                // turns a JSON null into a null commissionAlt.
                0 -> commissionAlt = CommissionAltAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> return CommissionAltIpoQuery.Data(commissionAlt)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommissionAltIpoQuery.Data) {
        writer.name("commissionAlt")
        // Written even when commissionAlt is null; the nullable wrapper then writes a JSON null.
        CommissionAltAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.commissionAlt)
    }

    private object CommissionAltAdapter : Adapter<CommissionAltIpoQuery.CommissionAlt> {
        private val FIELD_NAMES = listOf("commissionBigDecimal", "totalSumBigDecimal")

        /**
         * One nullable amount adapter, built once and used for both fields in both directions.
         */
        private val amountAdapter = BigDecimalAdapter.nullable()

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommissionAltIpoQuery.CommissionAlt {
            var commission: BigDecimal? = null
            var totalSum: BigDecimal? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> commission = amountAdapter.fromJson(reader, customScalarAdapters)
                    1 -> totalSum = amountAdapter.fromJson(reader, customScalarAdapters)
                    else -> return CommissionAltIpoQuery.CommissionAlt(commission, totalSum)
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommissionAltIpoQuery.CommissionAlt) {
            // The names written are the same ones read in FIELD_NAMES, so a written value reads
            // back into the same fields.
            writer.name("commissionBigDecimal")
            amountAdapter.toJson(writer, customScalarAdapters, value.commissionBigDecimal)
            writer.name("totalSumBigDecimal")
            amountAdapter.toJson(writer, customScalarAdapters, value.totalSumBigDecimal)
        }
    }
}
