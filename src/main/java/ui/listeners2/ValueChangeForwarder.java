package ui.listeners2;

import query.QueryListener;
import com.redmadrobot.inputmask.MaskedTextChangedListener;

public final class ValueChangeForwarder implements MaskedTextChangedListener.ValueListener {

    public final QueryListener target;
    public ValueChangeForwarder(QueryListener target) {

        this.target = target;
    }

    @Override
    public final void onValueChanged(String key, String value, boolean isFinal) {
        this.target.onQueryChanged(value, isFinal);
    }

}
