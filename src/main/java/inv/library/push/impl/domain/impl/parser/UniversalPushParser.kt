/*
 * Contract for turning a push payload string into a FullMessageEntity; implementations may throw
 * on malformed XML, bad numbers or read errors.
 */
package inv.library.push.impl.domain.impl.parser

import inv.library.push.impl.domain.model.FullMessageEntity

import java.io.IOException

import org.xmlpull.v1.XmlPullParserException

internal interface UniversalPushParser {
    @Throws(XmlPullParserException::class, NumberFormatException::class, IOException::class)
    fun parse(input: String): FullMessageEntity
}
