/*
 * Builds the presenter list for a field-set widget: an optional title presenter first, then one
 * presenter per field from the injected factory, each paired with a string key. A field whose
 * presenter cannot be created is dropped, so the list can be shorter than the field list. A widget
 * with no fields yields an empty list.
 */
package app.widget.fieldset;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.widget.title.WidgetTitlePresenter;

import app.widget4.FieldSetWidgetData;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.Widget;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetBinder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import android.util.Pair;
import ru.melrano.mobile.core.efs.workflow2.widgets.factory.WidgetPresenterFactory;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.factory.fieldset.FieldSetTextWidgetPresenterFactoryImpl;

/**
 * Биндер виджета группы полей: создает презентер заголовка и презентеры полей.
 */

public final class FieldSetBinder implements WidgetBinder {

    /**
     * Held as the factory interface, although the constructor accepts only the
     * FieldSetTextWidgetPresenterFactoryImpl class.
     */
    @NonNull
    public final WidgetPresenterFactory.FieldSetTextWidgetPresenterFactory
            factory;

    public FieldSetBinder(@NonNull FieldSetTextWidgetPresenterFactoryImpl factory) {
        this.factory = factory;
    }

    @NonNull
    @Override
    public final List<Pair<String, WidgetPresenter>> bind(@NonNull WidgetData widgetData) {

        // Kotlin list builder; CollectionsKt.build at the end turns it into the returned list.
        List<Pair<String, WidgetPresenter>> presenters = CollectionsKt.createListBuilder();

        Widget widget = widgetData.getWidget();
        String fieldSetTitle = widget.getTitle();
        // The title is added only when there is at least one field and the title is neither null
        // nor empty, so a titled field set with no fields shows nothing.
        if ((widget.getFields().size() > 0) && !TextUtils.isEmpty(fieldSetTitle)) {
            WidgetTitlePresenter titlePresenter = new WidgetTitlePresenter(fieldSetTitle);
            // The title presenter's own toString() serves as its key.
            presenters.add(Pair.create(titlePresenter.toString(), titlePresenter));
        }

        for (Field realField : widget.getFields()) {
            try {
                // Each field is wrapped in its own FieldSetWidgetData before the factory sees it,
                // and the field id becomes its key.
                FieldSetWidgetData fieldSetData = new FieldSetWidgetData(realField);
                WidgetPresenter fieldSetPresenter = factory.createPresenter(fieldSetData);
                presenters.add(Pair.create(realField.getId(), fieldSetPresenter));
            } catch (Throwable throwable) {
                // поле, для которого не удалось создать презентер, пропускается
            }
        }
        return CollectionsKt.build(presenters);
    }
}
