/*
 * Turns deep-link placeholder params into a screen object, with the screen chosen by the type
 * fixed at construction. Required params are taken from the map and parsed. Optional ones pick a
 * constructor overload when present and are otherwise left to defaults. The market root screen,
 * whose optional params can arrive in any combination, is built from a mask of the supplied
 * params.
 */
package feed

import inv.library.navigation.deeplink.throwMissingPlaceholder
import app.deeplink.DeeplinkConverter
import inv.core.instruments.InstrumentGrowFall
import inv.feature.feed.composite.api.presentation.navigation.FeedCompositeProviderScreen
import inv.feature.feed.main.api.navigation.NewsNavProxyScreen
import inv.feature.help.faq.api.presentation.navigation.HelpFaqAnswerScreen
import inv.feature.infoservice.welvelio.api.presentation.navigation.WelveLioNavigationDetailScreen
import inv.feature.obbebex.detail.api.presentation.ObbeBexDetailScreen
import inv.feature.profile.api.presentation.navigation.ProfileProxyNavigationScreen
import inv.feature.profile.impl.presentation.navigation.ProfileAppInfoScreen
import inv.feature.subscription.api.presentation.navigation.MainSubscriptionScreen
import inv.network.entity.enums.BondType
import kotlin.jvm.internal.DefaultConstructorMarker
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen

internal class FeedRouteConverter(private val type: Int) : DeeplinkConverter {
    override fun convert(params: Map<String, String>): Any = when (type) {
        0 -> {
            // If throwMissingPlaceholder returns, the NullPointerException still ends conversion,
            // so the id is never null past here; a non-numeric id makes toLong throw
            // NumberFormatException.
            val id = (params["id"] ?: run {
                throwMissingPlaceholder("id", params)
                throw NullPointerException()
            }).toLong()
            params["from"]?.let { FeedCompositeProviderScreen(id, it) } ?: FeedCompositeProviderScreen(id)
        }
        1 -> params["from"]?.let { NewsNavProxyScreen(from = it) } ?: NewsNavProxyScreen()
        2 -> {
            // Same guard as for id; questionId must parse as an Int.
            val questionId = (params["questionId"] ?: run {
                throwMissingPlaceholder("questionId", params)
                throw NullPointerException()
            }).toInt()
            HelpFaqAnswerScreen(questionId = questionId)
        }
        3 -> {
            val id = (params["id"] ?: run {
                throwMissingPlaceholder("id", params)
                throw NullPointerException()
            }).toLong()
            params["from"]?.let { WelveLioNavigationDetailScreen(id, from = it) } ?: WelveLioNavigationDetailScreen(id)
        }
        4 -> params["agreement"]?.let { ObbeBexDetailScreen(it) } ?: ObbeBexDetailScreen()
        5 -> params["surveyCode"]?.let { ProfileProxyNavigationScreen(surveyCode = it) } ?: ProfileProxyNavigationScreen()
        // No params are read, and the same object is returned every time.
        6 -> ProfileAppInfoScreen
        7 -> MainSubscriptionScreen()
        else -> {
            // Bits cleared in the mask mark constructor arguments that were supplied; set bits use their defaults
            var mask = -1
            val type_screen = params["type_screen"]
            if (type_screen != null) {
                // -129 is -1 with bit 7 (value 128) cleared, marking typeScreen, the eighth
                // constructor parameter, as supplied.
                mask = -129
            }
            val from = params["from"]
            if (from != null) {
                // from is the eighteenth parameter, so its bit is 17 (0x20000).
                mask = mask and 0x20000.inv()
            }

            // With both params present, -1 loses 0x80 and 0x20000, giving -131201; only then can
            // the plain constructor take both values directly.
            if (mask == -131201) {
                MarketRootScreen(
                    typeScreen = type_screen,
                    from = from
                )
            } else {
                // Otherwise the constructor that also takes the mask and a
                // DefaultConstructorMarker is called reflectively, and each parameter whose bit is
                // still set takes its default value. With neither param present, the mask stays -1
                // and every parameter is defaulted.
                MarketRootScreen::class.java.getDeclaredConstructor(
                    BondType::class.java,
                    InstrumentGrowFall::class.java,
                    String::class.java,
                    Boolean::class.java,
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
                    Long::class.java,
                    Float::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.java,
                    Boolean::class.java,
                    Int::class.java,
                    DefaultConstructorMarker::class.java
                ).newInstance(
                    null, null, null, false, null, null, null, type_screen, null, null,
                    null, null, null, null, 0L, 0.0f, null, from, null, false, false, mask, null
                )
            }
        }
    }
}
