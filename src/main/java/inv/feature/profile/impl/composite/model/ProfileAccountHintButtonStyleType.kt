package inv.feature.profile.impl.composite.model

import pg.g_2
import pg.h_2

@h_2(generateAdapter = false)
internal enum class ProfileAccountHintButtonStyleType(private val value: Int) {
    @g_2(name = "BRAND")
    BRAND(0),

    @g_2(name = "BASE")
    BASE(1),

    @g_2(name = "WARNING")
    WARNING(2),
    ;

    fun getValue(): Int = value
}
