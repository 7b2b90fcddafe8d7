package app.widget.money;

import field.widget.ReadonlyTextFieldViewHolder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import app.efs.widget.DescribedWidgetView;
import app.efs.widget.YearWidgetPresenter;

public final class WidgetValueChangedListener implements OnValueChanged {
    public final int kind;
    public final Object source;
    public final Object context;

    public WidgetValueChangedListener(int kind, Object source, Object context) {
        this.kind = kind;
        this.source = source;
        this.context = context;
    }

    /**
     * kind decides how source and context are cast, so each kind must be built with matching
     * objects or a ClassCastException follows.
     * The read-only year field's value (kind 2) is here; the other kinds wait, unchanged, in
     * wip/src/main/java/app/widget/money/WidgetValueChangedListenerOutlines.java.
     */
    public final void onChanged(Object oldValue, Object newValue) {
        int kind = this.kind;
        Object context = this.context;
        Object source = this.source;
        switch (kind) {
            case 2: {
                WidgetView<?, ?> view = (DescribedWidgetView) source;
                YearWidgetPresenter presenter = (YearWidgetPresenter) context;
                String oldText = (String) oldValue;
                String text = (String) newValue;
                ((ReadonlyTextFieldViewHolder) view.getWidgetViewHolder()).setTitleText(text);
                DescribedWidgetView.applyContentDescription(presenter, ((ReadonlyTextFieldViewHolder) view.getWidgetViewHolder()).rootView);
                return;
            }
        }
    }
}
