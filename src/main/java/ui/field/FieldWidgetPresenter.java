/*
 * Presents a checkable field whose value is a Boolean held in an observable and exposed to the
 * workflow as the text "true" or "false". The constructor seeds the observables from the Field
 * data. onCreate must run before onComplete and before a view binds, because it loads the caption
 * and creates the icon provider and validator. Readiness is set from validation in onCreate and
 * onComplete and from error messages. Views subscribe to title, caption, value, divider, spacer
 * and validationMessage, and listen-value actions register listeners that are cleared on destroy.
 */
package ui.field;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.widget.binding.ResourceTextProvider;
import app.widget.validation.RequiredFieldValidator;
import app.cell.view.NonNullValueDispatcher;
import injector.InjectorRegistry;
import style.field.IconProvider;
import efs.validation.ValidateResult;

import java.util.Objects;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.messages.Message;
import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckContract;
import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckDelegate;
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
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.caption.MutableCaptionProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.DividerProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.model.DividerSpacerModel;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.title.MutableTitleProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.MutableValueProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.visibility.MutableVisibilityProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.utils.PropertyUtils;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;

public final class FieldWidgetPresenter extends WidgetPresenter implements
        MutableValueProtocol,
        MutableVisibilityProtocol,
        DividerProtocol,
        MutableTitleProtocol,
        MutableCaptionProtocol,
        RequiringCheckContract {
    public final Field                           field;
    public final ResourceTextProvider            dependencies;
    /**
     * Observed by the bound view, while onCreate and onComplete read field.isReadonly() directly,
     * so updating this observable does not change their readiness rules.
     */
    public final ObservableValue<Boolean>        readonly;
    @Nullable
    public final String                          description;
    public final ListenValueActionHandler        listenHandler;
    public final ObservableValue<String>         title;
    public final NonNullObservableValue<Boolean> value;
    public final ObservableValue<String>         caption;
    /**
     * Null means no error; a non-null text is shown by the bound view as the subtitle, and null
     * brings back the description message.
     */
    public final ObservableValue<String>         validationMessage;
    public final NonNullObservableValue<DesignDivider> divider;
    public final NonNullObservableValue<DesignSpacer> spacer;
    /**
     * Assigned in onCreate from the injector and null until then; the view's onBind dereferences
     * it, so onCreate must come first.
     */
    public       IconProvider                    iconProvider;
    /**
     * Assigned in onCreate; onComplete calls it without a null check, so calling onComplete before
     * onCreate throws a NullPointerException.
     */
    public       RequiredFieldValidator          validator;
    /**
     * Answers isRequired from the field's validators, separately from the validator built in
     * onCreate.
     */
    public final RequiringCheckContract          requiringCheck;

    public FieldWidgetPresenter(@NonNull final Field fieldData,
            @NonNull final ResourceTextProvider provider) {
        this.listenHandler = new ListenValueActionHandler();
        this.requiringCheck = new RequiringCheckDelegate(fieldData.getValidators());
        this.field = fieldData;
        this.dependencies = Objects.requireNonNull(provider);
        this.readonly = new ObservableValue<>(fieldData.isReadonly());
        this.description = fieldData.getDescription();
        this.title = new ObservableValue<>(fieldData.getTitle());
        // The initial check state is taken from the field data once; later changes come only
        // through updateValue and onValueUpdate.
        this.value = new NonNullObservableValue<>(Boolean.valueOf(fieldData.getValue()));

        this.caption = new ObservableValue<>();
        this.validationMessage = new ObservableValue<>();
        this.divider = new NonNullObservableValue<>(DesignDivider.NONE);
        this.spacer = new NonNullObservableValue<>(DesignSpacer.NONE);
        // Registered at construction, so it receives the changes made by every later updateValue
        // call.
        value.subscribeToAllChanges(new NonNullValueDispatcher(this, 1));
    }

    @NonNull
    @Override
    public String getWidgetValue() {
        // A Boolean renders as "true" or "false", the same text that retrieveValue returns and
        // that onComplete stores as result data.
        return String.valueOf(this.value.get());
    }

    @Override
    public boolean isRequired() {
        return this.requiringCheck.isRequired();
    }

    @Override
    public boolean onAction(@NonNull final Action action) {
        // The base class handles the action first; only actions it leaves unhandled reach the
        // switch, and any other id returns the base result unchanged.
        boolean over = super.onAction(action);
        if (!over) {
            switch (action.getActionId()) {
                // listen-value action
                case 5:
                    // Id 5 must carry a ListenValueAction; an action of any other class with this
                    // id throws ClassCastException.
                    final ListenValueAction valueAction = (ListenValueAction) action;
                    final ListenValueAction.OnValueChanged listener = valueAction.getOnValueChanged();
                    listenHandler.addListener(listener);
                    // The new listener gets the current value at once, for example "false" for an
                    // unchecked field, instead of waiting for the next change.
                    listener.onValueChanged(
                            String.valueOf(FieldWidgetPresenter
                                                   .this
                                                   .value.get()
                            )
                    );
                    over = true;
                    break;
            }
        }
        return over;
    }

    @NonNull
    @Override
    public Subscription onCaptionChanged(@NonNull final OnValueChanged<String> receiver) {
        return this.caption.subscribeToAllChanges(receiver);
    }

    @Override
    public void onComplete(@NonNull final OnCompleteInfo info) {
        final Boolean value = this.value.get();
        final ValidateResult result = this.validator.complete(value);
        // A forced completion leaves readiness and the error message untouched, but the validation
        // result still keeps an invalid value out of the result data below.
        if (!info.isForce()) {
            if (!result.isValid) {
                this.validationMessage.update(result.errorMessage);
                // A readonly field stays ready even when invalid: readonly and invalid gives
                // setReady(true), while editable and invalid gives setReady(false).
                this.setReady(this.field.isReadonly());
            } else {
                this.setReady(true);
            }
        }
        // Result data is written only when the base class reports no blocking, the field is
        // editable and the value is valid, and it maps the field id to "true" or "false".
        if (this.wouldNotBlock()) {
            final Field fieldData = this.field;
            if (!fieldData.isReadonly() && result.isValid) {
                this.addResultData(fieldData.getId(), String.valueOf(value));
            }
        }
    }

    @Override
    public void onCreate(@NonNull final WidgetData widgetData, @Nullable final String info) {
        super.onCreate(widgetData, info);
        // The caption comes from the widget's properties, not from the Field, and replaces the
        // empty caption the constructor created.
        this.caption.update(PropertyUtils.getStringProperty(widgetData.getWidget().getProperty(), "caption"));

        this.iconProvider = InjectorRegistry.getInjector(this.getInjectorKey()).getIconProvider();

        final Field field = this.field;
        final Boolean value = this.value.get();

        final RequiredFieldValidator validator = new RequiredFieldValidator(
                field.getValidators(),
                this.dependencies
        );
        this.validator = validator;
        // Initial readiness uses validateSubmit, while onComplete uses complete; the field is
        // ready when this validation passes or when it is readonly.
        this.setReady(validator.validateSubmit(value).isValid || field.isReadonly());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the listeners that listen-value actions registered in onAction.
        this.listenHandler.clear();
    }

    @Override
    public void onMessageUpdate(@NonNull final Message message) {
        super.onMessageUpdate(message);
        final String type = message.getType();
        // The match ignores case, so "ERROR" and "Validation" also count; other message types
        // reach only the base class.
        if ("error".equalsIgnoreCase(type) || "validation".equalsIgnoreCase(type)) {
            final String text = message.getText();
            // Readiness is cleared even for a readonly field, unlike in onComplete.
            this.setReady(false);

            this.validationMessage.update(text);
        }
    }

    @NonNull
    @Override
    public Subscription onTitleChanged(@NonNull final OnValueChanged<String> receiver) {
        return this.title.subscribeToAllChanges(receiver);
    }

    @NonNull
    @Override
    public Subscription onValueChanged(@NonNull final OnValueChanged<String> receiver) {
        // ValueChangedAdapter kind 0 turns the Boolean old and new values into text, so a receiver
        // sees ("false", "true") when the box gets checked.
        return this.value.subscribeToAllChanges(new ValueChangedAdapter(receiver, 0));
    }

    @Override
    public void onValueUpdate(@NonNull final OnValueUpdateData updateData) {
        super.onValueUpdate(updateData);
        this.updateValue(updateData.getValue());
    }

    @Nullable
    @Override
    public String retrieveCaption() {
        return this.caption.get();
    }

    @Nullable
    @Override
    public String retrieveTitle() {
        return this.title.get();
    }

    @NonNull
    @Override
    public String retrieveValue() {
        return this.value.get().toString();
    }

    @Override
    public void updateCaption(@Nullable final String outOutTitle) {
        this.caption.update(outOutTitle);
    }

    @Override
    public void updateDivider(@NonNull final DividerSpacerModel outModel) {
        // Divider and spacer both come from the model's bottom settings and go to their
        // observables, which the bound view listens to.
        this.divider.update(DesignDivider.fromString(outModel.getDividerBottom()));
        this.spacer.update(DesignSpacer.fromString(outModel.getSpacerBottom()));
    }

    @Override
    public void updateTitle(@Nullable final String outTitle) {
        this.title.update(outTitle);
    }

    @Override
    public void updateValue(@Nullable final String outStringValue) {
        // Boolean.parseBoolean gives true only for "true" in any letter case; null, "yes" and "1"
        // all give false, so any other text unchecks the field.
        final Boolean value = Boolean.parseBoolean(outStringValue);
        this.value.update(value);
    }
}
