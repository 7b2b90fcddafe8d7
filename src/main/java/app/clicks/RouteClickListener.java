package app.clicks;

import inv.feature.infoservice.sollevel.impl.presentation.fragment.ThematicSelectionFragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.currency3.UiHelpers;

import inv.feature.corpactionsbuybacks.impl.presentation.participate.BuybackParticipateCancelFragment;
import inv.feature.dcm.initial.info.impl.presentation.actual.order.fragments.IboOrderResultFragment;
import inv.feature.help.faq.impl.presentation.cell.FaqErrorCell;
import inv.feature.instrument.core.ui.InstrumentErrorView;
import android.content.Intent;
import inv.feature.inappupdate.impl.presentation.view.InAppUpdateBlockedFragment;
import kotlin.reflect.KProperty;
import app.models.banner.SecurityData;
import inv.feature.raldanex.presentation.cells.ProductCell;
import inv.feature.help.impl.presentation.cell.RateShareCell;
import inv.feature.instrument.overview.presentation.view.InstrumentDetailsView;
import kotlin.jvm.functions.Function1;



/**
 * Shared click listener: {@code actionIndex} selects the handler, {@code target} is the object it acts on.
 */
public final class RouteClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 6 (the buyback participation cancel screen) and 23 (the
     * thematic selection's retry), 11 (a product cell), 19 and 27 (the FAQ and instrument error views' retry), 21 and 28 (the help share button, the instrument's about-company link), 22 (the blocked update screen's settings button) and 12 (the bond order result's close button) have their cases here; the other cases wait in wip (RouteClickListenerOutlines) for their screens, and any
     * other value does nothing.
     */
    public final int actionIndex;
    /**
     * Must be an instance of the type that the case chosen by actionIndex casts to. A mismatch
     * only shows up on click, as a ClassCastException.
     */
    public final Object target;
    
    /**
     * Note the argument order: the target comes first and the index second, the reverse of the
     * field order.
     */
    public RouteClickListener(Object target, int actionIndex) {
        this.actionIndex = actionIndex;
        this.target = target;
    }
    
    /**
     * Every case returns right after its own action, so exactly one handler runs per click.
     */
    @Override
    public final void onClick(View view) {
        int index = this.actionIndex;
        Object targetObj = this.target;
        Object item = null;
        switch (index) {
            case 6:
                BuybackParticipateCancelFragment buybackParticipateCancelFragment = (BuybackParticipateCancelFragment) targetObj;
                UiHelpers.openStackWithRoot(buybackParticipateCancelFragment);
                return;
            case 11:
                ProductCell productCell = (ProductCell) targetObj;
                Object tag = view.getTag();
                // Only a SecurityData tag is forwarded. Any other tag, or no tag at all, leaves
                // item null and nothing is invoked.
                if (tag instanceof SecurityData) {
                    item = (SecurityData) tag;
                }
                if (item != null) {
                    ((Function1) productCell.onClickListener).invoke(item);
                }
                return;
            case 12:
                IboOrderResultFragment iboOrderResultFragment = (IboOrderResultFragment) targetObj;
                UiHelpers.exitFlow(iboOrderResultFragment);
                return;
            case 19:
                ((FaqErrorCell) targetObj).getOnRetryClick().invoke();
                return;
            case 21:
                ((RateShareCell) targetObj).onShareClick.invoke();
                return;
            case 22:
                Fragment inAppUpdateBlockedFragment = (InAppUpdateBlockedFragment) targetObj;
                KProperty<Object>[] inAppUpdateBlockedKPropertiesArray = InAppUpdateBlockedFragment.bindingProperties;
                // The platform system-update settings action is started from the host activity.
                // requireActivity throws if the fragment is detached.
                inAppUpdateBlockedFragment.requireActivity().startActivity(new Intent("android.settings.SYSTEM_UPDATE_SETTINGS"));
                return;
            case 23:
                ThematicSelectionFragment thematicSelectionFragment = (ThematicSelectionFragment) targetObj;
                thematicSelectionFragment.loadThemeSelectionFromServer();
                return;
            case 27:
                ((InstrumentErrorView) targetObj).getOnButtonClick().invoke();
                return;
            case 28:
                ((InstrumentDetailsView) targetObj).aboutCompanyClick.invoke();
                return;
        }
    }
}
