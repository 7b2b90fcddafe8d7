/*
 * Builds a UniversalPush from a PushEntity by decoding its full message with the injected decoder,
 * parsing the result as XML with a parser it creates itself, and copying entity fields and parsed
 * attributes into the model. Required values (the parsed entity, server id, message id and
 * notification type) throw IllegalStateException when missing, while optional attributes simply
 * stay null. Both buttons go through buildPushButton, which maps the design marker and fills in
 * defaults.
 */
package inv.library.push.impl.domain.converter

import app.util2.MiscHelpers
import inv.library.push.api.domain.FullMessageDecoder
import inv.library.push.api.domain.model.entity.PushButton
import inv.library.push.api.domain.model.entity.PushButtonDesign
import inv.library.push.api.domain.model.entity.UniversalPush
import inv.library.push.impl.domain.impl.parser.UniversalPushParser
import inv.library.push.impl.domain.impl.parser.UniversalPushXmlParserImpl
import inv.library.push.impl.domain.model.FullMessageAttributesButtonEntity
import ru.melrano.mobile.core.push.api.models.PushEntity

internal class PushEntityToUniversalPushConverterImpl(
    private val fullMessageDecoder: FullMessageDecoder,
) : PushEntityToUniversalPushConverter {

    /**
     * Built here rather than injected, so it cannot be replaced through the constructor.
     */
    private val xmlMapper: UniversalPushParser = UniversalPushXmlParserImpl()

    /**
     * Returns null when the button has no text, so a button without a label is dropped entirely.
     * Only the exact, case-sensitive value "Negative" gives NEGATIVE; null or any other value,
     * such as "negative", gives POSITIVE.
     */
    private fun buildPushButton(buttonEntity: FullMessageAttributesButtonEntity): PushButton? {
        return buttonEntity.text?.let { buttonText ->
            PushButton(
                text = buttonText,
                isPrelogin = buttonEntity.isPrelogin,
                if (buttonEntity.designButton == NEGATIVE_DESIGN_MARKER) {
                    PushButtonDesign.NEGATIVE
                } else {
                    PushButtonDesign.POSITIVE
                },
                buttonEntity.dlAndr,
                isShowInNotification = buttonEntity.isShowInNotification != false,
                action = buttonEntity.action,
                copyValue = buttonEntity.copyValue
            )
        }
    }

    override fun convert(from: PushEntity, intSubtype: Int?): UniversalPush {
        // A null fullMessage is decoded as an empty string, and decoder or parser exceptions
        // propagate to the caller.
        val fullMessageEntity = xmlMapper.parse(fullMessageDecoder.decode(from.fullMessage.orEmpty()))
            ?: throw IllegalStateException("fullMessageEntity mustn't be null")

        val pushServerId = checkNotNull(from.pushServerId) { "pushServerId is null" }
        val messageId = checkNotNull(from.messageId) { "messageId is null" }

        return UniversalPush(
            pushServerId = pushServerId,
            messageId = messageId,
            clientMessageId = from.pushAttributes?.get("clientMessageId")
                ?: MiscHelpers.concat3(pushServerId, ":", messageId),
            notificationType = checkNotNull(fullMessageEntity.parameters?.notificationType) { "notificationType is null" },
            subtype = UniversalPush.Subtype.subtypeFrom(intSubtype),
            sentAt = from.sentAt,
            read = from.read,
            campaignId = fullMessageEntity.attributes?.campaignId,
            androidVersion = fullMessageEntity.attributes?.androidVersion,
            isShowNotification = fullMessageEntity.attributes?.isShowNotification != false,
            notificationHeader = fullMessageEntity.attributes?.notificationHeader,
            notificationText = fullMessageEntity.attributes?.notificationText,
            isPushInboxShow = fullMessageEntity.attributes?.isPushInboxShow == true,
            pushInboxHeader = fullMessageEntity.attributes?.pushInboxHeader,
            pushInboxText = fullMessageEntity.attributes?.pushInboxText,
            customExtraData = fullMessageEntity.attributes?.customExtraData,
            leftButton = fullMessageEntity.attributes?.leftButton?.let(::buildPushButton),
            rightButton = fullMessageEntity.attributes?.rightButton?.let(::buildPushButton),
            logoLink = fullMessageEntity.attributes?.logoLink,
            deeplinkAndroid = fullMessageEntity.attributes?.deeplinkAndroid,
            externalLink = fullMessageEntity.attributes?.externalLink,
            expireDate = fullMessageEntity.attributes?.expireDate,
            expireAlertHeader = fullMessageEntity.attributes?.expireAlertHeader,
            expireAlertText = fullMessageEntity.attributes?.expireAlertText,
        )
    }

    private companion object {
        const val NEGATIVE_DESIGN_MARKER = "Negative"
    }
}
