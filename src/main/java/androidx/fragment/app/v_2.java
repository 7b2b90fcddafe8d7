package androidx.fragment.app;

/**
 * A kind-tagged holder of one object, as the tree constructs it ({@code new v_2(owner, kind)}).
 * The text validator reads the held object as its mask context ({@code b}, the masked text
 * presenter, kind 25). As a consumer (kind 24) it hands a month field's read-only flag to its
 * presenter ({@code b}, a MonthPresenter), whose read-only field then submits no value. As the
 * card number's mask listener (kind 23) it hands what is typed to the card field's presenter
 * ({@code b}, an app.cardfield.FieldPresenter).
 */
public final class v_2 implements io.reactivex.functions.Consumer<Object>, mask.MaskValueListener {
    public final int kind;
    public final Object b;

    public v_2(Object b, int kind) {
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        ((app.monthpicker.MonthPresenter) b).wasReady = (Boolean) value;
    }

    /**
     * The mask hands on the digits that it takes in; the presenter's value is the number grouped as
     * the field shows it (its rules count the group spaces: 14 characters at least, 23 at most).
     */
    @Override
    public void onValueChanged(String value, boolean complete) {
        app.cardfield.FieldPresenter presenter = (app.cardfield.FieldPresenter) b;
        presenter.value.updateFromUI(presenter.applyMask(value));
    }
}
