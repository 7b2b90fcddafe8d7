package app.efs.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import app.input.StringTransformer;
import app.presenter.factory.FieldSetTextPresenterFactory;
import app.widget.binding.ResourceTextProvider;
import app.widget4.FieldSetWidgetData;
import ui.field.FieldWidgetPresenter;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.widgets.factory.WidgetPresenterFactory.FieldSetTextWidgetPresenterFactory;

/**
 * Two factories in one: variant 0 picks a presenter from a map keyed by field format, and variant
 * 1 builds a VAT number input with length checks.
 */
public final class VatPresenterFactory implements FieldSetTextPresenterFactory {
    public final int variantNumber;
    /**
     * Holds either the format map or the string transformer; createPresenter casts it according to
     * variantNumber, so each constructor must keep the two paired.
     */
    public final Object formatters;
    public final ResourceTextProvider dependency;

    public VatPresenterFactory(@NonNull ResourceTextProvider dependency, @NonNull Map<String, FieldSetTextWidgetPresenterFactory> formatters) {
        this.variantNumber = 0;
        this.dependency = dependency;
        this.formatters = formatters;
    }

    public VatPresenterFactory(@NonNull ResourceTextProvider dependency, @NonNull StringTransformer formatRegistry) {
        this.variantNumber = 1;
        this.dependency = dependency;
        this.formatters = formatRegistry;
    }

    @Override
    public final WidgetPresenter createPresenter(@NonNull FieldSetWidgetData fieldSetData)
            throws FieldSetTextWidgetPresenterFactory.NoPresenterFoundException {
        WidgetPresenter result = null;
        @NonNull Field field = fieldSetData.field;
        switch (this.variantNumber) {
            case 0: {
                // A missing format, an unknown format or a factory that returns null all fall back
                // to the plain field presenter.
                @Nullable String format = field.getFormat();
                if (format != null) {
                    @SuppressWarnings("unchecked") @Nullable FieldSetTextPresenterFactory factory = ((Map<String, FieldSetTextPresenterFactory>) this.formatters).get(format);
                    result = factory != null ? factory.createPresenter(fieldSetData) : null;
                    if (result != null) {
                        return result;
                    }
                }
                return new FieldWidgetPresenter(field, this.dependency);
            }

        }
        // Variant 1 (the VAT number input) waits in wip (VatPresenterFactoryOutlines) until its
        // presenter and builder compile.
        throw new IllegalStateException("variant " + this.variantNumber);
    }
}
