/*
 * Supplies presenters for multiline, decimal and switch fields. The two-argument constructor wraps
 * a FormatPresenterFactory, naming it "multiline" for type 1 and "decimal" otherwise. For variants
 * 0 and 1, createPresenter passes the field set data straight to that factory. The one-argument
 * constructor stores a text provider as variant 2, named "switch", and createPresenter then builds
 * a FieldWidgetPresenter instead.
 */
package app.efs.factory;

import androidx.annotation.NonNull;

import app.presenter.factory.FieldSetTextPresenterFactory;
import app.widget.binding.ResourceTextProvider;
import app.widget4.FieldSetWidgetData;
import ui.field.FieldWidgetPresenter;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.widgets.factory.WidgetPresenterFactory.FieldSetTextWidgetPresenterFactory;

public final class MultilinePresenterFactory implements FieldSetTextPresenterFactory {
    public final Object dependency;
    /**
     * Holds the registered type name that getType returns.
     */
    public final String provider;
    public final int variantNumber;

    public MultilinePresenterFactory(FormatPresenterFactory formatPresenterFactory, int type) {
        switch (type) {
            case 1:
                this.variantNumber = type;
                this.dependency = formatPresenterFactory;
                this.provider = "multiline";
                return;
            default:
                this.variantNumber = type;
                this.dependency = formatPresenterFactory;
                this.provider = "decimal";
                return;
        }
    }

    public MultilinePresenterFactory(ResourceTextProvider resourceTextProvider) {
        this.variantNumber = 2;
        this.dependency = resourceTextProvider;
        this.provider = "switch";
    }

    /**
     * The format this factory is registered under in the text factory's map (provider).
     */
    public final String getType() {
        return provider;
    }

    @Override
    public final WidgetPresenter createPresenter(@NonNull FieldSetWidgetData fieldSetWidgetData)
            throws FieldSetTextWidgetPresenterFactory.NoPresenterFoundException {
        // Cases 1 and 0 make the same delegating call. The default is where the "switch" variant 2
        // lands, casting the dependency to a text provider.
        switch (this.variantNumber) {
            case 1:
                return ((FormatPresenterFactory) this.dependency).createPresenter(fieldSetWidgetData);
            default:
                return new FieldWidgetPresenter(fieldSetWidgetData.field, (ResourceTextProvider) this.dependency);
            case 0:
                return ((FormatPresenterFactory) this.dependency).createPresenter(fieldSetWidgetData);
        }
    }
}
