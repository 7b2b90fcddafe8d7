package androidx.fragment.app;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.pellalor.nova.components.chooser.adapter.SingleChoiceItem;

import strings.StringUtils2;

import widget.choose.ChooseOptionWidgetView;
import widget.choose.FieldPresenter;
import widget.choose.QuarterValue;

/**
 * A kind-tagged holder of two objects, as the tree constructs it ({@code new f_2(12, widgetView,
 * presenter)}), read as {@code b} (the presenter) and {@code c} (the widget). As a function
 * (kind 12, the quarter field's option) it takes the item chosen in the single-choice sheet, which
 * MultiCallback's relay hands on: the chosen label's first character is the quarter's number and
 * the typed year stays. The presenter's value changes before the widget shows the choice.
 */
public final class f_2 implements Function1<Object, Unit> {
    public final int kind;
    public final Object b;
    public final Object c;

    public f_2(int kind, Object c, Object b) {
        this.kind = kind;
        this.c = c;
        this.b = b;
    }

    @Override
    public Unit invoke(Object o) {
        FieldPresenter presenter = (FieldPresenter) this.b;
        ChooseOptionWidgetView widget = (ChooseOptionWidgetView) this.c;
        SingleChoiceItem item = (SingleChoiceItem) o;
        // A null item, or a label without text, changes nothing.
        if (item != null && StringUtils2.isNotEmpty(item.title)) {
            QuarterValue current = presenter.valueState.get();
            String year = current != null ? current.year : "";
            QuarterValue quarter = new QuarterValue(year, item.title.toString().substring(0, 1));
            presenter.valueState.updateFromUI(quarter);
            widget.applyValue(quarter);
        }
        return Unit.INSTANCE;
    }
}
