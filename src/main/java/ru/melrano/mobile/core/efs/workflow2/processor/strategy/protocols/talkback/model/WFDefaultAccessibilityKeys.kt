/*
 * Defines the six default accessibility keys as Int constants, along with an annotation that lets
 * Android lint restrict annotated parameters to those values.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.talkback.model

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention.SOURCE
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.talkback.model.WFDefaultAccessibilityKeys.Companion.DESCRIPTION
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.talkback.model.WFDefaultAccessibilityKeys.Companion.ERROR
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.talkback.model.WFDefaultAccessibilityKeys.Companion.ICON
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.talkback.model.WFDefaultAccessibilityKeys.Companion.TITLE
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.talkback.model.WFDefaultAccessibilityKeys.Companion.VALUE
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.talkback.model.WFDefaultAccessibilityKeys.Companion.WHOLE_VIEW

@Retention(SOURCE)
@Target(VALUE_PARAMETER)
@IntDef(
    flag = false,
    value = [WHOLE_VIEW, TITLE, DESCRIPTION, VALUE, ICON, ERROR]
)
annotation class WFDefaultAccessibilityKeys {
    companion object {
        /**
         * These are the map keys createAccessibilityModel writes, so they must stay distinct or
         * two texts would share one entry.
         */
        const val WHOLE_VIEW = 0
        const val TITLE = 1
        const val DESCRIPTION = 2
        const val VALUE = 3
        const val ICON = 4
        const val ERROR = 5
    }
}
