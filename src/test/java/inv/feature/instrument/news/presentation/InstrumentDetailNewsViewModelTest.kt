package inv.feature.instrument.news.presentation

import app.instrument.news.InstrumentNewsMainEventsKey
import app.research4.ResearchDefaults
import feed.api.MainEventsApi
import feedcore.FeedCoreFeatureInfo
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.network.NetworkTransport
import inv.feature.feed.core.impl.data.InstrumentIssuerAndSectorQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import inv.feature.feed.core.impl.data.model.MainEventsBodyDto
import inv.feature.feed.core.impl.data.model.MainEventsResponseDto
import inv.feature.feed.core.impl.data.model.MainEventsResponseDto.EventDto
import inv.feature.instrument.news.di.InstrumentNewsFeatureImpl
import inv.feature.instrument.news.presentation.state.InstrumentNewsState
import inv.library.pagingsource.SingleSource
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * The instrument's news tab (job E4), through the news feature's scope with only the main events
 * api replaced: the tab asks for the issuer's events and shows their titles, newest first, with
 * their sectors, and no more to load once the server has none left.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class InstrumentDetailNewsViewModelTest {

    @Test
    fun theIssuersEventsShowAsNews() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), InstrumentNewsFeatureImpl).scope
        val requests = mutableListOf<MainEventsBodyDto>()
        fun event(id: Long, title: String, time: Long, topic: Int) = EventDto(id, null, listOf(5), null,
            EventDto.StoryDataDto("Интерфакс", null, null, "ifx$id", null, "", "", "", "", "Интерфакс", null, title, "news"),
            time, listOf(EventDto.TopicDto(topic, "Тема")))
        val events = listOf(event(2, "Сбербанк отчитался", 1716200000, 1), event(1, "Мнение аналитика", 1716100000, 10))
        // The feed core's scope, which the news feature lists, holds the events repository.
        val feedCore = CommonUtils2.getOrCreateScope(GlobalContext.get(), FeedCoreFeatureInfo).scope
        feedCore.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MainEventsApi::class.java)) { _, method, args ->
            when (method.name) {
                "loadMainEvents" -> {
                    // Each page holds the events up to its end time that it doesn't exclude.
                    val body = args[0] as MainEventsBodyDto
                    requests += body
                    MainEventsResponseDto(emptyList(), events.filter {
                        it.timeHappened <= (body.endTime ?: Long.MAX_VALUE) && it.id !in body.exclude
                    }.take(body.limit))
                }
                else -> error("unexpected call ${method.name}")
            }
        } as MainEventsApi)
        val settings = InstrumentIssuerAndSectorQuery.Data(emptyList(),
            InstrumentIssuerAndSectorQuery.Dictionaries2(listOf(InstrumentIssuerAndSectorQuery.Sector2("5", "Финансы"))))
        feedCore.declare(ApolloClient.Builder().networkTransport(object : NetworkTransport {
            @Suppress("UNCHECKED_CAST")
            override fun <D : Operation.Data> execute(request: ApolloRequest<D>): Flow<ApolloResponse<D>> =
                flowOf(ApolloResponse.Builder(request.operation, request.requestUuid, settings as D).build())
            override fun dispose() {}
        }).build())
        val viewModel = scope.get<InstrumentDetailNewsViewModel>()

        // As the tab does for an instrument with an issuer.
        viewModel.instrumentCode = "ISS1"
        viewModel.newsRepository.currentSource = SingleSource(viewModel.newsRepository.mainEventsSource,
            InstrumentNewsMainEventsKey(15, null, emptyList(), ResearchDefaults.currencyCodes, emptyList(), emptyList(), listOf("ISS1")))
        viewModel.refresh()
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            if (viewModel.state.value.state != InstrumentNewsState.InitialLoadingState) break
            Thread.sleep(20)
        }
        val shown = viewModel.state.value
        (shown.state as? InstrumentNewsState.ErrorState)?.let { throw it.error }
        assertEquals(InstrumentNewsState.InitedState(true), shown.state)
        assertEquals(listOf("Сбербанк отчитался", "Мнение аналитика"), shown.data.data.map { it.title.toString() })
        assertEquals(listOf(false, true), shown.data.data.map { it.isComment })
        assertEquals(listOf("Финансы"), shown.data.data.first().sectors.map { it.name })
        assertEquals(listOf("ISS1") to 15, requests.first().companyIds to requests.first().limit)
    }
}
