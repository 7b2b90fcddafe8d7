@file:JvmName("BodyUnwrappingConverterFactoryKt")

package inv.network

import com.squareup.moshi.JsonReader
import okhttp3.MediaType.Companion.toMediaType
import okio.ByteString.Companion.decodeHex
import okio.ByteString

/** JSON Body Object start  */
internal val BODY = JsonReader.Options.of("resp")

internal val MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()

internal val UTF8_BOM = "efbbbf".decodeHex()
