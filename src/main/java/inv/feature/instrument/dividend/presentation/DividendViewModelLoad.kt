/*
 * Loads dividend entries into the view model and publishes calendar cells. It first posts a
 * loading state, then fetches through useCase. On failure or an empty list it posts that state
 * with a zero total yield. Otherwise it sorts the entries newest first, finds the nearest upcoming
 * payment, builds cells, and trims long lists to a ten-cell window. Finally it posts the cells,
 * the withholding visibility and that payment's rate.
 */
package inv.feature.instrument.dividend.presentation

import decimal.DecimalUtils
import app.dividend.DividendViewModel
import inv.feature.instrument.core.ui.cell.CalendarPaymentCell
import java.math.BigDecimal
import java.time.LocalDateTime
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import app.result2.LoadResult
import dividend.view.DividendViewState

internal suspend fun DividendViewModel.load(id: String) {

    cellsState.value = LoadResult(LoadResult.Loading)

    val item = try {
        Result.success(useCase.load(id))
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that a cancelled coroutine stops here instead of being shown
        // as a load failure.
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    if (item.isFailure) {
        // The non-null assertion holds because isFailure was just checked.
        cellsState.value = LoadResult(LoadResult.Failure(item.exceptionOrNull()!!))
        showTotalYield(BigDecimal.ZERO)
        return
    }

    val dividendData = item.getOrThrow()

    if (dividendData.isEmpty()) {
        cellsState.value = LoadResult(emptyList<CalendarPaymentCell>())
        showTotalYield(BigDecimal.ZERO)
        return
    }

    // The yield column shows only when the resource flag is on and at least one entry has a
    // positive dividendRate.
    val isWithholdingVisible = resources.isWithholdingEnabled() && dividendData.any {
        DecimalUtils.isPositive(it.dividendRate)
    }

    val (sorted, focusedIndex, totalYield) = withContext(analytics.defaultDispatcher) {
        var innerLastIndex = -1

        var innerTotalYield: BigDecimal = BigDecimal.ZERO

        // Sorting ascending and then reversing yields newest first, and the null dates, sorted
        // first, end up last.
        val localList = dividendData
            .sortedWith(DividendDateComparator())
            .asReversed()

        // Future and current dates lead the descending list, so findLast picks the earliest one
        // not in the past. A null date maps to MIN and never matches. With no match, focusedIndex
        // stays -1 and the total yield stays zero.
        val list = localList.findLast {
            (it.listDividendDate ?: LocalDateTime.MIN) >= LocalDateTime.now()
        }

        localList.also {
            if (list != null) {
                innerTotalYield = list.dividendRate
                innerLastIndex = it.indexOf(list)
            }
        }

        Triple(localList, innerLastIndex, innerTotalYield)

    }

    allCells = withContext(analytics.defaultDispatcher) {
        buildList(sorted.size) {
            sorted.forEachIndexed { index, it ->
                val viewState = DividendViewState(
                    hasYield = isWithholdingVisible,
                    isClosestDate = index == focusedIndex,
                    dividendData = it
                )

                // The flag passed to the cell is false for the last cell, the focused cell and the
                // cell just before the focused one.
                val margin = (index == sorted.lastIndex) || (index == focusedIndex) || (index + 1 == focusedIndex)

                add(CalendarPaymentCell(calendarMapper.convert(viewState), !margin))
            }
        }
    }

    // Long lists show only a window of cells starting a few items before the focused one
    val cells = allCells.let {
        if (it.size > 10) {
            // For example, with 20 cells and focusedIndex 8, tailCount is 3 and headCount is 13.
            // Cells 3 to 12 are shown, countEvent gets 3 and positionEvent gets 7.
            tailCount = (if (focusedIndex < 0) 0 else focusedIndex - 5).coerceAtLeast(0)
            headCount = if (tailCount + 10 < it.size) tailCount + 10 else it.size
            isShowingTail = tailCount > 0
            isShowingHead = headCount < it.size
            if (isShowingTail) countEvent.value = tailCount
            if (isShowingHead) positionEvent.value = it.size - headCount
            it.subList(tailCount, headCount)
        } else {
            it
        }
    }

    cellsState.value = LoadResult(cells)

    visibilityEvent.value = isWithholdingVisible

    showTotalYield(totalYield)
}

private fun DividendViewModel.showTotalYield(sum: BigDecimal) = DividendViewModel.postFormattedSum(this, sum)
