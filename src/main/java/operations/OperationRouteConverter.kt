/*
 * Turns deeplink parameters into a navigation screen object, choosing the screen by the screenType
 * given at construction. Each branch reads its keys from the data map. Required keys that are
 * absent go to throwMissingPlaceholder, while optional ones are tracked in a Kotlin
 * default-arguments mask. When every optional key is present, the screen constructor is called
 * directly. Otherwise the mask-taking constructor is found by reflection, so absent parameters get
 * their declared defaults rather than null.
 */
package operations

import inv.library.navigation.deeplink.throwMissingPlaceholder
import app.deeplink.DeeplinkConverter
import inv.core.instruments.InstrumentGrowFall
import inv.feature.dcm.initial.info.api.presentation.DrariRioScreen
import inv.feature.history.impl.presentation.navigation.RootHistoryScreen
import inv.feature.nontrade.api.presentation.navigation.BririTiaProxyNavigationScreen
import inv.feature.promotions.api.presentation.navigation.PromotionScreen
import inv.feature.tutorials.api.presentation.navigation.TestScreen
import inv.feature.tutorials.article.presentation.navigation.ArticleListScreen
import inv.feature.unqualtesting.api.presentation.navigation.WelsaRiaProxyNavigationScreen
import inv.network.entity.agreement.Agreement
import inv.network.entity.enums.BondType
import kotlin.jvm.internal.DefaultConstructorMarker
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen

/**
 * screenType selects the branch in convert: 0 to 6 are fixed screens, and any other value,
 * negatives included, builds the market screen.
 */
class OperationRouteConverter(
    val screenType: Int,
) : DeeplinkConverter {

    // Set bits in a mask mark constructor parameters that take their default values;
    // partial masks go through the synthetic default-arguments constructor.
    override fun convert(data: Map<String, String?>): Any {
        return when (screenType) {
            0 -> {
                DrariRioScreen
            }

            1 -> {
                // Bit 0 stands for destination and bit 1 for operationId; -2 marks destination as
                // given and every later parameter as defaulted.
                var mask = -2
                val destination = data["destination"] as String?
                if (destination == null) {
                    // Without destination every bit is set, so destination too takes its default
                    // in the reflective call.
                    mask = -1
                }
                val operationId = data["operationId"] as String?
                if (operationId != null) {
                    mask = mask and 2.inv()
                }
                // -4 clears bits 0 and 1, which happens only when both keys are present, so
                // destination is non-null under the !! here. With destination only the mask is -2,
                // and with operationId only it is -3; both of those go the reflective way.
                if (mask == -4) {
                    RootHistoryScreen(
                        destination = destination!!,
                        operationId = operationId
                    )
                } else {
                    // The type list must match the mask-taking constructor exactly: four real
                    // parameters, then the mask and the marker. null and 0 fill the third and
                    // fourth parameters, whose bits stay set, so their defaults apply.
                    RootHistoryScreen::class.java
                        .getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            Agreement::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            DefaultConstructorMarker::class.java
                        )
                        .newInstance(destination, operationId, null, 0, mask, null)
                }
            }

            2 -> {
                // operationType is required, and its absence is handed to throwMissingPlaceholder
                // with the key and the whole map.
                BririTiaProxyNavigationScreen(
                    operationType = data["operationType"] as String?
                        ?: throwMissingPlaceholder("operationType", data)
                )
            }

            3 -> {
                // type and action are required, and a missing one is reported under the key name
                // held in the companion object.
                val type = data["type"] as String?
                    ?: throwMissingPlaceholder(PROMOTION_TYPE, data)
                val action = data["action"] as String?
                    ?: throwMissingPlaceholder(PROMOTION_ACTION, data)
                // from is bit 2, and -5 is every bit set except bit 2. With from absent the mask
                // stays -1, so the reflective call lets from take its default.
                var mask = -1
                val from = data["from"] as String?
                if (from != null) {
                    mask = -5
                }
                if (mask == -5) {
                    PromotionScreen(
                        type = type,
                        action = action,
                        from = from,
                    )
                } else {
                    PromotionScreen::class.java
                        .getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            DefaultConstructorMarker::class.java
                        )
                        .newInstance(type, action, from, mask, null)
                }
            }

            4 -> {
                // Bits 0, 1 and 2 stand for testId, tag and from, and -2 starts with testId
                // counted as given.
                var mask = -2
                // An absent key gives null, while a non-numeric value makes toInt throw
                // NumberFormatException.
                val testId = data["testId"]?.let { (it as String).toInt() }
                if (testId == null) {
                    mask = -1
                }
                val tag = data["tag"] as String?
                if (tag != null) {
                    mask = mask and 2.inv()
                }
                val from = data["from"] as String?
                if (from != null) {
                    mask = mask and 4.inv()
                }
                // -8 has the low three bits clear, reached only when all three keys are present.
                // For example, testId 5 and from without tag gives -2 and not 4, which is -6, so
                // tag takes its default.
                if (mask == -8) {
                    TestScreen(
                        testId,
                        tag,
                        from = from,
                    )
                } else {
                    // Int::class.javaObjectType matches the nullable testId parameter, while the
                    // mask uses the primitive int.
                    TestScreen::class.java
                        .getDeclaredConstructor(
                            Int::class.javaObjectType,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            DefaultConstructorMarker::class.java
                        )
                        .newInstance(testId, tag, from, mask, null)
                }
            }

            5 -> {
                ArticleListScreen(from = data["from"] as String?)
            }

            6 -> {
                WelsaRiaProxyNavigationScreen()
            }


            else -> {
                // The keys main_type, classcode, ticker and from fill parameters 10, 11, 12 and 17
                // of the market screen, so their bits are 0x400, 0x800, 0x1000 and 0x20000. -1025
                // is every bit except 0x400.
                var mask = -1
                val mainType = data["main_type"] as String?
                if (mainType != null) {
                    mask = -1025
                }
                val classCode = data["classcode"] as String?
                if (classCode != null) {
                    mask = mask and 0x800.inv()
                }
                val ticker = data["ticker"] as String?
                if (ticker != null) {
                    mask = mask and 0x1000.inv()
                }
                val from = data["from"] as String?
                if (from != null) {
                    mask = mask and 0x20000.inv()
                }
                // -138241 is the complement of 0x400 + 0x800 + 0x1000 + 0x20000 = 138240, reached
                // only when all four keys are present.
                if (mask == -138241) {
                    MarketRootScreen(
                        mainType = mainType,
                        classcode = classCode,
                        ticker = ticker,
                        from = from
                    )
                } else {
                    // Twenty-one real parameters come before the mask. The nulls, false, 0L and 0f
                    // fill positions whose bits stay set, so their declared defaults are used
                    // instead. For example, with only ticker present the mask is -4097.
                    MarketRootScreen::class.java
                        .getDeclaredConstructor(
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
                        .newInstance(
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
                            0f,
                            null,
                            from,
                            null,
                            false,
                            false,
                            mask,
                            null
                        )
                }
            }
        }
    }

    /**
     * These are the key names reported to throwMissingPlaceholder in the promotion branch, and
     * they equal the literal keys read there.
     */
    private companion object {

        const val PROMOTION_TYPE = "type"

        const val PROMOTION_ACTION = "action"
    }

}
