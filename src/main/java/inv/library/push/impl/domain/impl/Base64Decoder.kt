/*
 * Turns Base64 text into a UTF-8 string; malformed input makes Android's decoder throw
 * IllegalArgumentException.
 */
package inv.library.push.impl.domain.impl

import android.util.Base64
import inv.library.push.api.domain.FullMessageDecoder

internal class Base64Decoder : FullMessageDecoder {
    override fun decode(raw: String): String {
        return String(Base64.decode(raw, Base64.DEFAULT), Charsets.UTF_8)
    }
}
