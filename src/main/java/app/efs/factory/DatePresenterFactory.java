/*
 * Chooses a date-related field presenter by a variant number: 0 gives a date field, 1 the chooser
 * FieldPresenter, and 2 a year widget. The single-argument form is variant 3 and forwards to a
 * FormatPresenterFactory. The dependency field holds a text provider for variants 0 to 2 and the
 * format factory for variant 3, and createPresenter casts it according to the variant. getType
 * returns the registered name: "date", "quarter", "year" or "markdown".
 */
package app.efs.factory;

import androidx.annotation.NonNull;

import app.presenter.factory.FieldSetTextPresenterFactory;
import app.widget.binding.ResourceTextProvider;
import app.efs.datewidget.DateFieldPresenter;
import app.efs.widget.YearWidgetPresenter;
import app.widget4.FieldSetWidgetData;
import widget.choose.FieldPresenter;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.widgets.factory.WidgetPresenterFactory;

public final class DatePresenterFactory implements FieldSetTextPresenterFactory {
    public final Object dependency;
    public final String typeName;
    public final int variantNumber;
    /**
     * Variant 3 wraps a format factory under the name "markdown", and createPresenter hands such
     * fields to that factory unchanged.
     */
    public DatePresenterFactory(FormatPresenterFactory formatPresenterFactory) {
        this.variantNumber = 3;
        this.dependency = formatPresenterFactory;
        this.typeName = "markdown";
    }


    public DatePresenterFactory(ResourceTextProvider dependency, int type) {
        this.variantNumber = type;
        switch (type) {
            // Unknown types fall into the case 0 body and are named "date".
            default:
            case 0:
                this.dependency = dependency;
                this.typeName = "date";
                break;

            case 1:
                this.dependency = dependency;
                this.typeName = "quarter";
                break;

            case 2:
                this.dependency = dependency;
                this.typeName = "year";
                break;
        }
    }

    @Override
    public final WidgetPresenter createPresenter(@NonNull FieldSetWidgetData fieldSetData)
            throws WidgetPresenterFactory.FieldSetTextWidgetPresenterFactory.NoPresenterFoundException {
        switch (this.variantNumber) {
            case 0:
                return (WidgetPresenter) new DateFieldPresenter(fieldSetData.field, (ResourceTextProvider)this.dependency);

            case 1:
                return (WidgetPresenter) new FieldPresenter(fieldSetData.field, (ResourceTextProvider)this.dependency);

            case 2:
                return (WidgetPresenter) new YearWidgetPresenter(fieldSetData.field, (ResourceTextProvider) this.dependency);

            // Reached by variant 3. A NoPresenterFoundException from the format factory is not
            // caught here and leaves this method, which declares it.
            default:
                return ((FormatPresenterFactory)this.dependency).createPresenter(fieldSetData);

        }
    }

    /**
     * The field type that this factory is registered under.
     */
    public String getType() {
        return typeName;
    }
}
