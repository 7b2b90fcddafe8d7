/*
 * Turns each field of a widget into a resource-select presenter keyed by the field's id, wiring
 * the shared processor, resource beans and resource provider into every presenter. bind walks the
 * fields in order, so the returned pairs follow the widget's field order, and a widget with no
 * fields yields an empty list.
 */
package app.efs.binding;

import java.util.ArrayList;
import java.util.List;

import app.efs.processor.ResourceProcessor;
import app.efs.resource.ResourceBeans;
import app.money.speech.ResourceProvider;
import workflow.amount.widget.ValidationRules;
import kotlin.collections.CollectionsKt;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetBinder;
import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckDelegate;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.utils.Pair;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.resource.beans.EfsResourceMapperImpl;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.CompositeValidationFactory;

public final class FieldBinder implements WidgetBinder {

    public final ResourceProcessor processor;
    public final ResourceBeans resourceBeans;
    public final ResourceProvider resourceProvider;

    public FieldBinder(ResourceProcessor processor, EfsResourceMapperImpl resourceBeans, ResourceProvider resourceProvider) {
        this.processor = processor;
        this.resourceBeans = resourceBeans;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public List<Pair<String, WidgetPresenter>> bind(WidgetData data) {
        List<Field> fields = data.getWidget().getFields();

        List<Pair<String, WidgetPresenter>> pairs = new ArrayList<>(CollectionsKt.h(fields));

        for (Field field : fields) {
            // The same validator list drives both the required check and the validation rules, so
            // a field's required flag and its value checks come from one source.
            List<Validator> validators = field.getValidators();
            WidgetPresenter widgetPresenter =
                    new ResourceSelectWidget(field,
                            new RequiringCheckDelegate(validators),
                            resourceBeans,
                            new CompositeValidationFactory<>(String.class,
                                    CollectionsKt.listOf(new ValidationRules(validators, processor, 1)), 4),
                            resourceProvider);
            // Each field gets its own presenter and delegates; only the three injected
            // collaborators are shared between pairs.
            pairs.add(Pair.create(field.getId(), widgetPresenter));
        }

        return pairs;
    }
}
