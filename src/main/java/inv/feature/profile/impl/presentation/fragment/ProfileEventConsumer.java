package inv.feature.profile.impl.presentation.fragment;

import androidx.activity.s_2;
import androidx.lifecycle.Observer;

import inv.util.format.Money;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.engine.impl.fragment.WorkflowFragment;
import ru.melrano.sberinvestor.market.presentation.trade.BuyViewModel;
import ru.melrano.sberinvestor.market.view.filtering.InstrumentFilterFragment;

/**
 * Four variants. 0 is an old-auth lockout, 1 forwards to a Function1, 2 notifies a BuyViewModel,
 * and any other updates an InstrumentFilterFragment from an Integer value.
 */
public final class ProfileEventConsumer implements Observer {

    public final int variant;

    public final Object target;

    public ProfileEventConsumer(Object obj, int variant) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                OldAuthProfileEntranceFragmentDelegate oldAuthProfileEntranceFragmentDelegate = (OldAuthProfileEntranceFragmentDelegate) target;
                s_2.U(oldAuthProfileEntranceFragmentDelegate.fragment, oldAuthProfileEntranceFragmentDelegate.fragment.getString(R.string.authorization_biometrics_lockout_title), oldAuthProfileEntranceFragmentDelegate.fragment.getString(R.string.authorization_biometrics_lockout_message), oldAuthProfileEntranceFragmentDelegate.fragment.getString(R.string.cancel), OldAuthProfileEntranceFragmentDelegate$showLockoutError$1.INSTANCE, null, null, 496);
                return;
            case 1:
                Function1 function = (Function1) target;
                int stability = WorkflowFragment.stability;
                function.invoke(obj);
                return;
            case 2:
                BuyViewModel buyViewModel = (BuyViewModel) target;
                Money money = (Money) obj;
                // The emitted value is cast to Money but not passed on; only the view model goes
                // to onMoneyChanged. A non-Money value throws ClassCastException.
                BuyViewModel.onMoneyChanged(buyViewModel);
                return;
            default:
                InstrumentFilterFragment instrumentFilterFragment = (InstrumentFilterFragment) target;
                Integer count = (Integer) obj;
                KProperty<Object>[] delegatedProperties = InstrumentFilterFragment.delegatedProperties;
                // The Integer count is the format argument of show_n_something, set on the show
                // button.
                instrumentFilterFragment.getBinding().showButton.setText(instrumentFilterFragment.getString(R.string.show_n_something, count));
                return;
        }
    }
}
