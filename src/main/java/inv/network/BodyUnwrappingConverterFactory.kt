package inv.network

import com.fasterxml.jackson.databind.ObjectMapper
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.network.annotation.IgnoreBodyUnwrapping
import inv.network.annotation.SpecifyBodyStart
import com.squareup.moshi.JsonWriter
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okio.Buffer
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Delegating converter
 *
 * Content of the response "resp" field (or of the field named by [SpecifyBodyStart])
 * is returned as the output of the function. Methods annotated with
 * [IgnoreBodyUnwrapping] get the whole body.
 */
class BodyUnwrappingConverterFactory(
    private val moshi: Moshi,
    private val jackson: ObjectMapper,
) : Converter.Factory() {

    /**
     * Reads with Moshi, falls back to Jackson when Moshi has no adapter for the type.
     */
    private fun genericRead(reader: JsonReader, type: Type): Any? {

        return try {
            moshi.adapter<Any>(type).fromJson(reader)
        } catch (e: IllegalArgumentException) {
            val javaType = jackson.typeFactory.constructType(type)
            jackson.readerFor(javaType).readValue(reader.nextSource().inputStream())
        }
    }

    /**
     * Writes with Moshi, falls back to Jackson when Moshi has no adapter for the type.
     */
    private fun genericWrite(e: Buffer, type: Type, o: Any) {

        try {
            JsonWriter.of(e).apply {
                moshi.adapter<Any>(type).toJson(this, o)
            }
        } catch (e2: IllegalArgumentException) {
            val javaType = jackson.typeFactory.constructType(type)
            jackson.writerFor(javaType).writeValue(e.outputStream(), o)
        }
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, Any> = Converter { responseBody ->

        responseBody.source().use { src ->

            if (src.rangeEquals(0L, UTF8_BOM)) {
                src.skip(UTF8_BOM.size.toLong())
            }

            val parse = annotations.any { it.annotationClass == IgnoreBodyUnwrapping::class }

            if (parse) {
                return@use JsonReader.of(src).use { genericRead(it, type) }
            }

            val s = annotations.firstOrNull { it.annotationClass == SpecifyBodyStart::class }
            val bodyPath = if (s != null) {
                JsonReader.Options.of((s as SpecifyBodyStart).bodyStart)
            } else BODY

            JsonReader.of(src).use { reader: JsonReader ->

                reader.beginObject()
                while (reader.hasNext()) {

                    if (reader.selectName(bodyPath) == 0) {
                        return@use genericRead(reader, type)
                    }
                    reader.skipName()
                    reader.skipValue()
                }
                reader.endObject()

                return@use null
            }
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<Any, RequestBody> = Converter { o ->

        val e = Buffer()
        genericWrite(e, type, o)

        e.readByteString().toRequestBody(MEDIA_TYPE)
    }

}
