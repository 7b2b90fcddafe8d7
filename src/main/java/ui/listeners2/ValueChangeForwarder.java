package ui.listeners2;

import app.util.MultiplexCallback;
import query.QueryListener;
import app.input3.TextChangeWatcher;

public final class ValueChangeForwarder implements TextChangeWatcher.ValueListener {

    public final QueryListener target;
    public ValueChangeForwarder(MultiplexCallback target) {

        this.target = target;
    }

    @Override
    public final void onValueChanged(String key, String value, boolean isFinal) {
        this.target.onQueryChanged(value, isFinal);
    }

}
