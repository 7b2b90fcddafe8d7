package app.navigation.deeplink

import android.net.Uri
import inv.feature.ipo.info.impl.presentation.navigation.IpoDetailScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen
import ru.melrano.sberinvestor.navigation.NavigationUnit

/**
 * A link opened from outside: the router matches it against the route tables and hands back the
 * screen that its converter builds, with path and query placeholders filled in.
 */
@RunWith(RobolectricTestRunner::class)
class DeeplinkRouterTest {

    private val router = DeeplinkRouter()

    @Test
    fun opensTheScreenThatTheLinkNames() {
        val unit = router.resolve(Uri.parse("brokerapp://ipospo/instrument/IPO-7"))
        assertEquals(IpoDetailScreen(ipoId = "IPO-7"), (unit as NavigationUnit.Screen).screen)
    }

    @Test
    fun fillsQueryPlaceholdersAndDropsMissingOnes() {
        val withFrom = router.resolve(Uri.parse("brokerapp://market?from=push")) as NavigationUnit.Screen
        assertEquals("push", (withFrom.screen as MarketRootScreen).from)
        val withoutFrom = router.resolve(Uri.parse("brokerapp://market")) as NavigationUnit.Screen
        assertEquals(MarketRootScreen().from, (withoutFrom.screen as MarketRootScreen).from)
    }

    @Test(expected = IllegalArgumentException::class)
    fun refusesALinkWithNoRoute() {
        router.resolve(Uri.parse("brokerapp://nowhere/at/all"))
    }
}
