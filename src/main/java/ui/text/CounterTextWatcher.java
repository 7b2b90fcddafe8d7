package ui.text;

import android.text.Editable;
import android.text.TextWatcher;

import ru.pellalor.nova.components.view.CounterView;

public final class CounterTextWatcher implements TextWatcher {
    public final CounterView counterView;

    public CounterTextWatcher(CounterView counterView) {
        this.counterView = counterView;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        if (this.counterView.visible) {
            this.counterView.updateCounter(s.length());
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
