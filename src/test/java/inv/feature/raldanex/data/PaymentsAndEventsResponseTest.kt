package inv.feature.raldanex.data

import app.format3.PathResolver
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import inv.feature.raldanex.di.RaldaNexFeatureImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import qualifier.CorpPayoutsQualifier
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * The payouts calendar's answer (job J4) as the server sends it, read through the payouts
 * feature's own Moshi, the one its api reads with.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class PaymentsAndEventsResponseTest {

    /**
     * A payout's logo path comes out on the environment's base path, an answer without banners has
     * none, and one without its page is refused.
     */
    @Test
    fun theCalendarAnswerIsReadFromItsJson() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), RaldaNexFeatureImpl).scope
        val adapter = scope.get<Moshi>(named<CorpPayoutsQualifier>()).adapter(PaymentsAndEventsResponse::class.java)
        val title = """"title":{"title":"Выплаты и события"}"""
        val payout = """{"corporateActionType":"Дивиденды","logoUrlSmall":"logos/sber.png",""" +
            """"paymentField":{"value":"+ 1 200 ₽","params":{"color":"green"}},"securityName":"Сбербанк",""" +
            """"isin":"RU0009029540","totalSecuritiesQuantity":{"value":"35 шт."}}"""
        val read = adapter.fromJson("""{"eventsSection":{"events":[{"date":"15 мая","melteNorCards":[$payout]}],""" +
            """"title":"События"},"page":{"page":2,"totalPages":3},$title}""")!!
        val basePath = scope.get<PathResolver>().basePath
        assertEquals(true, basePath.startsWith("http"))
        assertEquals(basePath + "logos/sber.png", read.eventsSection!!.events.single().securities.single().logoUrlSmall)
        assertEquals(emptyList<BannerResponse>(), read.banners)
        assertEquals(PageResponse(2, 3), read.page)
        assertEquals("Выплаты и события", read.title.title)
        val refused = runCatching { adapter.fromJson("""{$title}""") }.exceptionOrNull()
        assertEquals(JsonDataException::class.java, refused?.javaClass)
    }
}
