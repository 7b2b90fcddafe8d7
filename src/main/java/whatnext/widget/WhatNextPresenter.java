/*
 * Presenter that, when created, reads the widget title, the first field's title and value, and a
 * copyTextEnabled flag from the widget data. It keeps the bottom spacer in an observable value
 * that divider models update. WhatNextView reads these public fields on bind and subscribes to the
 * spacer, so the fields carry data only after onCreate has run.
 */
package whatnext.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.TextUtils2;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.DividerProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.model.DividerSpacerModel;
import ru.melrano.mobile.core.efs.workflow2.processor.utils.PropertyExtensionKt;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;

/**
 * Презентер виджета «Что дальше».
 */
public final class WhatNextPresenter extends WidgetPresenter implements DividerProtocol {

    @Nullable
    public String title;

    /**
     * Stays null when the data has no first field, and the view then hides the secondary title.
     */
    @Nullable
    public String fieldTitle;

    @Nullable
    public String fieldValue;

    /**
     * True both before onCreate and when the property is absent.
     */
    public boolean copyTextEnabled = true;

    /**
     * Starts at NONE until updateDivider supplies a bottom spacer.
     */
    @NonNull
    public final NonNullObservableValue<DesignSpacer> spacer = new NonNullObservableValue<>(DesignSpacer.NONE);

    @Override
    public final void onCreate(@NonNull final WidgetData data, @NonNull final String controllerId) {
        super.onCreate(data, controllerId);

        title = data.getWidget().getTitle();
        // When no field exists, fieldTitle and fieldValue keep whatever they held before: null on
        // first creation.
        final Field field = (Field) TextUtils2.firstFieldOrNull(data);
        if (field != null) {
            fieldTitle = field.getTitle();
            fieldValue = field.getValue();
        }

        final Boolean copyTextProperty = PropertyExtensionKt.booleanProperty(data.getWidget().getProperty(), "copyTextEnabled");
        // An absent property gives null, which falls back to true. Copying is therefore on unless
        // the property is explicitly false.
        copyTextEnabled = copyTextProperty != null ? copyTextProperty : true;
    }

    // region Отступы

    @Override
    public final void updateDivider(@NonNull final DividerSpacerModel divider) {
        // The bottom spacer string is mapped to a DesignSpacer, and update pushes it to
        // subscribers such as the bound view's adapter.
        final DesignSpacer spacerBottom = DesignSpacer.fromString(divider.getSpacerBottom());
        spacer.update(spacerBottom);
    }

    // endregion

}
