/*
 * Either builds a chooser field presenter from a text provider or hands the whole choice to a
 * FormatPresenterFactory, depending on which constructor was used. The constructors set variant 1
 * for the provider and variant 0 for the format factory, storing the argument in one untyped
 * field.
 */
package app.efs.factory;

import androidx.annotation.NonNull;

import app.presenter.factory.FieldSetTextPresenterFactory;
import app.widget.binding.ResourceTextProvider;
import app.widget4.FieldSetWidgetData;
import widget.choose.FieldPresenter;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.widgets.factory.WidgetPresenterFactory.FieldSetTextWidgetPresenterFactory;

public final class DelegatingPresenterFactory implements FieldSetTextPresenterFactory {
    /**
     * Holds either a ResourceTextProvider or a FormatPresenterFactory, and the variant tells
     * createPresenter which cast applies.
     */
    public final Object presenterFactory;
    public final int variantNumber;

    public DelegatingPresenterFactory(ResourceTextProvider resourceTextProvider) {
        this.variantNumber = 1;
        this.presenterFactory = resourceTextProvider;
    }

    public DelegatingPresenterFactory(FormatPresenterFactory formatPresenterFactory) {
        this.variantNumber = 0;
        this.presenterFactory = formatPresenterFactory;
    }

    @Override
    public final WidgetPresenter createPresenter(@NonNull FieldSetWidgetData fieldSetWidgetData)
            throws FieldSetTextWidgetPresenterFactory.NoPresenterFoundException {
        switch (this.variantNumber) {
            case 1:
                return new FieldPresenter(fieldSetWidgetData.field, (ResourceTextProvider) this.presenterFactory);
            default:
                // A NoPresenterFoundException from the format factory propagates to the caller
                // unchanged.
                return ((FormatPresenterFactory) this.presenterFactory).createPresenter(fieldSetWidgetData);
        }
    }
}
