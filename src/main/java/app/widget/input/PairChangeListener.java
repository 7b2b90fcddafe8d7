package app.widget.input;

import java.util.ArrayList;
import java.util.List;

import app.efs.suggest2.SuggestWidgetPresenter;
import app.workflow.reference.ReferenceItemMapper;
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
        switch (type) {
            case 0: {
                String old = (String) o;
                String newVal = (String) n;
                ((NumericWidgetView) first).refreshFromPresenter((NumericWidgetPresenter) second);
                return;
            }
            default: {
                SuggestWidgetPresenter suggestPresenter = (SuggestWidgetPresenter) first;
                OnNonNullValueChanged changed = (OnNonNullValueChanged) second;
                List oldList = (List) o;
                List newList = (List) n;
                ArrayList mappedOld = ReferenceItemMapper.mapItems(oldList);
                changed.onChanged(mappedOld, ReferenceItemMapper.mapItems(newList));
                return;
            }
        }
    }
}
