package inv.network.data.adapter

import a7.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import java.math.BigDecimal
import apollo.json.adapter.a_2

object BigDecimalAdapter : a_2<BigDecimal> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BigDecimal {
        // A null string fails requireNotNull; non-numeric text throws NumberFormatException.
        return requireNotNull(reader.nextString()).toBigDecimal()
    }

    override fun toJson(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: BigDecimal) {
        // Sent as text, so no digits are lost to double rounding.
        writer.value(value.toString())
    }
}
