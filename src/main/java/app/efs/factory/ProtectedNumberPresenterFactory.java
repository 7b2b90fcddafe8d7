/*
 * Registers a FormatPresenterFactory under one of two type names and forwards presenter creation
 * to it. The constructor names variant 1 "protected" and any other variant "formattedNumber".
 * getType reports that name, and createPresenter hands the field set data to the wrapped factory
 * in both branches, so the variant changes only the registered name.
 */
package app.efs.factory;

import androidx.annotation.NonNull;

import app.presenter.factory.FieldSetTextPresenterFactory;
import app.widget4.FieldSetWidgetData;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.widgets.factory.WidgetPresenterFactory.FieldSetTextWidgetPresenterFactory;

public final class ProtectedNumberPresenterFactory implements FieldSetTextPresenterFactory {
    public final FormatPresenterFactory dependency;
    public final String typeName;
    public final int variantNumber;

    public ProtectedNumberPresenterFactory(FormatPresenterFactory formatPresenterFactory, int i) {
        switch (i) {
            case 1:
                this.variantNumber = i;
                this.dependency = formatPresenterFactory;
                this.typeName = "protected";
                return;
            default:
                this.variantNumber = i;
                this.dependency = formatPresenterFactory;
                this.typeName = "formattedNumber";
                return;
        }
    }

    /**
     * The format this factory is registered under in the text factory's map (typeName).
     */
    public final String getType() {
        return typeName;
    }

    @Override
    public final WidgetPresenter createPresenter(@NonNull FieldSetWidgetData fieldSetWidgetData)
            throws FieldSetTextWidgetPresenterFactory.NoPresenterFoundException {
        // Both branches make the same call. A NoPresenterFoundException from the format factory
        // propagates out.
        switch (this.variantNumber) {
            case 1:
                return this.dependency.createPresenter(fieldSetWidgetData);
            default:
                return this.dependency.createPresenter(fieldSetWidgetData);
        }
    }
}
