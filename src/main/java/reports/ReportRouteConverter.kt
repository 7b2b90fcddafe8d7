/*
 * Turns a map of deeplink placeholders into a screen object, with the kind fixed at construction
 * choosing the screen and the keys that are read. A missing required key goes to
 * throwMissingPlaceholder. Optional keys are tracked in an int bit mask, one bit per constructor
 * parameter by position. Kinds 1 and 5 call the normal constructor when every optional key is
 * present. Otherwise, and always for kind 3 and the last branch, the Kotlin synthetic defaults
 * constructor is found by reflection and given the mask.
 */
package reports

import app.deeplink.DeeplinkConverter
import inv.core.instruments.InstrumentGrowFall
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.api.presentation.VelnoTroSelveRioScreen
import inv.feature.raldanex.presentation.DistributionCardScreen
import inv.feature.inappupdate.api.presentation.navigation.InAppUpdateBlockedScreen
import inv.feature.infoservice.sollevel.api.presentation.navigation.RegularNavigationInstrumentScreen
import inv.feature.ipo.info.api.presentation.navigation.IpoOfertaDetailScreen
import inv.feature.tutorials.api.presentation.navigation.TopicScreen
import inv.network.entity.enums.BondType
import kotlin.jvm.internal.DefaultConstructorMarker
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen
import inv.library.navigation.deeplink.throwMissingPlaceholder

/**
 * kind picks the branch in convert: 0 to 5 name specific screens, and any other value builds
 * MarketRootScreen.
 */
class ReportRouteConverter(val kind: Int) : DeeplinkConverter {

    // Absent optional placeholders are left to the screen's default values by calling the
    // synthetic defaults constructor with a bit mask (a set bit means "use the default").
    override fun convert(placeholders: Map<String, String>): Any? {

        return when (kind) {
            0 -> {
                val bundle = placeholders["orderId"] as String?
                    ?: throwMissingPlaceholder("orderId", placeholders)
                // reportType must be the exact name of a ReportType constant, since valueOf throws
                // IllegalArgumentException for any other text.
                val reportType = (placeholders["reportType"] as String?)?.let { ReportType.valueOf(it) }
                    ?: throwMissingPlaceholder("reportType", placeholders)
                VelnoTroSelveRioScreen(reportType, bundle)
            }

            1 -> {
                val bundle = placeholders["reference"] as String?
                var mask = if (bundle == null) -1 else -2
                val couponId = placeholders["couponId"] as String?
                if (couponId != null) {
                    mask = mask and 2.inv()
                }
                val agreement = placeholders["agreement"] as String?
                if (agreement != null) {
                    mask = mask and 4.inv()
                }
                // isin is required, so its bit (value 8) is never cleared.
                val isin = placeholders["isin"] as String?
                    ?: throwMissingPlaceholder("isin", placeholders)
                val from = placeholders["from"] as String?
                if (from != null) {
                    mask = mask and 0x10.inv()
                }
                // -24 is -1 - 1 - 2 - 4 - 16, reached only when reference, couponId, agreement and
                // from are all present, so the !! casts cannot fail.
                if (mask == -24) {
                    DistributionCardScreen(bundle!!, couponId!!, agreement!!, isin, from!!)
                } else {
                    // The synthetic constructor takes the five strings, then the int mask and a
                    // DefaultConstructorMarker, passed as null.
                    DistributionCardScreen::class.java
                        .getDeclaredConstructor(
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
                        )
                        .newInstance(bundle, couponId, agreement, isin, from, mask, null)
                }
            }

            2 -> {
                val bundle = placeholders["reason"] as String?
                    ?: throwMissingPlaceholder("reason", placeholders)
                InAppUpdateBlockedScreen(bundle)
            }

            3 -> {
                val bundle = placeholders["id"] as String?
                    ?: throwMissingPlaceholder("id", placeholders)
                val ticker = placeholders["ticker"] as String?
                    ?: throwMissingPlaceholder("ticker", placeholders)
                val classcode = placeholders["classcode"] as String?
                    ?: throwMissingPlaceholder("classcode", placeholders)
                val from = placeholders["from"] as String?
                val mask = if (from != null) -17 else -1
                val constructor = RegularNavigationInstrumentScreen::class.java
                    .getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
                    )
                // With "from" present only the second parameter keeps its default.
                constructor.newInstance(bundle, null, ticker, classcode, from, if (mask == -17) 2 else mask, null)
            }

            4 -> {
                val bundle = placeholders["ipoId"] as String?
                    ?: throwMissingPlaceholder("ipoId", placeholders)
                IpoOfertaDetailScreen(bundle)
            }

            5 -> {
                // A topicId that is not a decimal integer makes toInt throw NumberFormatException
                // rather than fall back to the default.
                val topicId = (placeholders["topicId"] as String?)?.toInt()
                var mask = if (topicId == null) -1 else -2
                val tag = placeholders["tag"] as String?
                if (tag != null) {
                    mask = mask and 2.inv()
                }
                val from = placeholders["from"] as String?
                if (from != null) {
                    mask = mask and 4.inv()
                }
                // -8 is -1 - 1 - 2 - 4, so all three placeholders are present.
                if (mask == -8) {
                    TopicScreen(topicId!!, tag!!, from!!)
                } else {
                    // topicId is nullable, so the lookup uses the boxed Integer type for the first
                    // parameter.
                    TopicScreen::class.java
                        .getDeclaredConstructor(
                            Int::class.javaObjectType, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
                        )
                        .newInstance(topicId, tag, from, mask, null)
                }
            }

            else -> {
                val fragment = placeholders["fragment"] as String?
                var mask = -1
                if (fragment != null) {
                    // fragment is the third parameter, so bit 2 (value 4) is cleared: -1 becomes
                    // -5.
                    mask = -5
                }
                val id = placeholders["id"] as String?
                if (id != null) {
                    // id is the fifth parameter, bit 4 (value 16); with both present the mask is
                    // -21, replaced by 2097131 = 2^21 - 1 - 4 - 16, the low 21 bits set except
                    // bits 2 and 4.
                    mask = mask and 0x10.inv()
                }
                // The types must match the synthetic constructor exactly: the 21 declared
                // parameters, then the int mask and DefaultConstructorMarker.
                val constructor = MarketRootScreen::class.java.getDeclaredConstructor(
                    BondType::class.java,
                    InstrumentGrowFall::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Float::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                )
                // With both "fragment" and "id" present every other parameter keeps its default.
                constructor.newInstance(
                    null, null, fragment, false, id,
                    null, null, null, null, null, null, null, null, null,
                    0L, 0.0f, null, null, null, false, false,
                    if (mask == -21) 2097131 else mask, null
                )
            }
        }
    }
}
