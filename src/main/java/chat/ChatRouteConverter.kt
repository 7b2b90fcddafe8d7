/*
 * Turns a deeplink's placeholder values into a navigation screen, with the target screen fixed by
 * the screenKind passed at construction. convert switches on that kind: kinds 0, 1 and 5 ignore
 * the map, the others read named placeholders, and any kind outside 0 to 7 opens the market root
 * screen. Required placeholders are sent to throwMissingPlaceholder when absent. Optional ones
 * choose between a constructor call that passes the value and a call that leaves it out.
 */
package chat

import inv.library.navigation.deeplink.throwMissingPlaceholder
import app.deeplink.DeeplinkConverter

import inv.core.instruments.InstrumentGrowFall
import inv.feature.chat.api.presentation.navigation.ChatScreen
import inv.feature.depositorytransfers.api.presentation.Screens
import inv.feature.feed.composite.api.presentation.navigation.FeedCompositeFilteredFeedScreen
import inv.feature.feed.main.api.navigation.NewsNavProxyScreen
import inv.feature.infoservice.sollevel.api.presentation.navigation.ThematicSelectionScreen
import inv.feature.portfolio.settings.api.navigation.PortfolioSettingsScreen
import inv.feature.profile.impl.presentation.navigation.ProfileAccountDetailsCompositeScreen
import inv.feature.tutorials.term.presentation.TermScreen

import kotlin.jvm.internal.DefaultConstructorMarker

import ru.melrano.sberinvestor.market.presentation.MarketRootScreen

class ChatRouteConverter(
    private val screenKind: Int,
) : DeeplinkConverter {
    /**
     * A key mapped to null is treated the same as an absent key, because the map lookup returns
     * null in both cases.
     */
    override fun convert(placeholderValues: Map<String, String?>, ): Any =
        when (screenKind) {
            0 -> ChatScreen()
            1 -> Screens.DepositoryTransfersMainScreen
            // Only category is required here; value, from, startTime and endTime may each be
            // missing.
            2 -> {
                // A missing category goes to throwMissingPlaceholder together with the map.
                val category = placeholderValues["category"] as String? ?: throwMissingPlaceholder("category", placeholderValues)
                val value = placeholderValues["value"] as String?
                val from = placeholderValues["from"] as String?
                val startTime = placeholderValues["startTime"] as String?
                val endTime = placeholderValues["endTime"] as String?
                if (value != null && from != null && startTime != null && endTime != null) {
                    FeedCompositeFilteredFeedScreen(category, value, from, startTime, endTime)
                } else {
                    // Each set bit makes the synthetic constructor use that parameter's default value
                    var mask = -1
                    // The mask starts at -1 with all bits set, and each present value clears its
                    // own bit so the given argument is kept; with only value and from present,
                    // mask is -1 and ~2 and ~4, which is -7, leaving bits 8 and 16 set for
                    // startTime and endTime.
                    if (value != null) mask = mask and 2.inv()
                    if (from != null) mask = mask and 4.inv()
                    if (startTime != null) mask = mask and 8.inv()
                    if (endTime != null) mask = mask and 16.inv()
                    // The constructor is found by its exact parameter list of five Strings, the
                    // Int mask and the marker, and null is passed for the marker.
                    FeedCompositeFilteredFeedScreen::class.java
                        .getDeclaredConstructor(
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, Int::class.java, DefaultConstructorMarker::class.java
                        )
                        .newInstance(category, value, from, startTime, endTime, mask, null)
                }
            }
            // A present fragment is passed on; otherwise the no-argument constructor is used.
            3 -> {
                val fragment = placeholderValues["fragment"] as String?
                if (fragment != null) NewsNavProxyScreen(fragment) else NewsNavProxyScreen()
            }
            4 -> {
                // id is required, and a missing one goes to throwMissingPlaceholder.
                val id = placeholderValues["id"] as String? ?: throwMissingPlaceholder("id", placeholderValues)
                // from is optional: it is passed by name when present, and otherwise the call with
                // only id is used.
                val from = placeholderValues["from"] as String?
                if (from != null) {
                    ThematicSelectionScreen(
                        id = id,
                        from = from,
                    )
                } else {
                    ThematicSelectionScreen(id = id)
                }
            }
            5 -> PortfolioSettingsScreen
            // The arguments are evaluated in order, so agreementNumber is checked first and the
            // first missing one reaches throwMissingPlaceholder.
            6 -> {
                // All three values are required, and each missing one goes to throwMissingPlaceholder.
                ProfileAccountDetailsCompositeScreen(
                    agreementNumber = placeholderValues["agreementNumber"] as String? ?: throwMissingPlaceholder("agreementNumber", placeholderValues),
                    details = placeholderValues["details"] as String? ?: throwMissingPlaceholder("details", placeholderValues),
                    agreementType = placeholderValues["agreementType"] as String? ?: throwMissingPlaceholder("agreementType", placeholderValues),
                )
            }
            // This follows the same optional pattern as kind 3, using from instead of fragment.
            7 -> {
                val from = placeholderValues["from"] as String?
                if (from != null) TermScreen(from) else TermScreen()
            }
            else -> {
                // A present string is converted by exact name through InstrumentGrowFall.valueOf;
                // a missing or null entry gives null and the plain MarketRootScreen.
                val instrumentGrowFall = (placeholderValues["instrumentGrowFall"] as String?)?.let { InstrumentGrowFall.valueOf(it) }
                if (instrumentGrowFall != null) {
                    MarketRootScreen(
                        instrumentGrowFall = instrumentGrowFall,
                    )
                } else {
                    MarketRootScreen()
                }
            }
        }
}
