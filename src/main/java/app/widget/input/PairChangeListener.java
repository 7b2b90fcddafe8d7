package app.widget.input;


import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;

public final class PairChangeListener implements OnNonNullValueChanged {
    // 0 — обновление NumericWidgetView, иначе преобразование списков перед передачей слушателю
    public final int type;
    public final Object first;
    public final Object second;

    public PairChangeListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onChanged(Object o, Object n) {
        // Type 0 expects a NumericWidgetView and its presenter and ignores the values. Otherwise
        // first is cast to SuggestWidgetPresenter, second is the downstream listener, and both
        // lists are mapped through ReferenceItemMapper before being forwarded.
        // The other types wait in wip (PairChangeListenerOutlines) until their classes compile.
        switch (type) {
            case 0: {
                String old = (String) o;
                String newVal = (String) n;
                ((NumericWidgetView) first).refreshFromPresenter((NumericWidgetPresenter) second);
                return;
            }
        }
    }
}
