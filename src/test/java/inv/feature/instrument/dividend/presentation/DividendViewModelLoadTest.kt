package inv.feature.instrument.dividend.presentation

import android.app.Application
import app.analytics11.SectionVisibility
import app.coroutines.DefaultDispatcherProvider
import app.dividend.DividendViewModel
import app.instrument4.DividendData2
import app.query.ItemLoader
import app.remote.TextResolver
import calendar.CalendarMapper
import featureflags.FeatureFlag
import inv.feature.instrument.core.domain.model.InstrumentScreenSection
import java.math.BigDecimal
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import inv.feature.instrument.dividend.presentation.model.LotOfList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import readyportfoliosimpl.ReadyPortfoliosCheckerImpl

/**
 * The window of a long dividend list (more than ten) runs from five before the coming dividend;
 * where it reaches the list's end it shows the last (oldest) cell, and where it stops one short
 * the label below counts that one cell.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DividendViewModelLoadTest {

    @Test
    fun theWindowShowsOrCountsTheOldestDividend() {
        // 8 coming and 4 past: the coming one is cell 7, the window 2..11 reaches the end.
        val toEnd = load(8, 4)
        assertEquals(toEnd.allCells.subList(2, 12), toEnd.cellsState.value.data)
        assertEquals(null, toEnd.positionEvent.value)
        // 7 coming and 5 past: the coming one is cell 6, the window 1..10 leaves cell 11 below it.
        val oneShort = load(7, 5)
        assertEquals(oneShort.allCells.subList(1, 11), oneShort.cellsState.value.data)
        assertEquals(1, oneShort.positionEvent.value)
        // The label above opens the list from its start up to the window's end, still hiding cell 11.
        oneShort.applyListFilter(LotOfList.PREFIX)
        assertEquals(oneShort.allCells.subList(0, 11), oneShort.cellsState.value.data)
    }

    private fun load(coming: Int, past: Int): DividendViewModel {
        val now = LocalDateTime.now()
        val dividends = (1..coming).map { now.plusYears(it.toLong()) } + (1..past).map { now.minusYears(it.toLong()) }
        val texts = object : TextResolver {
            override fun accept(flag: FeatureFlag, value: Boolean) = false
            override fun combine(existingText: String, newText: String): String? = null
            override fun replaceWith(text: String, flag: FeatureFlag, value: String) = text
        }
        val sections = object : SectionVisibility {
            override fun isSectionVisible(section: InstrumentScreenSection) = true
            override fun getSectionStates() = MutableStateFlow(false)
        }
        val viewModel = DividendViewModel(
            ItemLoader { _ -> dividends.map { DividendData2(it, BigDecimal.ONE, BigDecimal.TEN, "RUB") } },
            ReadyPortfoliosCheckerImpl(texts), CalendarMapper(RuntimeEnvironment.getApplication()),
            DefaultDispatcherProvider(), sections
        )
        runBlocking { viewModel.load("SBER") }
        return viewModel
    }
}
