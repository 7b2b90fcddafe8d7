/*
 * Maps deep-link params to the screen chosen by the converter's type. Required params must be
 * present and parseable, and a single optional param picks a constructor overload. Screens with
 * several optional params are built from a mask of the supplied params. The story pager and market
 * root screens use their plain constructors only when every mask-tracked param is present.
 */
package feed

import inv.library.navigation.deeplink.throwMissingPlaceholder
import app.deeplink.DeeplinkConverter
import inv.core.instruments.InstrumentGrowFall
import inv.feature.feed.composite.api.presentation.navigation.FeedCompositePublicationScreen
import inv.feature.help.faq.api.presentation.navigation.HelpFaqCategoryQuestionsScreen
import inv.feature.help.impl.presentation.navigation.HelpAppAboutScreen
import inv.feature.notification.feed.api.presentation.navigation.CyvoNiaScreen
import inv.feature.profile.api.presentation.navigation.ProfileProxyNavigationScreen
import inv.feature.profile.impl.presentation.navigation.ProfileTariffInfoScreen
import inv.feature.stories.api.presentation.navigation.StoryPagerScreen
import inv.feature.tutorials.api.presentation.navigation.CoursesScreen
import inv.network.entity.enums.BondType
import kotlin.jvm.internal.DefaultConstructorMarker
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen
import share.app.navigation.TutorialsScreen

internal class PublicationRouteConverter(private val type: Int) : DeeplinkConverter {
    override fun convert(params: Map<String, String>): Any = when (type) {
        0 -> {
            // The publication id stays a string, so nothing is parsed; the NullPointerException
            // ends conversion if throwMissingPlaceholder returns.
            val publicationId = params["id"] ?: run {
                throwMissingPlaceholder("id", params)
                throw NullPointerException()
            }
            params["from"]?.let { FeedCompositePublicationScreen(publicationId, it) } ?: FeedCompositePublicationScreen(publicationId)
        }
        1 -> {
            // categoryId must parse as an Int, otherwise toInt throws NumberFormatException.
            val categoryId = (params["categoryId"] ?: run {
                throwMissingPlaceholder("categoryId", params)
                throw NullPointerException()
            }).toInt()
            HelpFaqCategoryQuestionsScreen(categoryId)
        }
        2 -> HelpAppAboutScreen
        3 -> params["from"]?.let { CyvoNiaScreen(it) } ?: CyvoNiaScreen()
        4 -> ProfileProxyNavigationScreen()
        5 -> {
            val tariffCode = params["tariffCode"] ?: run {
                throwMissingPlaceholder("tariffCode", params)
                throw NullPointerException()
            }
            ProfileTariffInfoScreen(tariffCode)
        }
        6 -> {
            // Bits cleared in the mask mark constructor arguments that were supplied; set bits use their defaults
            val from = params["from"]
            // from is the second constructor parameter, so its bit is 1: clearing it turns -1 into
            // -3.
            var mask = if (from != null) -3 else -1
            // campaignId (bit 2) and creativeId (bit 3) are parsed with toInt, so a non-numeric
            // value throws NumberFormatException rather than leaving the bit set.
            val campaignId = params["campaignId"]?.toInt()
            if (campaignId != null) {
                mask = mask and 4.inv()
            }
            val creativeId = params["creativeId"]?.toInt()
            if (creativeId != null) {
                mask = mask and 8.inv()
            }
            val placeName = params["placeName"]
            if (placeName != null) {
                // placeName is bit 4; the first parameter, a TutorialsScreen, is never supplied,
                // so bit 0 always stays set.
                mask = mask and 0x10.inv()
            }

            // -31 is -1 with bits 1 to 4 (2 + 4 + 8 + 16 = 30) cleared, so it holds only when all
            // four params are present, which is what makes the !! calls below succeed.
            if (mask == -31) {
                StoryPagerScreen(
                    from = from!!,
                    campaignId = campaignId!!,
                    creativeId = creativeId!!,
                    placeName = placeName!!
                )
            } else {
                // Any other combination goes through the constructor taking the mask and a
                // DefaultConstructorMarker. For example, from and placeName alone give -1 & ~2 &
                // ~16 = -19, so campaignId and creativeId take their defaults.
                StoryPagerScreen::class.java.getDeclaredConstructor(
                    TutorialsScreen::class.java,
                    String::class.java,
                    Int::class.java,
                    Int::class.java,
                    String::class.java,
                    Int::class.java,
                    DefaultConstructorMarker::class.java
                ).newInstance(null, from, campaignId ?: 0, creativeId ?: 0, placeName, mask, null)
            }
        }
        7 -> params["from"]?.let { CoursesScreen(from = it) } ?: CoursesScreen()
        else -> {
            // Bits cleared in the mask mark constructor arguments that were supplied; set bits use their defaults
            val tradeItem = params["tradeItem"]
            // tradeItem is the sixth parameter, bit 5, turning -1 into -33. The checks below clear
            // bits 9, 11, 12, 13, 14, 15, 16 and 17 for transactionType, classcode, ticker,
            // order_type, lots_count, sum, limitPrice and from, matching their slots in the
            // reflective call.
            var mask = if (tradeItem != null) -33 else -1
            val transactionType = params["transactionType"]
            if (transactionType != null) {
                mask = mask and 0x200.inv()
            }
            val classCode = params["classcode"]
            if (classCode != null) {
                mask = mask and 0x800.inv()
            }
            val ticker = params["ticker"]
            if (ticker != null) {
                mask = mask and 0x1000.inv()
            }
            val orderType = params["order_type"]
            if (orderType != null) {
                mask = mask and 0x2000.inv()
            }
            // lots_count and sum are parsed with toLong and toFloat, which throw
            // NumberFormatException on text that isn't a number.
            val lotsCount = params["lots_count"]?.toLong()
            if (lotsCount != null) {
                mask = mask and 0x4000.inv()
            }
            val sum = params["sum"]?.toFloat()
            if (sum != null) {
                mask = mask and 0x8000.inv()
            }
            val limitPrice = params["limitPrice"]
            if (limitPrice != null) {
                mask = mask and 0x10000.inv()
            }
            val from = params["from"]
            if (from != null) {
                mask = mask and 0x20000.inv()
            }

            // The nine cleared bits add up to 260640, and ~260640 is -260641. So the
            // named-argument constructor runs only when all nine params are present, which is why
            // lotsCount and sum can be unwrapped with !!.
            if (mask == -260641) {
                MarketRootScreen(
                    tradeItem = tradeItem,
                    transactionType = transactionType,
                    classcode = classCode,
                    ticker = ticker,
                    orderType = orderType,
                    lotsCount = lotsCount!!,
                    sum = sum!!,
                    limitPrice = limitPrice,
                    from = from
                )
            } else {
                // For a partial set, such as only ticker and from, the mask is ~(0x1000 | 0x20000)
                // = -135169, and every parameter whose bit remains set takes its default,
                // lotsCount and sum included.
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
                    null, null, null, false, null, tradeItem, null, null, null, transactionType,
                    null, classCode, ticker, orderType, lotsCount ?: 0L, sum ?: 0.0f, limitPrice, from, null,
                    false, false, mask, null
                )
            }
        }
    }
}
