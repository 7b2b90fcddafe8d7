@file:JvmName("BodyUnwrappingConverterFactoryKt")

package inv.network

import com.squareup.moshi.JsonReader
import okhttp3.MediaType
import okio.ByteString

/** JSON Body Object start  */
internal val BODY = JsonReader.Options.of("resp")

internal val MEDIA_TYPE = MediaType.a("application/json; charset=UTF-8")

internal val UTF8_BOM = ByteString.b("")
