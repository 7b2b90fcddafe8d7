package inv.feature.profile.impl.presentation.fragment;

import androidx.activity.s_2;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.engine.impl.fragment.WorkflowFragment;
import ru.melrano.sberinvestor.market.view.filtering.InstrumentFilterFragment;

/**
 * Variant 0 expects an OldAuthProfileEntranceFragmentDelegate, 1 a Function1, and any other an
 * InstrumentFilterFragment with Integer values.
 */
public final class ProfileFilterCountConsumer implements Observer {

    public final int variant;

    public final Object target;

    public ProfileFilterCountConsumer(Object obj, int variant) {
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
                s_2.U(oldAuthProfileEntranceFragmentDelegate.fragment, oldAuthProfileEntranceFragmentDelegate.fragment.getString(R.string.authorization_biometrics_lockout_permanent_title), oldAuthProfileEntranceFragmentDelegate.fragment.getString(R.string.authorization_biometrics_lockout_permanent_message), oldAuthProfileEntranceFragmentDelegate.fragment.getString(R.string.alert_dialog_button_neutral), OldAuthProfileEntranceFragmentDelegate$showLockoutPermanentError$1.INSTANCE, null, null, 496);
                return;
            case 1:
                Function1 function = (Function1) target;
                int stability = WorkflowFragment.stability;
                function.invoke(obj);
                return;
            default:
                InstrumentFilterFragment instrumentFilterFragment = (InstrumentFilterFragment) target;
                Integer count = (Integer) obj;
                KProperty<Object>[] delegatedProperties = InstrumentFilterFragment.delegatedProperties;
                // 0 and 8 are View.VISIBLE and View.GONE, so only a positive count shows the
                // badge. A null count throws NullPointerException.
                instrumentFilterFragment.getBinding().favoriteCheck.setVisibility(count.intValue() > 0 ? 0 : 8);
                // The text is updated even when the badge is hidden, so it is current when it
                // reappears.
                instrumentFilterFragment.getBinding().favoriteCheck.setText(String.valueOf(count));
                return;
        }
    }
}
