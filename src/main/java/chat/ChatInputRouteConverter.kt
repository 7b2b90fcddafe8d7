/*
 * Turns deeplink parameters into a navigation screen object, chosen by the route index fixed at
 * construction. Indices 0 to 4 map to chat, feed filter, news, profile and account settings
 * screens, each taking at most one parameter. Any other index, negative ones included, builds a
 * market root screen from up to five parameters. For that screen, missing parameters are tracked
 * in an int mask so that the default-arguments constructor can be called by reflection with only
 * the supplied values.
 */
package chat

import app.deeplink.DeeplinkConverter
import inv.core.instruments.InstrumentGrowFall
import inv.feature.chat.api.presentation.navigation.ChatScreen
import inv.feature.feed.composite.api.presentation.navigation.FeedCompositeFiltersScreen
import inv.feature.feed.main.api.navigation.NewsNavProxyScreen
import inv.feature.profile.api.presentation.navigation.ProfileProxyNavigationScreen
import inv.feature.profile.impl.presentation.navigation.ProfileAccountsSettingsCompositeFragmentScreen
import inv.network.entity.enums.BondType
import kotlin.jvm.internal.DefaultConstructorMarker
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen

class ChatInputRouteConverter(
    val routeIndex: Int
) : DeeplinkConverter {
    override fun convert(map: Map<String, String>): Any {
        return when (routeIndex) {
            0 -> ChatScreen()
            1 -> map["from"]?.let { FeedCompositeFiltersScreen(it) }
                ?: FeedCompositeFiltersScreen()
            // A newsId that is not a number makes toLong throw, while an absent one yields the
            // no-argument screen.
            2 -> map["newsId"]?.toLong()?.let { NewsNavProxyScreen(newsId = it) }
                ?: NewsNavProxyScreen()
            3 -> map["destination"]?.let { ProfileProxyNavigationScreen(it) }
                ?: ProfileProxyNavigationScreen()
            4 -> map["page"]?.let { ProfileAccountsSettingsCompositeFragmentScreen(it) }
                ?: ProfileAccountsSettingsCompositeFragmentScreen()
            else -> {
                // Each bit cleared in the mask marks a constructor argument that was supplied
                val mainType = map["main_type"]
                // All bits start set, so every argument takes its default. A present main_type
                // clears bit 10 (0x400), which matches its position in the constructor below.
                var mask = if (mainType != null) -1025 else -1
                val classCode = map["classcode"]
                if (classCode != null) {
                    mask = mask and 0x800.inv()
                }
                val ticker = map["ticker"]
                if (ticker != null) {
                    mask = mask and 0x1000.inv()
                }
                val from = map["from"]
                if (from != null) {
                    mask = mask and 0x20000.inv()
                }
                // toBoolean gives true only for "true" in any letter case, so any other present
                // value still clears the bit but passes false.
                val isOpenAssetTab = map["isOpenAssetTab"]?.toBoolean()
                if (isOpenAssetTab != null) {
                    mask = mask and 0x80000.inv()
                }
                // This value has exactly bits 10, 11, 12, 17 and 19 cleared. It matches only when
                // all five parameters were found, which also means isOpenAssetTab cannot be null
                // in the assertion below.
                if (mask == -662529) {
                    MarketRootScreen(
                        mainType = mainType,
                        classcode = classCode,
                        ticker = ticker,
                        from = from,
                        isOpenAssetTab = isOpenAssetTab!!
                    )
                } else {
                    // Missing arguments fall back to their defaults through the synthetic constructor
                    val constructor = MarketRootScreen::class.java.getDeclaredConstructor(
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
                    )
                    // Arguments are positional: mainType, classCode and ticker sit at indices 10
                    // to 12, from at 17 and isOpenAssetTab at 19, the same bit numbers cleared
                    // above. A set bit makes the constructor ignore the value passed at that
                    // position and use the default. For example, with only ticker present the mask
                    // is -4097, so only index 12 is taken from the arguments.
                    constructor.newInstance(
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        mainType,
                        classCode,
                        ticker,
                        null,
                        0L,
                        0.0f,
                        null,
                        from,
                        null,
                        isOpenAssetTab ?: false,
                        false,
                        mask,
                        null
                    )
                }
            }
        }
    }
}
