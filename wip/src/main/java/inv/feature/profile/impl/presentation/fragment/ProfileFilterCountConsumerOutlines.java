package inv.feature.profile.impl.presentation.fragment;

import androidx.activity.s_2;
import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.engine.impl.fragment.WorkflowFragment;
import ru.melrano.sberinvestor.market.view.filtering.InstrumentFilterFragment;

/**
 * Moved unchanged out of ProfileFilterCountConsumer
 * (inv/feature/profile/impl/presentation/fragment/ProfileFilterCountConsumer.java):
 * every case of its onChanged switch but 0, with the default branch, since their targets are
 * screens still waiting outside the build. They go back into that switch when their screens join
 * the build.
 */
public final class ProfileFilterCountConsumerOutlines {

    public static void onChanged(Object target, int variant, Object obj) {
        switch (variant) {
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
