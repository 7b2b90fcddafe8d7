/*
 * Maps the screen id given at construction to one navigation screen, built from the deeplink's
 * string arguments on each convert call. Missing required keys are reported through
 * throwMissingPlaceholder, and enum-valued arguments are parsed by constant name. Any id outside 0
 * to 8 falls through to the market root screen.
 */
package news

import inv.library.navigation.deeplink.throwMissingPlaceholder
import app.deeplink.DeeplinkConverter
import inv.feature.bpi.api.presentation.navigation.BpiEntryScreen
import inv.feature.corpactionsreports.api.presentation.VelnoTroReportsMainScreen
import inv.feature.feed.composite.api.presentation.navigation.FeedCompositeFavoritePublicationsScreen
import inv.feature.feed.main.api.navigation.NewsNavProxyScreen
import inv.feature.inappupdate.api.presentation.navigation.InAppUpdateInfoScreen
import inv.feature.infoservice.sollevel.api.presentation.navigation.RegularNavigationScreen
import inv.feature.infoservice.sollevel.impl.presentation.fragment.SolleVelAlertDialogScreen
import inv.feature.techcollection.api.presentation.navigation.TechCollectionScreen
import inv.feature.tutorials.api.presentation.navigation.dialog.LessonTermDialogScreen
import inv.network.entity.enums.BondType
import inv.util.result.CodeState
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen

/**
 * Builds a screen from deeplink arguments; an absent optional argument keeps the constructor default.
 */
class NewsRouteConverter(
    private val screenId: Int
) : DeeplinkConverter {
    /**
     * Ids 0, 1 and 3 ignore the arguments; 0 and 1 return an existing instance rather than
     * building a new object.
     */
    override fun convert(arguments: Map<String, String?>): Any =
        when (screenId) {
            0 -> BpiEntryScreen.instance
            1 -> VelnoTroReportsMainScreen
            2 -> arguments["from"]?.let {
                FeedCompositeFavoritePublicationsScreen(from = it)
            } ?: FeedCompositeFavoritePublicationsScreen()

            3 -> NewsNavProxyScreen()
            // String.toBoolean is true only for "true" in any letter case, so "1" or "yes" passes
            // manualUpdate = false instead of leaving the default.
            4 -> arguments["manualUpdate"]?.let {
                InAppUpdateInfoScreen(manualUpdate = it.toBoolean())
            } ?: InAppUpdateInfoScreen()

            5 -> {
                // id is required and is checked before from is read; a null value stored under the
                // key counts as missing, the same as an absent key.
                val id = requireNotNull(arguments["id"]) { throwMissingPlaceholder("id", arguments) }
                arguments["from"]?.let {
                    RegularNavigationScreen(id = id, from = it)
                } ?: RegularNavigationScreen(id = id)
            }

            // valueOf throws IllegalArgumentException when code is present but names no CodeState
            // constant, which is a separate failure from the missing-key path.
            6 -> SolleVelAlertDialogScreen(
                code = arguments["code"]?.let {
                    CodeState.valueOf(it)
                } ?: throwMissingPlaceholder("code", arguments)
            )

            // Both keys are optional and independent, so each of the four present/absent
            // combinations picks the constructor that keeps the defaults for the rest.
            7 -> {
                val type = arguments["type"]
                val from = arguments["from"]
                when {
                    type != null && from != null -> TechCollectionScreen(type = type, from = from)
                    type != null -> TechCollectionScreen(type = type)
                    from != null -> TechCollectionScreen(from = from)
                    else -> TechCollectionScreen()
                }
            }

            // Both dialog texts are required; dialogTitle is checked first, so when both are
            // missing, only dialogTitle is reported.
            8 -> LessonTermDialogScreen(
                dialogTitle = requireNotNull(arguments["dialogTitle"]) {
                    throwMissingPlaceholder(
                        "dialogTitle",
                        arguments
                    )
                },
                dialogDescription = requireNotNull(arguments["dialogDescription"]) {
                    throwMissingPlaceholder(
                        "dialogDescription",
                        arguments
                    )
                }
            )

            else -> arguments["bondType"]?.let {
                // bondType is optional, but when present it must match a BondType constant name
                // exactly, or valueOf throws.
                MarketRootScreen(BondType.valueOf(it))
            } ?: MarketRootScreen()
        }
}
