/*
 * Picks a presenter for money, year or date fields by a variant number, or forwards to another
 * MoneyPresenterFactory. The two-argument constructor stores a text provider with the name "money"
 * for 1, "year" for 2 and "date" for anything else. The one-argument form wraps another factory as
 * variant 3, named "rationalMoney". createPresenter casts the untyped dependency back to whichever
 * type the variant implies.
 */
package app.efs.factory;

import androidx.annotation.NonNull;

import app.efs.datewidget.DateFieldPresenter;
import app.efs.widget.YearWidgetPresenter;
import app.presenter.factory.FieldSetTextPresenterFactory;
import app.widget.binding.ResourceTextProvider;
import app.widget.money.AmountWidgetPresenter;
import app.widget4.FieldSetWidgetData;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;

public final class MoneyPresenterFactory implements FieldSetTextPresenterFactory {
    /**
     * A ResourceTextProvider for factories built with the two-argument constructor, or the wrapped
     * MoneyPresenterFactory for variant 3.
     */
    public final Object dependency;
    public final String typeName;
    public final int variantNumber;

    public MoneyPresenterFactory(MoneyPresenterFactory moneyPresenterFactory) {
        this.variantNumber = 3;
        this.dependency = moneyPresenterFactory;
        this.typeName = "rationalMoney";
    }

    public MoneyPresenterFactory(ResourceTextProvider resourceTextProvider, int i) {
        switch (i) {
            case 1:
                this.variantNumber = i;
                this.dependency = resourceTextProvider;
                this.typeName = "money";
                return;
            case 2:
                this.variantNumber = i;
                this.dependency = resourceTextProvider;
                this.typeName = "year";
                return;
            default:
                this.variantNumber = i;
                this.dependency = resourceTextProvider;
                this.typeName = "date";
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
        switch (this.variantNumber) {
            case 1:
                return new AmountWidgetPresenter(fieldSetWidgetData.field, (ResourceTextProvider) this.dependency);
            case 2:
                return new YearWidgetPresenter(fieldSetWidgetData.field, (ResourceTextProvider) this.dependency);
            // Variant 3 delegates to the wrapped factory, so a "rationalMoney" field gets whatever
            // presenter that factory's own variant selects, for example an amount presenter if it
            // was built with 1.
            default:
                return ((MoneyPresenterFactory) this.dependency).createPresenter(fieldSetWidgetData);
            case 0:
                // Variant 0, named "date", builds the date field presenter from the stored text
                // provider.
                return new DateFieldPresenter(fieldSetWidgetData.field, (ResourceTextProvider) this.dependency);
        }
    }
}
