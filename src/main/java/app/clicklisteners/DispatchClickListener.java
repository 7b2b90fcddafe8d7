package app.clicklisteners;

import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaStartFragment;
import app.links.ExternalLinkOpener;
import android.view.View;
import app.efs.binding.ResourceSelectWidget;

import bpif.ui.BannerViewHolder;

import inv.library.composite.cell.CompositeHeaderCell;
import ru.pellalor.nova.components.calendar.VerticalCalendarRecyclerAdapter;
import ui.calendarpicker.DateSelectableView;
import kotlin.jvm.functions.Function1;
import inv.feature.qualeno.api.presentation.cell.ExpertBuyCell;
import inv.feature.tradeoperations.impl.presentation.cells.InvestmentVolumeSumCell;
import navigation.FragmentNavigation;
import inv.feature.tutorials.impl.presentation.fragment.course.CourseListFragment;
import inv.feature.tutorials.library.impl.presentation.fragment.FavoriteListFragment;
import inv.media.gallery.presentation.internal.GalleryFragment;
import ru.melrano.sberinvestor.market.view.favorites.InstrumentFavoriteListFragment;

/**
 * Routes clicks for many unrelated screens through one listener type. The index fixes both the
 * action and the runtime type expected of target, and a mismatched pair fails with
 * ClassCastException only when the view is clicked. Branches 11 (the composite header's action)
 * and 14 (a day of the vertical calendar), 9 (the test start screen's about-repo row), 0 (the expert cell's third item), 2 (the volume sum cell's mode switch), 4, 6, 12 and 21 (back from
 * the course list, the favorites, the gallery and the favorite instruments), 15, 17 (the resource field's list) and the BannerViewHolder default (its close button, 23)
 * are here; the other branches wait, unchanged, in wip/src/main/java/app/clicklisteners/DispatchClickListenerOutlines.java
 * for their screens.
 */
public final class DispatchClickListener implements View.OnClickListener {

    public final Object target;
    // Selects which click action is performed on the target.
    public final int index;

    public DispatchClickListener(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String empty = "";
        switch (this.index) {
            case 0: {
                // This opens item 2 of the expert cell; ExpertBuyClickListener covers items 0 and
                // 9.
                ExpertBuyCell cell = (ExpertBuyCell) this.target;
                cell.onItemClick.invoke(cell.items.get(2));
                return;
            }
            case 2:
                ((InvestmentVolumeSumCell) this.target).onSwitchClick.invoke();
                return;
            case 4:
                FragmentNavigation.navigateBack(FragmentNavigation.getNavigator((CourseListFragment) this.target));
                return;
            case 6:
                FragmentNavigation.navigateBack(FragmentNavigation.getNavigator((FavoriteListFragment) this.target));
                return;
            case 9: {
                WelsaRiaStartFragment fragment = (WelsaRiaStartFragment) this.target;
                String link = fragment.getViewModel().tracker.getLink("aboutRepoLink");
                // openLink always receives a non-null string, so a missing link is passed as empty
                // rather than null.
                ExternalLinkOpener.INSTANCE.openLink(fragment, link != null ? link : "");
                return;
            }
            case 11: {
                CompositeHeaderCell cell = (CompositeHeaderCell) this.target;
                // The LEGACY_CLICK event goes out before the header's own listener runs.
                cell.onLegacyClick(view, null);
                View.OnClickListener listener = cell.getClickListener();
                if (listener != null) {
                    listener.onClick(view);
                }
                return;
            }
            case 12:
                FragmentNavigation.navigateBack(FragmentNavigation.getNavigator((GalleryFragment) this.target));
                return;
            case 14: {
                VerticalCalendarRecyclerAdapter adapter = (VerticalCalendarRecyclerAdapter) this.target;
                // Clicks on other view types are ignored. A date view without a time is treated as
                // an error, not skipped.
                if (view instanceof DateSelectableView) {
                    Long timeInMillis = ((DateSelectableView) view).getTimeInMillis();
                    if (timeInMillis == null) {
                        throw new IllegalArgumentException("\u0414\u043b\u044f \u0432\u044b\u0431\u0440\u0430\u043d\u043d\u043e\u0439 \u0434\u0430\u0442\u044b \u043d\u0435 \u0437\u0430\u0434\u0430\u043d\u043e \u0432\u0440\u0435\u043c\u044f");
                    }
                    adapter.selectDay(timeInMillis);
                }
                return;
            }
            case 15:
                ((Function1) this.target).invoke(view);
                return;
            case 17:
                ((ResourceSelectWidget) this.target).showResourcePicker();
                return;
            case 21:
                FragmentNavigation.navigateBack(FragmentNavigation.getNavigator((InstrumentFavoriteListFragment) this.target));
                return;
            default:
                ((BannerViewHolder) this.target).onCloseClick.invoke();
                return;
        }
    }
}
