package app.widget.input;

import java.util.ArrayList;
import java.util.List;
import app.efs.suggest2.SuggestWidgetPresenter;
import app.workflow.reference.ReferenceItemMapper;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;

/**
 * Moved unchanged out of PairChangeListener.onChanged (src/main/java/app/widget/input/
 * PairChangeListener.java), so that its type 0 (the numeric slider's refresh on NumericWidgetView)
 * could join the build: the default, the suggest field's list mapping, whose presenter
 * (app.efs.suggest2.SuggestWidgetPresenter) is still outside the build. It goes back into that
 * switch when that presenter compiles; until then any type other than 0 does nothing.
 */
final class PairChangeListenerOutlines {

    public void onChanged(Object o, Object n) {
        switch (type) {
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
