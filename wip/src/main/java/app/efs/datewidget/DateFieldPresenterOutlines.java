package app.efs.datewidget;

import util.ReadonlyObserver;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.validators.date.DateValidator;

import java.util.List;

import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;

/**
 * Moved unchanged out of DateFieldPresenter (app/efs/datewidget/DateFieldPresenter.java), so that the
 * date field could join the build:
 * - from its constructor, the observer that it put on its read-only state (readonlyFlag, now an RxJava
 *   SingleSubject as the text field's holder is): util.ReadonlyObserver exists nowhere, and nothing
 *   tells what its kind 16 does; the view binder maps the state to the editable or read-only view.
 * - from onCreate, the field's date rules (required, minValue, maxValue, and the picker's bounds through
 *   minDate and maxDate): DateValidator and the rule routers that it registers (app.validation2.*,
 *   app.validator.*) are still outside the build, and MinDateSupplier/MaxDateSupplier exist nowhere
 *   (DateValidator takes ValueSetter and ResultSetter there). Until it goes back the date field
 *   checks nothing of its own; messages from the server still show.
 * Each goes back when what it calls compiles.
 */
final class DateFieldPresenterOutlines {

    DateFieldPresenterOutlines(DateFieldPresenter presenter) {
        this.readonlySubscriptions.add(this.readonlyFlag.observe(new ReadonlyObserver(this, 16)));
    }

    public final void onCreate() {
        final List<Validator> validators = this.field.getValidators();
        this.validationFactory.addValidator(new DateValidator(validators, this.resourceTextProvider, new MinDateSupplier(this.minDate, 0), new MaxDateSupplier(this.maxDate, 0)));
    }
}
