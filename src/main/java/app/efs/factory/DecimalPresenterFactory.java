/*
 * Creates presenters for decimal, month and masked-text fields, keyed by a variant given to the
 * constructor. Variant 1 is named "month", variant 2 "snils", and every other number "decimal".
 * createPresenter switches on the same stored variant and passes the field and the text provider
 * to the presenter it picks.
 */
package app.efs.factory;

import androidx.annotation.NonNull;

import app.amount.widget.DecimalFieldPresenter;
import app.inn.MaskedTextPresenter;
import app.monthpicker.MonthPresenter;
import app.presenter.factory.FieldSetTextPresenterFactory;
import app.widget.binding.ResourceTextProvider;
import app.widget4.FieldSetWidgetData;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;

public final class DecimalPresenterFactory implements FieldSetTextPresenterFactory {
    public final ResourceTextProvider dependency;
    public final String typeName;
    public final int variantNumber;

    public DecimalPresenterFactory(ResourceTextProvider dependency, int i) {
        switch (i) {
            case 1:
                this.variantNumber = i;
                this.dependency = dependency;
                this.typeName = "month";
                return;
            case 2:
                this.variantNumber = i;
                this.dependency = dependency;
                this.typeName = "snils";
                return;
            default:
                this.variantNumber = i;
                this.dependency = dependency;
                this.typeName = "decimal";
                return;
        }
    }

    /**
     * The field type that this factory is registered under in the field set (typeName).
     */
    public final String getType() {
        return typeName;
    }

    @Override
    public final WidgetPresenter createPresenter(@NonNull FieldSetWidgetData fieldSetWidgetData) {
        // Only variant 0 gets the decimal presenter and only variant 1 the month presenter. Any
        // other variant, for example 2 ("snils"), reaches the default and gets the masked text
        // presenter.
        switch (this.variantNumber) {
            case 1:
                return new MonthPresenter(fieldSetWidgetData.field, this.dependency);
            default:
                return new MaskedTextPresenter(fieldSetWidgetData.field, this.dependency);
            case 0:
                return new DecimalFieldPresenter(fieldSetWidgetData.field, this.dependency);
        }
    }
}
