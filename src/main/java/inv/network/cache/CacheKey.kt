/*
 * Builds a string key that identifies an Apollo HTTP request in the disk cache. For a GET it
 * hashes the method name and the URL. For a POST it streams the JSON body through readAll into a
 * SkipFieldsJsonWriter that is given skipFields, after a "Post" prefix, and then hashes the bytes
 * written. readAll walks a JsonReader token by token and copies each token onto a JsonWriter,
 * recursing into arrays and objects.
 */
package inv.network.cache

import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.json.JsonReader
import okio.Buffer
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.JsonWriter
import okio.ByteString
import java.security.MessageDigest

fun cacheKey(request: HttpRequest, skipFields: Set<String>): String = when (request.method) {
    // The key is the 32-character hex MD5 of "Get" followed by the URL, so request headers never
    // change a GET key.
    HttpMethod.Get ->  ByteString.of(*"Get${request.url}".toByteArray()).md5().hex()
    HttpMethod.Post -> {
        val requestBuffer = Buffer()
        val bodyToWrite = Buffer()
        bodyToWrite.writeUtf8("Post")
        request.body?.writeTo(requestBuffer)
        // The reader drains requestBuffer while the writer appends to bodyToWrite after the "Post"
        // prefix; use closes both before the digest is taken.
        BufferedSourceJsonReader(requestBuffer).use { reader ->
            SkipFieldsJsonWriter(BufferedSinkJsonWriter(bodyToWrite, null), skipFields).use { jsonWriter ->
                jsonWriter.readAll(reader)
            }
        }
        // MD5 over the written bytes; an empty buffer hashes zero bytes.
        val messageDigest = MessageDigest.getInstance("MD5")
        messageDigest.update(bodyToWrite.readByteArray())
        ByteString.of(*messageDigest.digest()).hex()
    }
}

/**
 * Each call copies tokens until hasNext reports the current scope is exhausted; the caller then
 * consumes the matching end token on both sides, so recursion depth follows JSON nesting depth.
 */
private fun JsonWriter.readAll(reader: JsonReader) {
    while (reader.hasNext()) {
        val token: JsonReader.Token = reader.peek()
        when (token) {
            JsonReader.Token.BEGIN_ARRAY -> {
                reader.beginArray()
                this.beginArray()
                readAll(reader)
                reader.endArray()
                this.endArray()
            }

            JsonReader.Token.BEGIN_OBJECT -> {
                reader.beginObject()
                this.beginObject()
                readAll(reader)
                reader.endObject()
                this.endObject()
            }

            JsonReader.Token.NUMBER, JsonReader.Token.LONG -> {
                this.value(reader.nextNumber())
            }
            JsonReader.Token.NAME -> {
                this.name(reader.nextName())
            }

            JsonReader.Token.STRING -> {
                // A null from nextString is written as a JSON null.
                reader.nextString()?.let { this.value(it) } ?: this.nullValue()
            }

            JsonReader.Token.BOOLEAN -> {
                this.value(reader.nextBoolean())
            }

            JsonReader.Token.NULL -> {
                reader.nextNull()
                this.nullValue()
            }
            JsonReader.Token.END_DOCUMENT -> {
                break
            }
            else -> error("unknown token $token")
        }

    }
}
