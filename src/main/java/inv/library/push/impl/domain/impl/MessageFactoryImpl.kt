/*
 * Turns a received PushEntity into a Message: the full message is decoded, then parsed as XML when
 * the universal-push toggle is on, and as JSON with a type and a payload otherwise or when XML
 * yields nothing. With the toggle on, the payload is then replaced by a UniversalPush from the
 * converter, which decodes and parses the full message a second time. The message id, silent flag
 * and short message come straight from the entity and its attributes.
 */
package inv.library.push.impl.domain.impl

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import inv.library.push.api.domain.FullMessageDecoder
import inv.library.push.api.domain.MessageFactory
import inv.library.push.api.domain.model.Message
import inv.library.push.api.domain.model.Type
import inv.library.push.api.domain.model.entity.SetUniqueId
import inv.library.push.api.pushservice.toggles.PushServiceToggle
import inv.library.push.impl.domain.converter.PushEntityToUniversalPushConverter
import inv.library.push.impl.domain.impl.parser.UniversalPushParser
import inv.library.push.impl.domain.model.FullMessageEntity
import logging.Logger2
import org.xmlpull.v1.XmlPullParserException
import ru.melrano.mobile.core.push.api.models.PushEntity

internal class MessageFactoryImpl(
    private val objectMapper: ObjectMapper,
    private val fullMessageDecoder: FullMessageDecoder,
    private val pushEntityToUniversalPushConverter: PushEntityToUniversalPushConverter,
    private val universalPushParser: UniversalPushParser,
    private val pushServiceToggle: PushServiceToggle,
) : MessageFactory {

    private fun parseFullMessage(fullMessage: String): FullMessage<*> {
        var result: FullMessage<*>?
        if (pushServiceToggle.isSi2ShowUniversalPushEnabled) {
            result = parseXml(fullMessage)

            if (result != null){
                return result
            }
        }

        // JSON parse errors are not caught here, so a full message that is neither usable XML nor
        // JSON makes createMessage throw.
        val parser = objectMapper.createParser(fullMessage)
        val node = parser.codec.readTree<JsonNode>(parser)
        val fullMessageNode = if (node.has(TYPE_FIELD)) node else null
        // A missing "type" field gives Type.UNKNOWN, and the "payload" node, if present, is bound
        // to that type's clazz; without a "payload" field the payload is null.
        val messageType = fullMessageNode?.get(TYPE_FIELD)?.asInt()?.let { Type.createType(it) } ?: Type.UNKNOWN
        val payloadNode = node.get(PAYLOAD_FIELD)
        val payload = payloadNode?.let {
            objectMapper.reader()
                .forType(messageType.clazz)
                .readValue<Any>(it)
        }
        return FullMessage(messageType, payload)
    }

    /**
     * Only IllegalArgumentException and XmlPullParserException are logged and turned into null; a
     * notificationType that is not an integer throws NumberFormatException out of this method.
     */
    private fun parseXml(fullMessage: String): FullMessage<*>? {
        val result: FullMessageEntity? = try {
            universalPushParser.parse(fullMessage)
        } catch (error: IllegalArgumentException) {
            Logger2.root.errorWithThrowable(error, error.message)
            null
        } catch (error: XmlPullParserException) {
            Logger2.root.errorWithThrowable(error, error.message)
            null
        }

        return result?.parameters?.notificationType?.let {
            FullMessage(Type.createType(it.toInt()), result)
        }
    }

    /**
     * Any Exception from the converter is logged and the payload parsed earlier is kept, so a
     * failed conversion does not fail the message.
     */
    private fun payload(pushEntity: PushEntity, payload: Any?, intSubtype: Int?): Any? {
        var result = payload
        if (pushServiceToggle.isSi2ShowUniversalPushEnabled) {
            try {
                result = pushEntityToUniversalPushConverter.convert(pushEntity, intSubtype)
            } catch (error: IllegalArgumentException) {
                Logger2.root.errorWithThrowable(error, error.message)
            } catch (error: XmlPullParserException) {
                Logger2.root.errorWithThrowable(error, error.message)
            } catch (error: Exception) {
                Logger2.root.errorWithThrowable(error, error.message)
            }
        }
        return result
    }

    override fun createMessage(pushEntity: PushEntity): Message<Any> {
        val fullMessage = parseFullMessage(fullMessageDecoder.decode(pushEntity.fullMessage.orEmpty()))
        // A missing or non-numeric PushTypeKey attribute gives a null subtype.
        val subtype = pushEntity.pushAttributes?.get(PUSH_TYPE_KEY)?.toIntOrNull()
        val payload = payload(pushEntity, fullMessage.payload, subtype)

        // Payloads that accept an id get the clientMessageId attribute, which may be null.
        if (payload is SetUniqueId) {
            payload.uniqueId = pushEntity.pushAttributes?.get("clientMessageId")
        }

        return Message(
            id = pushEntity.messageId.orEmpty(),
            type = fullMessage.type,
            silent = pushEntity.pushAttributes?.get(KEY_ATTRIBUTE_SILENT).toBoolean(),
            pushEntity.shortMessage.orEmpty(),
            payload as Any
        )
    }

    private data class FullMessage<out T>(
        val type: Type,
        val payload: @UnsafeVariance T?,
    )

    companion object {
        private const val TYPE_FIELD = "type"
        private const val PAYLOAD_FIELD = "payload"
        private const val KEY_ATTRIBUTE_SILENT = "Silent"
        private const val PUSH_TYPE_KEY = "PushTypeKey"
    }
}
