/*
 * Reads a GraphQL scalar that arrives as a string into BigDecimal, and writes it back as a string,
 * so the digits are never parsed as a floating-point JSON number.
 */
package inv.network.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import java.math.BigDecimal

object BigDecimalAdapter : Adapter<BigDecimal> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BigDecimal {
        // A null token fails requireNotNull and a malformed number throws NumberFormatException.
        return requireNotNull(reader.nextString()).toBigDecimal()
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BigDecimal) {
        // toString may use exponent form, such as 1E+3.
        writer.value(value.toString())
    }
}
