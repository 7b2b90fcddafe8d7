/*
 * Creates a field presenter from the field alone, with no text provider, variant or type name. It
 * keeps no state, and each call returns a new FieldPresenter.
 */
package app.efs.factory;

import androidx.annotation.NonNull;

import app.efs.field.FieldPresenter;
import app.presenter.factory.FieldSetTextPresenterFactory;
import app.widget4.FieldSetWidgetData;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;

public final class PlainPresenterFactory implements FieldSetTextPresenterFactory {
    public PlainPresenterFactory() {
    }

    @Override
    public final WidgetPresenter createPresenter(@NonNull FieldSetWidgetData fieldSetData) {
        return new FieldPresenter(fieldSetData.field);
    }
}
