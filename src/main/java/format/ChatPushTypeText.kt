package format

import android.content.res.Resources
import inv.feature.chat.api.domain.model.ChatPushType
import ru.melrano.investor.R

/** The text of a chat push setting: no pushes, a short notice, or pushes with the message's text. */
fun ChatPushType.resolveText(resources: Resources): String = resources.getString(
    when (this) {
        ChatPushType.NONE -> R.string.profile_chat_push_none
        ChatPushType.NOTIFICATION -> R.string.profile_chat_push_notification
        ChatPushType.TEXT -> R.string.profile_chat_push_text
    }
)
