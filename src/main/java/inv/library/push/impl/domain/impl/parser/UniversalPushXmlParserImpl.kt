/*
 * Turns an XML push payload string into a FullMessageEntity. parse escapes stray ampersands, feeds
 * the text to a fresh pull parser and hands every start tag to parseInternal, which matches the
 * tag name against the companion constants and fills the entity. The attributes and parameters
 * tags create the objects that later value tags write into, so document order matters. Value tags
 * take the text that directly follows them, while button tags copy their XML attributes into a new
 * button entity. The factory is kept per instance, but each call builds its own parser and result.
 */
package inv.library.push.impl.domain.impl.parser

import inv.library.push.impl.domain.model.FullMessageAttributesButtonEntity
import inv.library.push.impl.domain.model.FullMessageAttributesEntity
import inv.library.push.impl.domain.model.FullMessageAttributesLeftButtonEntity
import inv.library.push.impl.domain.model.FullMessageAttributesRightButtonEntity
import inv.library.push.impl.domain.model.FullMessageEntity
import inv.library.push.impl.domain.model.FullMessageParametersEntity

import java.io.IOException

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

internal class UniversalPushXmlParserImpl : UniversalPushParser {

    /**
     * One namespace-aware factory is kept for the instance, and parse asks it for a new parser on
     * every call, so no parser position carries over between calls.
     */
    private val factory = XmlPullParserFactory.newInstance().apply { isNamespaceAware = true }

    /**
     * Reads an attribute of the current start tag by name and returns null when the tag lacks it.
     */
    private fun getAttributeValue(parser: XmlPullParser, key: String): String? {
        return parser.getAttributeValue(null, key)
    }

    /**
     * Copies the seven button attributes from the current start tag without moving the parser.
     * Absent attributes stay null. For the two flags, any present value other than "true" in any
     * letter case becomes false, so prelogin="yes" gives false.
     */
    private fun parseButtonAttributes(button: FullMessageAttributesButtonEntity, parser: XmlPullParser) {
        button.text = getAttributeValue(parser, KEY_BUTTON_TEXT)
        button.isPrelogin = getAttributeValue(parser, KEY_BUTTON_PRELOGIN)?.toBoolean()
        button.designButton = getAttributeValue(parser, KEY_BUTTON_DESIGN_BUTTON)
        button.dlAndr = getAttributeValue(parser, KEY_BUTTON_DEEPLINK)
        button.isShowInNotification = getAttributeValue(parser, KEY_BUTTON_SHOW_NOTIFICATION)?.toBoolean()
        button.action = getAttributeValue(parser, KEY_BUTTON_ACTION)
        button.copyValue = getAttributeValue(parser, KEY_BUTTON_COPY_VALUE)
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseInternal(parser: XmlPullParser, entity: FullMessageEntity) {
        // Names are matched exactly and case-sensitively at any depth, and tags not listed below
        // are ignored.
        val tagName = parser.name ?: return

        when (tagName) {
            // A container tag replaces any earlier object, so a repeated attributes tag drops the
            // values gathered before it. Value tags that come before their container are lost
            // through the safe calls.
            KEY_ATTRIBUTES -> entity.attributes = FullMessageAttributesEntity()
            KEY_PARAMETERS -> entity.parameters = FullMessageParametersEntity()
            // With a safe-call assignment the right side is evaluated only when attributes is
            // non-null, so without an attributes object the parser is not advanced here.
            KEY_SHOW_NOTIFICATION -> entity.attributes?.isShowNotification = readSubsequentText(parser)?.toBoolean()
            KEY_EXPIRE_ALERT_HEADER -> entity.attributes?.expireAlertHeader = readSubsequentText(parser)
            KEY_EXPIRE_ALERT_TEXT -> entity.attributes?.expireAlertText = readSubsequentText(parser)
            KEY_NOTIFICATION_TEXT -> entity.attributes?.notificationText = readSubsequentText(parser)
            KEY_LOGO_LINK -> entity.attributes?.logoLink = readSubsequentText(parser)
            KEY_ANDROID_VERSION -> entity.attributes?.androidVersion = readSubsequentText(parser)
            KEY_NOTIFICATION_HEADER -> entity.attributes?.notificationHeader = readSubsequentText(parser)
            KEY_PUSH_INBOX_HEADER -> entity.attributes?.pushInboxHeader = readSubsequentText(parser)
            // Unlike the other flags, missing or blank text gives false rather than null.
            KEY_PUSH_INBOX_SHOW -> entity.attributes?.isPushInboxShow = readSubsequentText(parser)?.toBoolean() ?: false
            KEY_PUSH_INBOX_TEXT -> entity.attributes?.pushInboxText = readSubsequentText(parser)
            KEY_CAMPAIGN_ID -> entity.attributes?.campaignId = readSubsequentText(parser)
            KEY_EXPIRE_DATE -> entity.attributes?.expireDate = readSubsequentText(parser)
            KEY_DEEPLINK_ANDROID -> entity.attributes?.deeplinkAndroid = readSubsequentText(parser)
            KEY_CUSTOM_EXTRA_DATA -> entity.attributes?.customExtraData = readSubsequentText(parser)
            // Non-integer text such as "2a" throws NumberFormatException out of parse. Empty or
            // blank text gives null and is never converted.
            KEY_NOTIFICATION_TYPE -> entity.parameters?.notificationType = readSubsequentText(parser)?.toInt()
            // Buttons are built only from the tag's own attributes, and any content inside the tag
            // is left for the main loop.
            KEY_LEFT_BUTTON -> entity.attributes?.leftButton = parseLeftButton(parser)
            KEY_RIGHT_BUTTON -> entity.attributes?.rightButton = parseRightButton(parser)
        }
    }

    private fun parseLeftButton(parser: XmlPullParser): FullMessageAttributesLeftButtonEntity {
        val button = FullMessageAttributesLeftButtonEntity()
        parseButtonAttributes(button, parser)
        return button
    }

    private fun parseRightButton(parser: XmlPullParser): FullMessageAttributesRightButtonEntity {
        val button = FullMessageAttributesRightButtonEntity()
        parseButtonAttributes(button, parser)
        return button
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun readSubsequentText(parser: XmlPullParser): String? {
        val nextEvent = parser.next()
        return if (nextEvent == XmlPullParser.TEXT) {
            parser.text?.takeIf { it.isNotBlank() }
        } else null
    }

    @Throws(XmlPullParserException::class, NumberFormatException::class, IOException::class)
    override fun parse(input: String): FullMessageEntity {
        // Bare ampersands would make the pull parser reject the payload, so they are escaped
        // first. For example, "A & B" becomes "A &amp; B", while "&lt;" is kept. Numeric
        // references such as "&#38;" are not in the lookahead, so they are escaped too.
        val input = input.replace(AMPERSAND_ESCAPE_REGEX, "&amp;")

        val parser = factory.newPullParser()

        // byteInputStream encodes the string as UTF-8, and a null encoding leaves the parser to
        // work out the encoding from the stream.
        parser.setInput(input.byteInputStream(), null)
        val result = FullMessageEntity()
        // The first event is START_DOCUMENT. The loop walks every event up to END_DOCUMENT and
        // dispatches only start tags, so text and end tags between them are skipped.
        var eventType = parser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                parseInternal(parser, result)
            }
            eventType = parser.next()
        }
        // Fields whose tags never appeared keep the values FullMessageEntity() gave them.
        return result
    }

    private companion object {
        /**
         * Element names are compared with each start tag's name. notificationType writes into
         * parameters, and the other value tags write into attributes.
         */
        @Deprecated("")
        const val KEY_ATTRIBUTES = "attributes"

        @Deprecated("")
        const val KEY_PARAMETERS = "parameters"

        @Deprecated("")
        const val KEY_SHOW_NOTIFICATION = "ShowNotification"

        @Deprecated("")
        const val KEY_EXPIRE_ALERT_HEADER = "ExpireAlertHeader"

        @Deprecated("")
        const val KEY_EXPIRE_ALERT_TEXT = "ExpireAlertText"

        @Deprecated("")
        const val KEY_NOTIFICATION_TEXT = "NotificationText"

        @Deprecated("")
        const val KEY_LOGO_LINK = "LogoLink"

        @Deprecated("")
        const val KEY_ANDROID_VERSION = "AndroidVersion"

        @Deprecated("")
        const val KEY_NOTIFICATION_HEADER = "NotificationHeader"

        @Deprecated("")
        const val KEY_PUSH_INBOX_HEADER = "PushInboxHeader"

        @Deprecated("")
        const val KEY_PUSH_INBOX_SHOW = "PushInboxShow"

        @Deprecated("")
        const val KEY_PUSH_INBOX_TEXT = "PushInboxText"

        @Deprecated("")
        const val KEY_CAMPAIGN_ID = "CampaignId"

        @Deprecated("")
        const val KEY_EXPIRE_DATE = "ExpireDate"

        @Deprecated("")
        const val KEY_DEEPLINK_ANDROID = "DeeplinkAndroid"

        @Deprecated("")
        const val KEY_CUSTOM_EXTRA_DATA = "CustomExtraData"

        @Deprecated("")
        const val KEY_NOTIFICATION_TYPE = "notificationType"

        @Deprecated("")
        const val KEY_LEFT_BUTTON = "LeftButton"

        @Deprecated("")
        const val KEY_RIGHT_BUTTON = "RightButton"

        /**
         * These are attribute names read from the LeftButton and RightButton tags, not element
         * names.
         */
        @Deprecated("")
        const val KEY_BUTTON_TEXT = "text"

        @Deprecated("")
        const val KEY_BUTTON_PRELOGIN = "prelogin"

        @Deprecated("")
        const val KEY_BUTTON_DESIGN_BUTTON = "designButton"

        @Deprecated("")
        const val KEY_BUTTON_DEEPLINK = "dlAndr"

        @Deprecated("")
        const val KEY_BUTTON_SHOW_NOTIFICATION = "showInNotification"

        @Deprecated("")
        const val KEY_BUTTON_ACTION = "action"

        @Deprecated("")
        const val KEY_BUTTON_COPY_VALUE = "copyValue"

        // Escapes bare ampersands that do not start one of the predefined XML entities
        val AMPERSAND_ESCAPE_REGEX = Regex("&(?!(amp|apos|quot|lt|gt);)")
    }
}
