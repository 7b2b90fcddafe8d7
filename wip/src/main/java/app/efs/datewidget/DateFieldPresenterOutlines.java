package app.efs.datewidget;

import util.ReadonlyObserver;


/**
 * Moved unchanged out of DateFieldPresenter (app/efs/datewidget/DateFieldPresenter.java), so that the
 * date field could join the build:
 * - from its constructor, the observer that it put on its read-only state (readonlyFlag, now an RxJava
 *   SingleSubject as the text field's holder is): util.ReadonlyObserver exists nowhere, and nothing
 *   tells what its kind 16 does; the view binder maps the state to the editable or read-only view.
 * (The field's date rules went back into onCreate in session 23, with DateValidator's ValueSetter and
 * ResultSetter in place of MinDateSupplier/MaxDateSupplier, which exist nowhere.)
 * Each goes back when what it calls compiles.
 */
final class DateFieldPresenterOutlines {

    DateFieldPresenterOutlines(DateFieldPresenter presenter) {
        this.readonlySubscriptions.add(this.readonlyFlag.observe(new ReadonlyObserver(this, 16)));
    }
}
