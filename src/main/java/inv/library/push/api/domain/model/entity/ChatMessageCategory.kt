/*
 * Chat categories keyed by integer code; Jackson builds them through the @JsonCreator factory, so
 * 26 becomes NORMAL.
 */
package inv.library.push.api.domain.model.entity

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonCreator

@Keep
enum class ChatMessageCategory(val value: Int) {
    NORMAL(26),

    SILENT(33),

    UNKNOWN(-1);

    companion object {
        /**
         * Unrecognised codes, for example 40, map to UNKNOWN instead of failing deserialization.
         */
        @JsonCreator
        @JvmStatic
        fun deserializeChatMessageCategory(category: Int): ChatMessageCategory {
            return values().firstOrNull { it.value == category } ?: UNKNOWN
        }
    }
}
