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
 * Moved unchanged out of ProfileEventConsumer
 * (inv/feature/profile/impl/presentation/fragment/ProfileEventConsumer.java):
 * every case of its onChanged switch but 0, with the default branch, since their targets are
 * screens still waiting outside the build. They go back into that switch when their screens join
 * the build.
 */
public final class ProfileEventConsumerOutlines {

    public static void onChanged(Object target, int variant, Object obj) {
        switch (variant) {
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
