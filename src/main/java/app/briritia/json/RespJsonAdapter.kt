/*
 * Wraps Moshi's next adapter for Resp so that malformed response data decodes to an empty Resp
 * instead of failing. RespJsonAdapterFactory installs the wrapper only for the exact Resp type.
 * fromJson decodes from a peeked copy of the reader, then skips the value in the original reader.
 */
package app.briritia.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import inv.feature.briritia.impl.data.model.Resp
import java.lang.reflect.Type

/**
 * Адаптер, позволяющий не бросать исключение при некорректных данных в ответе
 */
class RespJsonAdapter(private val delegate: JsonAdapter<Resp>) : JsonAdapter<Resp>() {

    override fun fromJson(reader: JsonReader): Resp? {
        // The delegate reads a peeked copy, so the original reader stays at the start of the value
        // and skipValue below consumes it whether decoding succeeded or not; only
        // JsonDataException is replaced by Resp(null).
        val jsonReader = reader.peekJson()

        val resp = try {
            delegate.fromJson(jsonReader)
        } catch (ex: JsonDataException) {
            Resp(null)
        } finally {
            jsonReader.close()
        }

        reader.skipValue()

        return resp
    }

    override fun toJson(writer: JsonWriter, value: Resp?) {
        delegate.toJson(writer, value)
    }

    class RespJsonAdapterFactory : JsonAdapter.Factory {

        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {

            if (type != Resp::class.java) {
                return null
            }

            val adapter = moshi.nextAdapter<Resp>(this, type, annotations)

            return RespJsonAdapter(adapter)
        }
    }

    companion object {

        val FACTORY = RespJsonAdapterFactory()
    }
}
