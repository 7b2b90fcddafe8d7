/*
 * Builds a field presenter chosen by an integer variant: 0 gives a checkbox widget, 1 an amount
 * presenter, and any other variant a date field presenter. The constructor records the variant,
 * the text provider and a type name ("checkbox", "quantity" or "time"). getType reports that name,
 * and createPresenter switches on the stored variant.
 */
package app.efs.factory;

import app.presenter.factory.FieldSetTextPresenterFactory;
import app.widget.binding.ResourceTextProvider;
import app.widget.time.DateFieldPresenter;
import app.widget4.FieldSetWidgetData;
import app.workflow.checkbox.CheckboxFieldWidget;
import workflow.amount.widget.AmountWidgetPresenter;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;

public final class CheckboxQuantityPresenterFactory implements FieldSetTextPresenterFactory {
    public final int variantNumber;
    public final ResourceTextProvider dependency;
    public final String typeName;

    public CheckboxQuantityPresenterFactory(ResourceTextProvider dependency, int type) {
        this.variantNumber = type;
        switch (type) {
            case 1:
                this.dependency = dependency;
                this.typeName = "quantity";
                break;

            case 2:
                this.dependency = dependency;
                this.typeName = "time";
                break;

            // Unknown types share the case 0 body, so a type such as 5 is named "checkbox".
            default:
            case 0:
                this.dependency = dependency;
                this.typeName = "checkbox";
                break;
        }
    }

    @Override
    public final WidgetPresenter createPresenter(FieldSetWidgetData fieldSetData) {
        switch (this.variantNumber) {
            case 1:
                // Only the amount presenter also receives the type name, which is "quantity" here
                // because this case is reached only by variant 1.
                return new AmountWidgetPresenter(fieldSetData.field, dependency, typeName);

            default:
                return new DateFieldPresenter(fieldSetData.field, dependency);

            case 0:
                return new CheckboxFieldWidget(fieldSetData.field, dependency);
        }
    }

    /**
     * The field format that this factory is registered under in the checkbox factory's map.
     */
    public String getType() {
        return typeName;
    }
}
