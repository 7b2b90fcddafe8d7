/*
 * Keeps the state of a single-choice field fed from a reference list: the selected value, the
 * reference, the row items built from it, the validation error and the bottom spacer, each held as
 * an observable the view subscribes to. onCreate must run before references arrive or completion
 * is requested, because it sets the icon provider and validator those paths use. On completion the
 * value is validated unless the completion is forced and, when allowed, added to the result under
 * the field id.
 */
package radio.group;

import java.util.ArrayList;

import app.widget.binding.ResourceTextProvider;

import injector.InjectorRegistry;

import style.field.IconProvider;

import app.cardfield.WidgetValueListener;

import efs.validation.ValidateResult;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.Reference;
import ru.melrano.mobile.core.efs.workflow2.models.data.ReferenceItem;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.output.References;
import ru.melrano.mobile.core.efs.workflow2.processor.models.OnCompleteInfo;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.OnValueUpdateData;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.Action;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.ListenValueAction;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.ListenValueActionHandler;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.DividerProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.model.DividerSpacerModel;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.references.ReferencesProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.ValueProtocol;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;

public final class ReferenceListPresenter extends WidgetPresenter implements DividerProtocol, ValueProtocol, ReferencesProtocol {
    public final ObservableValue<String> error;
    public final Field field;
    public final String referenceId;
    public final ObservableValue<Reference> reference;
    public final ResourceTextProvider resources;
    public final NonNullObservableValue<DesignSpacer> spacer;
    public final ObservableValue<String> value;
    /**
     * RadioGroupItem rows rebuilt by onReferencesUpdate and copied by RadioGroupView on each bind.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * Collects listeners registered through action id 5; emptied in onDestroy.
     */
    public final ListenValueActionHandler actionHandler = new ListenValueActionHandler();
    /**
     * This field and validator stay null until onCreate sets them.
     */
    public IconProvider iconProvider;
    public ValidatorRules validator;

    public ReferenceListPresenter(Field field, ResourceTextProvider resources) {
        this.field = field;
        this.resources = resources;
        this.referenceId = field.getReferenceId();
        this.reference = new ObservableValue<>();
        this.error = new ObservableValue<>();
        // Starts from the field's preset value.
        this.value = new ObservableValue<>(field.getValue());
        this.spacer = new NonNullObservableValue<>(DesignSpacer.NONE);
    }

    @Override
    public final boolean onAction(Action action) {
        boolean bl = super.onAction(action);
        // Handled only when the superclass did not claim the action: the listener is stored and
        // immediately receives the current value, so it does not have to wait for the next change.
        if (!bl && action.getActionId() == 5) {
            ListenValueAction.OnValueChanged onValueChanged = ((ListenValueAction) action).getOnValueChanged();
            this.actionHandler.addListener(onValueChanged);
            onValueChanged.onValueChanged(this.value.get());
            return true;
        }
        return bl;
    }

    @Override
    public final void onComplete(OnCompleteInfo onCompleteInfo) {
        super.onComplete(onCompleteInfo);
        String currentValue = this.value.get();
        // The validator runs even on a forced completion, but its result sets the error and ready
        // state only when the completion is not forced.
        ValidateResult validateResult = this.validator.complete(currentValue);
        if (!onCompleteInfo.isForce()) {
            // A failure publishes its message to error and marks the widget not ready; a success
            // marks it ready.
            if (!validateResult.valid) {
                this.error.update(validateResult.errorMessage);
                this.setReady(false);
            } else {
                this.setReady(true);
            }
        }
        if (this.wouldNotBlock()) {
            Field field = this.field;
            // Read-only fields and a null selection add nothing to the result.
            if (!field.isReadonly() && currentValue != null) {
                this.addResultData(field.getId(), currentValue);
            }
        }
    }

    @Override
    public final void onCreate(WidgetData widgetData, String string) {
        super.onCreate(widgetData, string);
        this.iconProvider = InjectorRegistry.getInjector(this.getInjectorKey()).getIconProvider();
        this.validator = new ValidatorRules(this.field.getValidators(), this.resources);
        // Starts not ready; only a validating onComplete can make it ready.
        this.setReady(false);
        WidgetValueListener valueListener = new WidgetValueListener(this, 9);
        this.value.subscribeToAllChanges(valueListener);
    }

    @Override
    public final void onDestroy() {
        // Drops the listeners registered by onAction before the superclass teardown.
        this.actionHandler.clear();
        super.onDestroy();
    }

    @Override
    public final Subscription onReferenceChanged(OnValueChanged<Reference> onValueChanged) {
        return this.reference.subscribeToAllChanges(onValueChanged);
    }

    @Override
    public final void onReferencesUpdate(References references) {
        Reference referenceByKey = references.getReferenceByKey(this.referenceId);
        // The reference observable is updated even with null, but items are rebuilt only for a
        // found reference, so a missing key keeps the previous rows.
        this.reference.update(referenceByKey);
        if (referenceByKey != null) {
            ArrayList items = this.items;
            items.clear();
            ArrayList collection = new ArrayList<>();
            for (ReferenceItem item : referenceByKey.getReferences()) {
                // Each reference item becomes one row with its properties read as strings.
                // Boolean.parseBoolean makes readonly and disabled true only for "true" in any
                // letter case, so a missing property gives false.
                collection.add(new RadioGroupItem(item.getValue(), item.getTitle(), item.getPropertyStrValue("subtitle"),
                        this.iconProvider.getIcon(item.getPropertyStrValue("icon")), item.getPropertyStrValue("dividerType"),
                        Boolean.parseBoolean(item.getPropertyStrValue("readonly")),
                        Boolean.parseBoolean(item.getPropertyStrValue("disabled"))));
            }
            items.addAll(collection);
        }
    }

    @Override
    public final Subscription onValueChanged(OnValueChanged<String> onValueChanged) {
        return this.value.subscribeToAllChanges(onValueChanged);
    }

    @Override
    public final void onValueUpdate(OnValueUpdateData onValueUpdateData) {
        String newValue = onValueUpdateData.getValue();
        this.value.update(newValue);
    }

    @Override
    public final Reference retrieveReference() {
        return this.reference.get();
    }

    @Override
    public final String retrieveValue() {
        return this.value.get();
    }

    @Override
    public final void updateDivider(DividerSpacerModel dividerSpacerModel) {
        // Converts the bottom spacer string and publishes the result to the spacer observable.
        DesignSpacer designSpacer = DesignSpacer.fromString(dividerSpacerModel.getSpacerBottom());
        this.spacer.update(designSpacer);
    }
}
