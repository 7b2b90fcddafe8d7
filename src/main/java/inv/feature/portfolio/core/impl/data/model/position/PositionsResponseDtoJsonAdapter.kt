package inv.feature.portfolio.core.impl.data.model.position

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.unexpectedNull

internal class PositionsResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PositionsResponseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items", "clientId")

    private val itemsAdapter: JsonAdapter<List<PositionsResponseDto.PositionDto>> =
        moshi.adapter(
            newParameterizedType(MutableList::class.java,
            PositionsResponseDto.PositionDto::class.java
        ),
            emptySet(),
        "items"
        )
    private val clientIdAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(), 
        "clientId"
        )

    @Volatile
    private var constructorRef: Constructor<PositionsResponseDto>? = null

    override fun fromJson(reader: JsonReader): PositionsResponseDto {
        var items: List<PositionsResponseDto.PositionDto>? = null
        var clientId: String? = null
        var mask0 = 0b1111_1111_1111_1111_1111_1111_1111_1111.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    items = itemsAdapter.fromJson(reader) 
                        ?: throw unexpectedNull("items", "items", reader)
                    mask0 = mask0 and 0b1111_1111_1111_1111_1111_1111_1111_1110.toInt()
                 }
                1 -> {
                    clientId = clientIdAdapter.fromJson(reader)
                }
                -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        if (mask0 == 0b1111_1111_1111_1111_1111_1111_1111_1110.toInt()) {
            
            @Suppress("UNCHECKED_CAST")
            return PositionsResponseDto(
                items = items!!,
                clientId = clientId
            )
            
        } else {
            val localConstructor: Constructor<PositionsResponseDto> = constructorRef ?: PositionsResponseDto::class.java.getDeclaredConstructor(List::class.java,
                String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { constructorRef = it }
            return localConstructor.newInstance(
                items,
                clientId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PositionsResponseDto?) {
        if(value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.name("clientId")
        clientIdAdapter.toJson(writer, value_.clientId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PositionsResponseDto)"
}
