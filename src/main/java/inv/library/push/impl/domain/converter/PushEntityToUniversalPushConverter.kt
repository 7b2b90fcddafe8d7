/*
 * Declares how a received push entity, plus an optional integer subtype, becomes a UniversalPush;
 * implementations may throw the listed parsing and argument exceptions.
 */
package inv.library.push.impl.domain.converter

import inv.library.push.api.domain.model.entity.UniversalPush
import org.xmlpull.v1.XmlPullParserException
import ru.melrano.mobile.core.push.api.models.PushEntity
import java.io.IOException

internal interface PushEntityToUniversalPushConverter {
    @Throws(
        IllegalArgumentException::class,
        XmlPullParserException::class,
        NumberFormatException::class,
        IOException::class
    )
    fun convert(from: PushEntity, intSubtype: Int?): UniversalPush
}
