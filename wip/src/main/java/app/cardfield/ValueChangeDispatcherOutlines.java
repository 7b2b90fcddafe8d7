package app.cardfield;



/**
 * Moved unchanged out of ValueChangeDispatcher (app/cardfield/ValueChangeDispatcher.java): the case 0 of its switch,
 * whose targets (the card field's InputWidgetView and FieldPresenter) still wait outside the build. They go back into that switch when those compile.
 */
final class ValueChangeDispatcherOutlines {

    void dispatch(Object oldValue, Object newValue) {
        switch (kind) {
            case 0: {
                InputWidgetView inputView = (InputWidgetView) view;
                FieldPresenter fieldPresenter = (FieldPresenter) presenter;
                String error = (String) newValue;
                // A null error puts the field description back in the error slot, matching the
                // initial state set in InputWidgetView.onBind.
                if (error != null) {
                    inputView.viewHolder.showError(error);
                } else {
                    inputView.viewHolder.setError(fieldPresenter.description);
                }
                break;
            }
        }
    }
}
