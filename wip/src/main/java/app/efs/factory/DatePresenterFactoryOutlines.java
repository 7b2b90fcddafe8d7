package app.efs.factory;

import app.efs.datewidget.DateFieldPresenter;
import widget.choose.FieldPresenter;
import app.widget.binding.ResourceTextProvider;
import app.widget4.FieldSetWidgetData;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;

/**
 * Moved unchanged out of DatePresenterFactory.createPresenter (app/efs/factory/DatePresenterFactory.java):
 * the date (0) and quarter (1) variants, whose presenters (app.efs.datewidget.DateFieldPresenter,
 * widget.choose.FieldPresenter) are still outside the build, so that the year variant (2) could
 * join it. Each goes back into the switch when its presenter compiles, with its entry in
 * FieldSetFactories.
 */
final class DatePresenterFactoryOutlines {

    public final WidgetPresenter createPresenter(FieldSetWidgetData fieldSetData) {
        switch (this.variantNumber) {
            case 0:
                // dependency is stored as Object, and this cast holds only for objects built by
                // the text provider constructor.
                return (WidgetPresenter) new DateFieldPresenter(fieldSetData.field, (ResourceTextProvider)this.dependency);

            case 1:
                return (WidgetPresenter) new FieldPresenter(fieldSetData.field, (ResourceTextProvider)this.dependency);

        }
    }
}
