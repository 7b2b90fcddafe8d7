/*
 * Drives a select field of a workflow form. It keeps the field's value, title, description, style,
 * error, icon, divider and spacer as observable values that views subscribe to, and it answers the
 * protocol interfaces by reading or updating those values. onCreate must run before validate,
 * onComplete, showSelectDialog or a non-null references update, because it creates the validator,
 * icon provider and item mapper those use. onReferencesUpdate rebuilds the select items from the
 * matching reference. showSelectDialog marks those items against the current value and hands a
 * bottom-sheet dialog to the actions provider.
 */
package app.widget.presenter2;

import app.callback2.ViewFinder;

import app.event.ValueEventWidgetPresenter;

import kotlin.collections.CollectionsKt;
import app.util.ListenerDispatcher;
import strings.StringUtils2;

import holder.ReadonlyHolder;
import app.widget.binding.ResourceTextProvider;

import app.widget.money.ConvertingValueListener;

import app.cell.view.ValueChangeHandler;

import app.workflow.presenter.ChangeDispatcher;

import android.os.Bundle;

import efs.select.mapper.SelectItemMapper;

import injector.InjectorRegistry;

import style.field.IconConfig;
import style.field.IconProvider;
import style.field.KeyedStyle;

import efs.validation.ValidateResult;

import workflow.amount.widget.ValidationRules;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.melrano.mobile.core.efs.workflow2.models.data.Event;
import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.Property;
import ru.melrano.mobile.core.efs.workflow2.models.data.Reference;
import ru.melrano.mobile.core.efs.workflow2.models.data.ReferenceItem;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.output.References;
import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckContract;
import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckDelegate;
import ru.melrano.mobile.core.efs.workflow2.processor.models.OnCompleteInfo;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.OnValueUpdateData;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.Action;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.ListenValueAction;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.ListenValueActionHandler;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.closable.MutableClosableProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.description.MutableDescriptionProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.DividerProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.model.DividerSpacerModel;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.error.MutableErrorProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.readonly.ReadonlyProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.references.ReferencesProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.style.MutableStyleProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.title.MutableTitleProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.validation.MutableValidationProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.MutableValueProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.visibility.MutableVisibilityProtocol;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;
import ru.melrano.mobile.core.efs.workflow2.widgets.fieldset.fields.select.bottomsheet.UiType;
import ru.melrano.mobile.core.efs.workflow2.widgets.fieldset.fields.select.bottomsheet.models.data.SelectItem;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.fieldset.fields.select.bottomsheet.SelectBottomSheetDialog;

/**
 * The binder and views read the public observable fields directly as well as through the protocol
 * methods, so the value observable is shared by the views, the validator and the result data.
 */
public final class SelectPresenter extends ValueEventWidgetPresenter implements
        DividerProtocol,
        MutableClosableProtocol,
        ReadonlyProtocol,
        MutableDescriptionProtocol,
        MutableTitleProtocol,
        MutableStyleProtocol,
        MutableValidationProtocol,
        MutableErrorProtocol,
        MutableValueProtocol,
        MutableVisibilityProtocol,
        ReferencesProtocol,
        RequiringCheckContract {
    /**
     * The read-only flag, validators, reference id and id are read from this model on every use.
     * Title, format, style, description and value are read only once, to seed the observables, so
     * later updates change the observables and not this model.
     */
    public final Field field;

    /**
     * Set once in the constructor from the field's read-only flag, and never changed afterwards;
     * SelectViewBinder maps it to the view type.
     */
    public final ReadonlyHolder readonlyState=new ReadonlyHolder();
    /**
     * Starts empty and is filled by applyCompletion when validation fails, or by updateError.
     */
    public final ObservableValue<String> error;
    /**
     * Seeded from the field's format. In onReferencesUpdate, "radio" gives RADIO items and
     * "checkbox" gives CHECK_BOX items; "line", null or any other text gives UNKNOWN.
     */
    public final ObservableValue<String> format;
    /**
     * Holds the chosen item's value and is kept non-null. updateValue stores null as "", and
     * onReferencesUpdate resets the value to "" when no reference item carries it.
     */
    public final NonNullObservableValue<String> value;
    public final ObservableValue<String> title;
    public final ObservableValue<String> style;
    public final ObservableValue<String> description;
    /**
     * Starts true. showSelectDialog sets it from the UI to false only when the dialog was
     * dispatched; open and close set it directly.
     */
    public final NonNullObservableValue<Boolean> closed;
    /**
     * Starts as GONE, and onCreate replaces it with an icon from the icon provider.
     */
    public final NonNullObservableValue<IconConfig> icon;
    /**
     * The divider and the spacer start at DEFAULT and NONE, and only updateDivider changes them.
     */
    public final NonNullObservableValue<DesignDivider> divider;
    public final NonNullObservableValue<DesignSpacer> spacer;
    /**
     * The reference matching the field's reference id from the last onReferencesUpdate. It is null
     * before any update, or when no reference matches.
     */
    public final ObservableValue<Reference> reference;
    /**
     * Built from the field's validators; isRequired delegates to it.
     */
    public final RequiringCheckContract requiringCheck;
    public final ResourceTextProvider presenterContext;
    /**
     * Taken from the injector registered under this presenter's injector key in onCreate, so it is
     * null before then.
     */
    public IconProvider iconProvider;

    /**
     * The widget's events, set in onCreate. A non-empty list on an editable field chooses the
     * style icon over the tertiary one.
     */
    public List<Event> events;
    /**
     * Holds the callbacks registered by listen-value actions and is emptied in onDestroy.
     */
    public final ListenValueActionHandler listenHandler = new ListenValueActionHandler();
    /**
     * The reference's "description" property. showSelectDialog uses it as the subtitle, and leaves
     * the subtitle null when this is null.
     */
    public Property descriptionProperty;
    /**
     * Created in onCreate. validate and onComplete dereference it, and so does onReferencesUpdate
     * when it clears the value.
     */
    public ValidationRules validator;
    /**
     * The reference's "title" property, which showSelectDialog prefers over the field's own title.
     */
    public Property titleProperty;
    public ViewFinder dialogHelper;

    /**
     * Filled by onReferencesUpdate and emptied again before each rebuild. getSelectedLabel and
     * showSelectDialog only match entries that are SelectItem.Selectable.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Created in onCreate with the icon provider. It maps each reference item, using the current
     * value and the chosen UI type.
     */
    public SelectItemMapper itemFactory;

    /**
     * Seeds every observable from the field, except error and reference, which start empty, and
     * closed, which starts true.
     */
    public SelectPresenter(Field field, ResourceTextProvider presenterContext) {
        this.requiringCheck = new RequiringCheckDelegate(field.getValidators());
        this.field = field;
        this.presenterContext = Objects.requireNonNull(presenterContext);
        this.readonlyState.setValue(Boolean.valueOf(field.isReadonly()));
        error = new ObservableValue<>();
        format = new ObservableValue<>(field.getFormat());
        value = new NonNullObservableValue<>(field.getValue());
        title = new ObservableValue<>(field.getTitle());
        style = new ObservableValue<>(field.getStyle());
        description = new ObservableValue<>(field.getDescription());
        closed = new NonNullObservableValue<>(true);
        icon = new NonNullObservableValue<>(IconConfig.GONE);
        divider = new NonNullObservableValue<>(DesignDivider.DEFAULT);
        spacer = new NonNullObservableValue<>(DesignSpacer.NONE);
        reference = new ObservableValue<>();
        // Two listeners on this presenter are attached to the value here, one for all changes and
        // one for UI changes, before any view binds.
        value.subscribeToAllChanges(new ChangeDispatcher(this, 3));
        value.subscribeToUI(new ValueChangeHandler(this, 5));
    }

    @Override
    public Subscription onDescriptionChanged(OnValueChanged<String> l) {
        return description.subscribeToAllChanges(l);
    }

    @Override
    public Subscription onStyleChanged(OnValueChanged<String> l) {
        return style.subscribeToAllChanges(l);
    }

    @Override
    public Subscription onTitleChanged(OnValueChanged<String> l) {
        return title.subscribeToAllChanges(l);
    }

    /**
     * Reads only the model's bottom divider and bottom spacer strings, and parses each with its
     * type's fromString before updating the observable.
     */
    @Override
    public void updateDivider(DividerSpacerModel model) {
        final DesignDivider dividerBottom = DesignDivider.fromString(model.getDividerBottom());
        divider.update(dividerBottom);

        final DesignSpacer spacerBottom = DesignSpacer.fromString(model.getSpacerBottom());
        spacer.update(spacerBottom);
    }

    @Override
    public Subscription onReferenceChanged(OnValueChanged<Reference> l) {
        return reference.subscribeToAllChanges(l);
    }

    @Override
    public String retrieveDescription() {
        return description.get();
    }

    @Override
    public String retrieveTitle() {
        return title.get();
    }

    @Override
    public String retrieveStyle() {
        return style.get();
    }

    @Override
    public Reference retrieveReference() {
        return reference.get();
    }

    /**
     * The base class handles the update first; the new value is then pushed into the observable,
     * which notifies its subscribers.
     */
    @Override
    public void onValueUpdate(OnValueUpdateData valueUpdate) {
        super.onValueUpdate(valueUpdate);
        value.update(valueUpdate.getValue());
    }


    /**
     * The caller's listener is wrapped in a ConvertingValueListener rather than subscribed
     * directly. A null listener throws NullPointerException here, before subscribing.
     */
    @Override
    public Subscription onValueChanged(OnValueChanged<String> l) {
        Objects.requireNonNull(l);
        return value.subscribeToAllChanges(new ConvertingValueListener(l, 1));
    }

    /**
     * Only actions that the base class left unprocessed are examined. Of those, only the
     * listen-value action is handled, and any other id returns false.
     */
    @Override
    public boolean onAction(Action action) {
        boolean processed = super.onAction(action);
        if (!processed) {
            switch (action.getActionId()) {
                // listen value action
                case 5:
                    // The callback is kept in listenHandler and is also called right away with the
                    // current value, so it sees the present selection when it registers.
                    ListenValueAction.OnValueChanged callback = ((ListenValueAction) action).getOnValueChanged();
                    listenHandler.addListener(callback);
                    callback.onValueChanged(value.get());
                    return true;
            }
        }
        return processed;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listenHandler.clear();
    }

    @Override
    public void updateDescription(String description) {
        this.description.update(description);
    }

    @Override
    public void updateTitle(String title) {
        this.title.update(title);
    }

    @Override
    public void updateStyle(String style) {
        this.style.update(style);
    }

    /**
     * Uses the validator's complete check, not the check that onCreate uses, and then sets the
     * error and the ready flag from the result.
     */
    @Override
    public void validate() {
        ValidateResult result = validator.complete(value.get());
        applyCompletion(result);
    }

    @Override
    public Subscription onClosingChanged(OnNonNullValueChanged<Boolean> l) {
        return closed.subscribeToAllChanges(l);
    }

    @Override
    public boolean isClosed() {
        return closed.get();
    }

    @Override
    public void open() {
        closed.update(false);
    }

    @Override
    public void close() {
        closed.update(true);
    }

    @Override
    public String retrieveError() {
        return error.get();
    }

    @Override
    public void updateError(String error) {
        this.error.update(error);
    }

    @Override
    public Subscription onErrorChanged(OnValueChanged<String> l) {
        return error.subscribeToAllChanges(l);
    }

    @Override
    public String retrieveValue() {
        return value.get();
    }

    /**
     * The value observable is non-null, so null is stored as ""; for example, after
     * updateValue(null), retrieveValue() returns "".
     */
    @Override
    public void updateValue(String value) {
        if (value == null) {
            value = "";
        }
        this.value.update(value);
    }

    @Override
    public boolean isRequired() {
        return requiringCheck.isRequired();
    }

    @Override
    public String getWidgetValue() {
        return this.value.get();
    }

    /**
     * Reads the field model directly rather than readonlyState.
     */
    @Override
    public boolean isReadonly() {
        return field.isReadonly();
    }

    /**
     * Validity is the ready flag, which onCreate, applyCompletion and onReferencesUpdate set from
     * validation results.
     */
    @Override
    public boolean isValid() {
        return isPresenterReady();
    }


    /**
     * Sets up the collaborators that the other methods need, and then sets the first ready flag
     * from validator.check on the starting value.
     */
    @Override
    public void onCreate(WidgetData widgetData, String backPresenterId) {
        super.onCreate(widgetData, backPresenterId);
        events = widgetData.getWidget().getEvents();
        dialogHelper=new ViewFinder();
         iconProvider = InjectorRegistry.getInjector(getInjectorKey()).getIconProvider();
        itemFactory = new SelectItemMapper(iconProvider);

        // For example, an editable field with at least one event gets the icon for its own style.
        // A read-only field, or one with no events, gets the icon for that style keyed as
        // "tertiary".
        if (!events.isEmpty() && !field.isReadonly()) {
            icon.update(iconProvider.getIcon(retrieveStyle()));
        } else {
            icon.update(iconProvider.provideIcon(new KeyedStyle(retrieveStyle(), "tertiary")));
        }
        validator = new ValidationRules(field.getValidators(),presenterContext,1);
        setReady(validator.check(value.get()).isValid);
    }

    /**
     * The validation result is always computed, but the error and ready flag are applied only when
     * the completion is not forced. The value goes into the result data under the field's id only
     * when wouldNotBlock() is true, the field is editable and the result is valid. So a forced
     * completion with a valid value leaves the error as it was, yet still records the value.
     */
    @Override
    public void onComplete(OnCompleteInfo info) {
        boolean forceValidation = info.isForce();
        ValidateResult result = validator.complete(value.get());
        final String value = this.value.get();

        if (!forceValidation) {
            applyCompletion(result);
        }
        boolean wouldNotBlock = wouldNotBlock();
        if (wouldNotBlock && !isReadonly() && result.isValid) {
            addResultData(field.getId(), value);
        }
    }

    /**
     * A failure shows the validator's message and clears ready; a success only sets ready and
     * leaves the error observable as it is.
     */
    public void applyCompletion(ValidateResult result) {
        if (!result.isValid) {
            error.update(result.errorMessage);
            setReady(false);
        } else {
            setReady(true);
        }
    }

    /**
     * Publishes the looked-up reference even when it is null. With a null reference, the items,
     * title and description properties and the value all stay as they were.
     */
    @Override
    public void onReferencesUpdate(References references) {

        final Reference reference = references.getReferenceByKey(field.getReferenceId());
        this.reference.update(reference);

        if(reference != null){
            titleProperty = reference.getProperty().get("title");
            descriptionProperty = reference.getProperty().get("description");

            final List< ReferenceItem> referenceItems = reference.getReferences();
            // The list is emptied before mapping, so items never pile up across updates.
            items.clear();

            final NonNullObservableValue<String> value = this.value;

            // The value is read once, so every item is mapped against the same value. The flag
            // turns false once any reference item's value equals that value.
            final String itemValue = value.get();
            boolean clearValueOnNoValue = true;
            for (ReferenceItem referenceItem : referenceItems) {
                // The format is read for each item, but it maps to the same UI type for every item
                // in one update.
                final String formatValue = format.get();
                UiType uiType = UiType.UNKNOWN;
                if (formatValue != null) {
                    switch (formatValue) {
                        case "radio":
                            uiType = UiType.RADIO;
                            break;
                        case "line":
                            break;
                        case "checkbox":
                            uiType = UiType.CHECK_BOX;
                            break;
                    }
                }
                final SelectItem selectItem = itemFactory.toSelectItem(referenceItem, itemValue, uiType);
                items.add(selectItem);
                if (clearValueOnNoValue && itemValue.equals(referenceItem.getValue())) {
                    clearValueOnNoValue = false;
                }
            }

            // For example, a value "B" with reference items "A" and "C" is reset to "", and ready
            // is then taken from checking "". An empty reference list also clears the value.
            if (clearValueOnNoValue) {
                //Если в референсе нет значения в предполагалось что-то : очищаем
                value.update("");
                //Проверяем что значение стало валидным
                final ValidateResult validateResult = validator.check(value.get());
                this.setReady(validateResult.isValid);
            }



        }
    }

    /**
     * The title comes from the reference's title property, with the field's title as fallback, and
     * a null or empty title becomes "". The subtitle comes from the description property, or stays
     * null.
     */
    public void showSelectDialog() {
        final Property titleProperty = this.titleProperty;
        final String title;
        if (titleProperty != null) {
            title = titleProperty.getStrValue();
        } else {
            title = field.getTitle();
        }
        final Property descriptionProperty = this.descriptionProperty;
        final String description;
        if (descriptionProperty != null) {
            description = descriptionProperty.getStrValue();
        } else {
            description = null;
        }

        final String safeTitle = StringUtils2.isNotEmpty(title) ? title : "";
        final ArrayList items = this.items;


        // Selection is worked out again from the current value, because the value can change after
        // the items were built. Exactly the selectable items whose value equals it end up
        // selected.
        for (Object item : items) {
            if (item instanceof SelectItem.Selectable) {
                final SelectItem.Selectable selectable = (SelectItem.Selectable) item;
                final Object selectableValue = selectable.getValue();
                final String presenterValue = value.get();
                final boolean selected = selectableValue != null && selectableValue.equals(presenterValue);
                selectable.setSelected(selected);
            }
        }
        final SelectBottomSheetDialog dialog = new SelectBottomSheetDialog();
        final Bundle arguments = new Bundle();
        arguments.putCharSequence("title", safeTitle);
        arguments.putCharSequence("subtitle", description);
        // The bundle gets a new ArrayList that holds the same item objects, so the dialog does not
        // share this presenter's list.
        arguments.putSerializable("values", new ArrayList<SelectItem>(items));
        dialog.setArguments(arguments);

        // The actions provider reports whether the dialog was dispatched. closed becomes false on
        // success and stays true on failure, and the result listener is registered only on
        // success.
        boolean success = getActionsProvider().dispatchDialogResult(dialog, "SelectBottomSheetDialog");

        closed.updateFromUI(!success);

        if (success) {
            getActionsProvider().addIntentCallback(new SelectResultListener(this, 0));
        }
    }

    /**
     * Returns the title of the first selectable item whose value is the field's value, or "" when none is.
     */
    public CharSequence getSelectedLabel() {
        // Both checks run per item, with the value read again each time. If onReferencesUpdate has
        // not filled items yet, nothing matches and "" is returned.
        final SelectItem first = (SelectItem) CollectionsKt.firstOrNull(items, item -> item instanceof SelectItem.Selectable && value.get().equals(((SelectItem.Selectable) item).getValue()));
        if (first != null) {
            return first.getTitle();
        } else {
            return "";
        }
    }

    // The names that the select's result listener and editable view read the presenter's state
    // under.
    public ViewFinder getDialogHelper() {
        return dialogHelper;
    }

    public List<Event> getEvents() {
        return events;
    }

    public NonNullObservableValue<String> getValue() {
        return value;
    }

    public NonNullObservableValue<Boolean> getClosed() {
        return closed;
    }

    public ObservableValue<String> getTitle() {
        return title;
    }

    public NonNullObservableValue<IconConfig> getIcon() {
        return icon;
    }

    public ObservableValue<String> getDescription() {
        return description;
    }

    public ObservableValue<String> getError() {
        return error;
    }

    public NonNullObservableValue<DesignSpacer> getSpacer() {
        return spacer;
    }
}
