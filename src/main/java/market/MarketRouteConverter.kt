/*
 * Turns a deeplink's placeholder map into a navigation screen object, with the screen picked by
 * the integer given at construction. Each branch of convert reads its own keys from the map.
 * Required keys end in throwMissingPlaceholder. Optional keys are either passed through as
 * nullable arguments or decide which constructor overload is called. For the two screens with
 * several optional strings, a bitmask of present keys selects either the plain constructor or a
 * reflective call to the Kotlin default-argument constructor, so each absent key gets that
 * screen's default rather than null.
 */
package market

import inv.library.navigation.deeplink.throwMissingPlaceholder
import app.deeplink.DeeplinkConverter
import inv.feature.corpactionsmeeting.api.presentation.Screens
import inv.feature.dcm.initial.info.api.presentation.IboOrderDetailsScreen
import inv.feature.history.impl.presentation.navigation.RootHistoryScreen
import inv.feature.ipo.info.api.presentation.navigation.IpoListNavigationScreen
import inv.feature.ipo.info.impl.presentation.navigation.IpoDetailScreen
import inv.feature.nontrade.api.presentation.navigation.BririTiaProxyNavigationScreen
import inv.feature.portfolio.main.composite.api.navigation.PortfolioRootScreen
import inv.feature.promotions.api.presentation.navigation.SaleConditionsScreen
import inv.feature.tutorials.api.presentation.navigation.TextbookScreen
import inv.feature.tutorials.article.presentation.navigation.ArticleScreen
import inv.feature.tutorials.library.api.presentation.TutorialLibraryScreen
import kotlin.jvm.internal.DefaultConstructorMarker
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen

/**
 * screenId is fixed for the instance, so one converter always builds the same kind of screen; ids
 * 0 to 11 have their own branch, and any other value, negatives included, falls through to
 * MarketRootScreen.
 */
class MarketRouteConverter(
    private val screenId: Int
) : DeeplinkConverter {

    /**
     * A missing optional key falls back to the screen's own default. A missing required key goes
     * to throwMissingPlaceholder with the key name and the whole map. Numeric keys use toInt, which throws
     * NumberFormatException on non-numeric text.
     */
    override fun convert(params: Map<String, String>): Any =
        when (screenId) {
            0 -> Screens.VelnoTroMeetingDetailsScreen(
                melteNorId = params["melteNorId"]?.toInt() ?: throwMissingPlaceholder("melteNorId", params)
            )
            // The map key is "id" while the parameter is orderId; the text goes through unparsed.
            1 -> IboOrderDetailsScreen(
                orderId = params["id"] ?: throwMissingPlaceholder("id", params)
            )
            // Branching on null lets an absent numberTab reach RootHistoryScreen's no-argument
            // form instead of a null argument.
            2 -> {
                val selectedTabNumber = params["numberTab"]?.toInt()
                if (selectedTabNumber != null) {
                    RootHistoryScreen(numberTab = selectedTabNumber)
                } else {
                    RootHistoryScreen()
                }
            }
            // Screen 3 reads nothing from params, so any map, even an empty one, yields the same
            // list screen.
            3 -> IpoListNavigationScreen()
            4 -> IpoDetailScreen(
                ipoId = params["ipoId"] ?: throwMissingPlaceholder("ipoId", params)
            )
            5 -> {
                // operationType is read first, so a map missing it throws before any optional key
                // is examined.
                val operationType = params["operationType"] ?: throwMissingPlaceholder("operationType", params)
                val from = params["from"]
                val currencyFilter = params["currency"]
                // Local names differ from the keys: agreementNumber is held in filialFrom and
                // marketTypeFrom in marketTypeIdFrom; the constructor call maps them back by
                // parameter name.
                val filialFrom = params["agreementNumber"]
                val filialTo = params["agreementNumberTo"]
                val marketTypeIdFrom = params["marketTypeFrom"]
                val marketTypeIdTo = params["marketTypeTo"]
                // A set bit makes the constructor use the default value of that parameter
                var mask = -1
                // Each present key clears one bit, with 0x2 through 0x40 following parameter order
                // from, currency, agreementNumber, agreementNumberTo, marketTypeFrom,
                // marketTypeTo; bit 0x1 is never touched.
                if (from != null) mask = mask and 0x2.inv()
                if (currencyFilter != null) mask = mask and 0x4.inv()
                if (filialFrom != null) mask = mask and 0x8.inv()
                if (filialTo != null) mask = mask and 0x10.inv()
                if (marketTypeIdFrom != null) mask = mask and 0x20.inv()
                if (marketTypeIdTo != null) mask = mask and 0x40.inv()
                // -127 is -1 with bits 0x2 to 0x40 (sum 126) cleared, reached only when all six
                // optional keys are present. With only from present, mask is -1 and 0x2.inv(),
                // that is -3, so the reflective path runs with five bits still set.
                if (mask == -127) {
                    BririTiaProxyNavigationScreen(
                        operationType = operationType,
                        from = from,
                        currency = currencyFilter,
                        agreementNumber = filialFrom,
                        agreementNumberTo = filialTo,
                        marketTypeFrom = marketTypeIdFrom,
                        marketTypeTo = marketTypeIdTo
                    )
                } else {
                    // This is Kotlin's synthetic default-argument constructor: seven Strings, the
                    // mask, then a DefaultConstructorMarker passed as null. The type list must
                    // match BririTiaProxyNavigationScreen's parameters, or getDeclaredConstructor
                    // throws NoSuchMethodException.
                    BririTiaProxyNavigationScreen::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, Int::class.java,
                        DefaultConstructorMarker::class.java
                    ).newInstance(
                        operationType, from, currencyFilter, filialFrom, filialTo, marketTypeIdFrom,
                        marketTypeIdTo, mask, null
                    )
                }
            }
            6 -> {
                val state = params["from"]
                // Here the from key becomes state and agreementNumber becomes paramsJson, both
                // passed positionally as the first two constructor arguments.
                val paramsJson = params["agreementNumber"]
                val landingType = params["landingType"]
                val screenType = params["screenType"]
                // A set bit makes the constructor use the default value of that parameter
                var mask = -1
                // Bits 0x1 to 0x8 follow constructor order: state, paramsJson, landingType,
                // screenType.
                if (state != null) mask = mask and 0x1.inv()
                if (paramsJson != null) mask = mask and 0x2.inv()
                if (landingType != null) mask = mask and 0x4.inv()
                if (screenType != null) mask = mask and 0x8.inv()
                // -16 is -1 with its low four bits cleared, so only a map holding all four keys
                // takes the direct call; an empty map leaves mask at -1 and every argument takes
                // its default.
                if (mask == -16) {
                    PortfolioRootScreen(
                        state,
                        paramsJson,
                        landingType = landingType,
                        screenType = screenType
                    )
                } else {
                    // Same default-argument constructor scheme as screen 5, with four Strings;
                    // each null passed in sits in a slot whose bit is set.
                    PortfolioRootScreen::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Int::class.java, DefaultConstructorMarker::class.java
                    ).newInstance(state, paramsJson, landingType, screenType, mask, null)
                }
            }
            // Arguments are positional, type then from; with both keys missing, only type is
            // reported, because the first throw ends evaluation.
            7 -> SaleConditionsScreen(
                params["type"] ?: throwMissingPlaceholder("type", params),
                params["from"] ?: throwMissingPlaceholder("from", params)
            )
            8 -> {
                // For screens 8 and 10 the from value is passed as the single positional argument.
                val categoryId = params["from"]
                if (categoryId != null) {
                    TextbookScreen(categoryId)
                } else {
                    TextbookScreen()
                }
            }
            // Unlike articleId, from is passed straight through as a nullable value instead of
            // switching constructors.
            9 -> ArticleScreen(
                articleId = params["articleId"]?.toInt() ?: throwMissingPlaceholder("articleId", params),
                from = params["from"]
            )
            10 -> {
                val categoryId = params["from"]
                if (categoryId != null) {
                    TutorialLibraryScreen(categoryId)
                } else {
                    TutorialLibraryScreen()
                }
            }
            11 -> {
                // Screen 11 and the fallback both end at MarketRootScreen() when their key is
                // absent; they differ only in forwarding fragment or from.
                val fragmentName = params["fragment"]
                if (fragmentName != null) {
                    MarketRootScreen(fragment = fragmentName)
                } else {
                    MarketRootScreen()
                }
            }
            else -> {
                val categoryId = params["from"]
                if (categoryId != null) {
                    MarketRootScreen(from = categoryId)
                } else {
                    MarketRootScreen()
                }
            }
        }
}
