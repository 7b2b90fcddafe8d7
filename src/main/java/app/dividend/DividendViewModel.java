/*
 * Holds the dividend payment cells for a screen and publishes a filtered view of them on a state
 * flow, plus formatted sum text as one-shot events. applyListFilter reads allCells together with
 * the head and tail flags and counts. One branch keeps the first headCount cells, the other drops
 * the first tailCount cells, and each branch turns off the opposite flag. The chosen list is
 * wrapped as a LoadResult and set on cellsState, which the public cells field points to. The
 * constructor also builds actionAvailability for the dividend section from the section states of
 * dataSource.
 */
package app.dividend;

import androidx.lifecycle.ViewModel;

import app.analytics11.SectionVisibility;
import app.coroutines.DispatcherProvider;
import app.query.ItemLoader;
import app.result2.LoadResult;
import portfolios.ReadyPortfoliosChecker;
import calendar.CalendarMapper;
import unnamed.CommonUtils2;

import inv.core.android.livedata.SingleLiveEvent;
import inv.feature.instrument.core.domain.model.InstrumentScreenSection;
import inv.feature.instrument.core.ui.cell.CalendarPaymentCell;
import inv.feature.instrument.data.api.domain.AnyActionAvailableFlow;
import inv.feature.instrument.dividend.presentation.model.LotOfList;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

import decimals.DecimalUtils;

public final class DividendViewModel extends ViewModel {

    public final ItemLoader useCase;
    public final ReadyPortfoliosChecker resources;
    public final CalendarMapper calendarMapper;
    public final DispatcherProvider analytics;
    public final SectionVisibility dataSource;

    /**
     * Full unfiltered list; applyListFilter may publish this same list object, not a copy, when
     * the relevant flag is off.
     */
    public List<CalendarPaymentCell> allCells = new ArrayList<>();

    public final MutableStateFlow<LoadResult<List<CalendarPaymentCell>>> cellsState = CommonUtils2.createEmptyStateFlow();
    /**
     * This and the other paired fields below are the same objects as the ones just above them, so
     * whatever is set or posted on the first of a pair is what observers of the second see.
     */
    public final MutableStateFlow<LoadResult<List<CalendarPaymentCell>>> cells = cellsState;

    public final SingleLiveEvent<String> formattedSumEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> formattedSum = formattedSumEvent;

    public final SingleLiveEvent<Boolean> visibilityEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> visibility = visibilityEvent;

    public final SingleLiveEvent<Integer> countEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Integer> count = countEvent;

    public final SingleLiveEvent<Integer> positionEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Integer> position = positionEvent;

    public Job loadJob;

    public final AnyActionAvailableFlow actionAvailability;

    /**
     * headCount must not be negative, and tailCount must not exceed allCells.size(), or Kotlin's
     * take or takeLast throws IllegalArgumentException.
     */
    public int headCount;
    public int tailCount;

    /**
     * Each branch of applyListFilter clears the other flag, so after any call at most one of these
     * is still true.
     */
    public boolean isShowingHead;
    public boolean isShowingTail;

    public DividendViewModel(ItemLoader useCase, ReadyPortfoliosChecker resources, CalendarMapper calendarMapper, DispatcherProvider analytics, SectionVisibility dataSource) {
        this.useCase = useCase;
        this.resources = resources;
        this.calendarMapper = calendarMapper;
        this.analytics = analytics;
        this.dataSource = dataSource;

        // actionAvailability is built once here from the section-state flow of dataSource, keyed
        // to the dividend section.
        InstrumentScreenSection section = InstrumentScreenSection.DIVIDEND;
        MutableStateFlow flow = dataSource.getSectionStates();

        actionAvailability = new AnyActionAvailableFlow(flow, dataSource, section);
    }

    /**
     * Posts the sum as text, or an empty string when DecimalUtils.isValid rejects it. The value
     * passes through stripTrailingZeros and doubleValue, so digits beyond double precision are
     * lost. NumberFormat's default keeps at most three fraction digits, so 1234.5670 becomes
     * 1234.567, shown with ru-RU grouping and a decimal comma.
     */
    public static final void postFormattedSum(DividendViewModel viewModel, BigDecimal decimal) {
        String formatted = DecimalUtils.isValid(decimal) ? NumberFormat.getNumberInstance(new Locale("ru", "RU"))
                .format(decimal.stripTrailingZeros().doubleValue()) : "";

        viewModel.formattedSumEvent.postValue(formatted);
    }

    public final void applyListFilter(LotOfList lotOfList) {
        List filtered;
        // Branches on the enum's ordinal, and any ordinal other than 0 or 1 throws
        // NoWhenBranchMatchedException.
        switch (lotOfList.ordinal()) {
            case 1:
                isShowingHead = false;
                if (isShowingTail) {
                    // takeLast of size minus tailCount drops the first tailCount cells: with 10
                    // cells and tailCount 3 it keeps the last 7.
                    filtered = CollectionsKt.takeLast(allCells, allCells.size() - tailCount);
                } else {
                    filtered = allCells;
                }
                break;
            case 0:
                isShowingTail = false;
                if (isShowingHead) {
                    // Keeps the cells before headCount (the window's end), e.g. headCount 4 keeps
                    // the first 4, so the label below still counts the cells it hides.
                    filtered = CollectionsKt.take(allCells, headCount);
                } else {
                    filtered = allCells;
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // The list becomes a LoadResult by reading the current value of a temporary flow from
        // CommonUtils2.createStateFlow; only that value is kept.
        LoadResult<List<CalendarPaymentCell>> result = CommonUtils2.<List<CalendarPaymentCell>>createStateFlow(filtered).getValue();
        // StateFlow skips values equal to the current one, so re-applying an unchanged filter
        // emits nothing to collectors.
        cellsState.setValue(result);
    }

    /** Shows the payments before the window: the list from its start. */
    public final void showNextPays() {
        applyListFilter(LotOfList.PREFIX);
    }

    /** Shows the payments after the window: the list up to its end. */
    public final void showPreviousPays() {
        applyListFilter(LotOfList.POSTFIX);
    }
}
