/*
 * Presents one workflow form field as an input widget: it keeps the field's value, title,
 * description, style, error, divider, spacer, icon and accessibility texts in observable values
 * that a bound view reads and listens to. Every value change is passed through an optional input
 * mask and the composite validator, which updates the error text and the ready flag. The
 * suggestion controller is created in onCreate, and applyMask, computeReady and every suggestion
 * method dereference it, so onCreate must run before those are used. onComplete adds the masked
 * value to the result data under the field id when the field is acceptable, and onDestroy drops
 * value listeners and Rx subscriptions.
 */
package widget.input;

import android.text.method.TextKeyListener;

import androidx.activity.s_2;
import androidx.activity.t_2;

import app.cell.view.AccessibilityConsumer;
import app.efs.suggest.SuggestConfigImpl;
import app.input.StringTransformer;
import app.input.TextInputUtils;
import app.money.speech.MaskSettings;
import app.util.callback.ValueConsumer;
import app.widget.presenter.BaseWidgetPresenter;
import caret.CaretString;
import efs.validation.ValidateResult;
import efs.validation.Validator2;
import injector.InjectorRegistry;
import strings.StringUtils2;
import style.field.FieldStyleData;
import style.field.IconConfig;
import style.field.IconProvider;

import com.redmadrobot.inputmask.helper.Mask;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.SingleSubject;

import java.util.List;
import java.util.Objects;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.ReferenceItem;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.messages.Message;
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
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.description.MutableDescriptionProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.DividerProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.model.DividerSpacerModel;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.error.MutableErrorProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.readonly.ReadonlyProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.style.MutableFieldStyleProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.style.MutableStyleProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.suggest.MutableSuggestProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.suggest.SuggestConfigProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.talkback.AccessibilityProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.talkback.model.AccessibilityModel;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.title.MutableTitleProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.validation.AdditionalValidatorProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.validation.MutableValidationProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.MutableValueProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.visibility.MutableVisibilityProtocol;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.CompositeValidationFactory;

public final class InputWidgetPresenter extends BaseWidgetPresenter implements DividerProtocol,
        ReadonlyProtocol, MutableDescriptionProtocol, MutableTitleProtocol, MutableStyleProtocol, MutableFieldStyleProtocol,
        MutableValidationProtocol, MutableErrorProtocol, MutableValueProtocol, AccessibilityProtocol,
        AdditionalValidatorProtocol, MutableVisibilityProtocol, SuggestConfigProtocol, RequiringCheckContract {

    public final Field field;
    public final CompositeValidationFactory<String> validationFactory;
    public final String type;

    public final ObservableValue<String> value;
    public final ObservableValue<String> title;
    public final ObservableValue<String> description;
    public final ObservableValue<String> style;
    public final ObservableValue<String> error;
    public final NonNullObservableValue<DesignDivider> divider;
    public final NonNullObservableValue<DesignSpacer> spacer;
    public final NonNullObservableValue<IconConfig> icon;

    public final ObservableValue<FieldStyleData> fieldStyle;
    public final ObservableValue<String> hintText;
    public final ObservableValue<String> hintDescription;
    public final ObservableValue<String> subtitleDescription;
    public final ObservableValue<String> titleDescription;
    public final ObservableValue<String> accessibilityTitle;
    public final ObservableValue<String> accessibilityDescription;

    /**
     * Emits the read-only flag once: a SingleSubject keeps only its first onSuccess and ignores
     * later calls, so readonly is fixed at construction.
     */
    public final SingleSubject<Boolean> holder = SingleSubject.create();
    public final ListenValueActionHandler valueActionHandler = new ListenValueActionHandler();
    public final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * masked and readonly make computeReady return true without validation, and each also lets
     * onComplete add the value to the result.
     */
    public boolean masked;
    public boolean readonly;
    /**
     * Set from OnCompleteInfo at the start of each onComplete; when true, that pass does not touch
     * the error text or ready state.
     */
    public boolean forced;
    public final RequiringCheckContract requiredChecker;

    public AccessibilityModel accessibilityModel;
    /**
     * Becomes true once provideAccessibilityModel runs; after that, value changes stop rebuilding
     * the model from title, description and value.
     */
    public boolean accessibilityProvided;
    public boolean iconEnabled = false;

    public final StringTransformer accessibilityContext;
    /**
     * Null until onCreate; it passes a chosen suggestion back through value::update.
     */
    public SuggestConfigImpl suggestController;

    public InputWidgetPresenter(Field field, String type, RequiringCheckDelegate requiredChecker, StringTransformer context, CompositeValidationFactory<String> validationFactory) {
        this.field = field;
        this.validationFactory = validationFactory;
        this.type = Objects.requireNonNull(type);
        masked = field.isMasked();
        // onSuccess runs before the subscribe below, and a subscriber to a SingleSubject that has
        // already succeeded gets the value at once, so readonly is set before the constructor
        // returns.
        holder.onSuccess(field.isReadonly());
        // readonly follows holder only through this subscription. subscriptions.dispose() in
        // onDestroy ends it.
        subscriptions.add(holder.subscribe(this::onReadonlyChanged));
        value = new ObservableValue<>(field.getValue());
        title = new ObservableValue<>(field.getTitle());
        description = new ObservableValue<>(field.getDescription());
        style = new ObservableValue<>(field.getStyle());
        error = new ObservableValue<>();
        divider = new NonNullObservableValue<>(DesignDivider.DEFAULT);
        spacer = new NonNullObservableValue<>(DesignSpacer.NONE);
        icon = new NonNullObservableValue<>(IconConfig.GONE);
        fieldStyle = new ObservableValue<>();
        hintText = new ObservableValue<>();
        hintDescription = new ObservableValue<>();
        subtitleDescription = new ObservableValue<>();
        titleDescription = new ObservableValue<>();
        accessibilityTitle = new ObservableValue<>();
        accessibilityDescription = new ObservableValue<>();
        accessibilityContext = context;
        // Each UI value change is revalidated with complete on the masked value, which updates the
        // error text and the ready flag. Because applyMask reads suggestController, this listener
        // relies on onCreate having run before the first change.
        value.subscribeToUI((oldValue, newValue) ->
                applyValidation(validationFactory.complete(applyMask(newValue))));
        this.requiredChecker = requiredChecker;
    }

    @Override
    public final void updateFieldStyle(FieldStyleData data) {
        fieldStyle.update(data);
    }

    @Override
    public final AdditionalValidatorProtocol.OnCreateInvoker addCustomValidator(AdditionalValidatorProtocol.ValidationFactoryGetter validatorFactory) {
        Validator2<String> factory = validatorFactory.createValidatorFactory(String.class);
        validationFactory.addValidator(factory);
        // The returned invoker ignores its argument and reruns the full validation, now including
        // the validator just added.
        return byDefault -> validate();
    }

    public final TextKeyListener.Capitalize getCapitalization() {
        // A "text" field with a non-empty format config takes capitalization from that config; any
        // other type, or "text" with an empty config, uses the type string as the key.
        return (("text".equals(type)) && StringUtils2.isNotEmpty(field.getFormatConfig())) ? TextInputUtils.parseCapitalize(field.getFormatConfig()) : TextInputUtils.parseCapitalize(type);
    }

    public final int getInputType() {
        // Same choice as getCapitalization: the format config decides the input type only for
        // "text" fields that have one.
        if (("text".equals(type)) && StringUtils2.isNotEmpty(field.getFormatConfig())) {
            return TextInputUtils.inputTypeFor(field.getFormatConfig());
        }
        return TextInputUtils.inputTypeFor(type);
    }

    @Override
    public final List<ReferenceItem> currentSuggestions() {
        // Needs onCreate to have run; suggestController is null before it.
        return suggestController.currentSuggestions();
    }

    public final String getMaskFormat() {
        // A mask applies only to a "text" field whose format is "formattedText", or to any
        // "formattedNumber" field; for example, type "number" returns null, so applyMask returns
        // the value unchanged.
        if ((type.equals("text") && "formattedText".equals(field.getFormat())) || "formattedNumber".equals(type)) {
            return field.getFormatConfig();
        } else {
            return null;
        }
    }

    public final String applyMask(String widgetValue) {
        String maskFormat = getMaskFormat();
        // The value is returned as it stands when there is no mask format, when the value is null
        // or empty, or when a suggestion is selected.
        if (StringUtils2.isEmpty(maskFormat) || StringUtils2.isEmpty(widgetValue) || suggestController.hasSelection) {
            return widgetValue;
        }
        try {
            // Mask is Kotlin code and does not declare the checked FormatError it may throw
            if (false) {
                throw (com.redmadrobot.inputmask.helper.Compiler.FormatError) null;
            }
            // The caret is placed at the end of the text, and the extracted value, the input
            // without the mask's own literal characters, is what validation, listeners and the
            // result data see. A bad mask format falls back to the raw value.
            Mask mask = new Mask(getMaskFormat(), MaskSettings.NOTATIONS);
            return mask.apply(new CaretString(widgetValue, widgetValue.length(), new CaretString.CaretGravity.Backward(false))).getExtractedValue();
        } catch (com.redmadrobot.inputmask.helper.Compiler.FormatError formatError) {
            return widgetValue;
        }
    }

    public final boolean computeReady(ValidateResult additional) {
        // Masked, read-only or suggestion-chosen fields count as ready whatever the validators
        // say; otherwise the field is ready only when a result is present and valid.
        boolean isReady = (masked || readonly || suggestController.hasSelection)
                || (additional != null && additional.isValid);
        return isReady;
    }

    public final void applyValidation(ValidateResult additional) {
        boolean isReady = computeReady(additional);
        // When not ready, the validator's message becomes the error text; when ready, the error is
        // cleared with null.
        if (!isReady) {
            error.update(additional.errorMessage);
            setReady(false);
        } else {
            error.update(null);
            setReady(true);
        }
    }

    @Override
    public final boolean isReadonly() {
        return readonly;
    }

    @Override
    public final boolean isRequired() {
        return requiredChecker.isRequired();
    }

    @Override
    public final boolean isValid() {
        return isPresenterReady();
    }

    @Override
    public final boolean onAction(Action action) {
        // The base class gets the first chance at the action; only when it declines is id 5
        // checked here.
        if (super.onAction(action)) {
            return true;
        }
        // subscription to updates of the field value
        if (action.getActionId() == 5) {
            ListenValueAction listenValueAction = (ListenValueAction) action;
            ListenValueAction.OnValueChanged changedDelegate = listenValueAction.getOnValueChanged();
            valueActionHandler.addListener(changedDelegate);
            // The new listener gets the current masked value at once, so it does not wait for the
            // next change.
            String newValue = applyMask(value.get());
            changedDelegate.onValueChanged(newValue);
            return true;
        }
        return false;
    }

    @Override
    public final void onComplete(OnCompleteInfo info) {
        String widgetValue;
        forced = info.isForce();
        widgetValue = applyMask(value.get());
        ValidateResult validateResult = validationFactory.complete(widgetValue);
        // A forced completion skips applyValidation, but the result below is still computed from
        // the same validation result.
        if (!forced) {
            applyValidation(validateResult);
        }
        boolean wouldNotBlock = wouldNotBlock();
        // Example: a valid, editable field whose wouldNotBlock is true is added; a read-only field
        // that is neither masked nor suggestion-chosen is not, even if valid. masked or a selected
        // suggestion always adds it.
        boolean resultValue = (wouldNotBlock && !readonly && validateResult.isValid || masked || suggestController.hasSelection);
        if (resultValue) {
            // A null value is stored as an empty string under the field id.
            addResultData(field.getId(), widgetValue == null ? "" : widgetValue);
        }
    }

    @Override
    public final void onCreate(WidgetData widgetData, String data) {
        // The base onCreate runs first; getInjectorKey is read right after it.
        super.onCreate(widgetData, data);
        IconProvider iconProvider = InjectorRegistry.getInjector(getInjectorKey()).getIconProvider();
        iconEnabled = t_2.isDescriptionHidden(widgetData);
        // The icon is set from the current style now, and the subscription below keeps it in step
        // with later style changes.
        IconConfig iconConfig = iconProvider.getIcon(retrieveStyle());
        icon.update(iconConfig);
        style.subscribeToAllChanges((oldStyle, styleValue) -> icon.update(iconProvider.getIcon(styleValue)));
        suggestController = new SuggestConfigImpl(iconProvider, value::update, value::update);
        value.subscribeToAllChanges((oldValue, newValue) -> updateAccessibilityDescription(newValue));
        String maskedText = applyMask(value.get());
        // Initial readiness uses check instead of complete and sets only the ready flag, so no
        // error text is shown when the widget is first created.
        ValidateResult validateResult = validationFactory.check(maskedText);
        boolean ready = computeReady(validateResult);
        setReady(ready);
        // The first accessibility model comes from the field's title, description and current
        // value, and each of its props is passed to an AccessibilityConsumer for this presenter.
        accessibilityModel = AccessibilityModel.Companion.createAccessibilityModel(accessibilityContext, null, field.getTitle(), field.getDescription(), value.get());
        accessibilityModel.getAccessibilityProps().forEach(new AccessibilityConsumer(this, 1));
    }

    @Override
    public final Subscription onDescriptionChanged(OnValueChanged<String> valueChangedListener) {
        return description.subscribeToAllChanges(valueChangedListener);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Value listeners added through onAction are dropped here; disposing subscriptions also
        // ends the readonly subscription.
        valueActionHandler.clear();
        subscriptions.dispose();
    }

    @Override
    public final Subscription onErrorChanged(OnValueChanged<String> valueChangedListener) {
        return error.subscribeToAllChanges(valueChangedListener);
    }

    @Override
    public final void onMessageUpdate(Message message) {
        String type = message.getType();
        // Only messages typed "error" or "validation", compared case-insensitively, mark the field
        // not ready and show their text; other types are ignored.
        if ("error".equalsIgnoreCase(type) || "validation".equalsIgnoreCase(type)) {
            String messageText = message.getText();
            setReady(false);
            error.update(messageText);
        }
    }

    @Override
    public final void onScreenWithWidgetShown() {
        super.onScreenWithWidgetShown();
        forced = false;
    }

    @Override
    public final Subscription onStyleChanged(OnValueChanged<String> data) {
        return style.subscribeToAllChanges(data);
    }

    @Override
    public final Subscription onSuggestionsUpdate(OnNonNullValueChanged<List<ReferenceItem>> data) {
        return suggestController.onSuggestionsUpdate(data);
    }

    @Override
    public final Subscription onTitleChanged(OnValueChanged<String> data) {
        return title.subscribeToAllChanges(data);
    }

    @Override
    public final Subscription onValueChanged(OnValueChanged<String> valueChangeListener) {
        return value.subscribeToAllChanges(valueChangeListener);
    }

    @Override
    public final void onValueUpdate(OnValueUpdateData data) {
        String value = data.getValue();
        this.value.update(value);
    }

    @Override
    public final AccessibilityModel provideAccessibilityModel(AccessibilityModel model) {
        // Setting this first stops updateAccessibilityDescription from replacing the provided
        // model on later value changes.
        accessibilityProvided = true;
        accessibilityModel = AccessibilityModel.Companion.createAccessibilityModel(accessibilityContext, model);
        accessibilityModel.getAccessibilityProps().forEach(new AccessibilityConsumer(this, 1));
        return accessibilityModel;
    }

    @Override
    public final String retrieveDescription() {
        return description.get();
    }

    @Override
    public final String retrieveError() {
        return error.get();
    }

    @Override
    public final String retrieveStyle() {
        return style.get();
    }

    @Override
    public final String retrieveTitle() {
        return title.get();
    }

    @Override
    public final String retrieveValue() {
        // Callers get the extracted masked value, not the raw text held in value.
        String maskedValue = applyMask(value.get());
        return maskedValue;
    }

    @Override
    public final void setCancelableSuggest(boolean isCancelable) {
        suggestController.setCancelableSuggest(isCancelable);
    }

    @Override
    public final void setOnDeleteSuggestListener(ValueConsumer<ReferenceItem> listener) {
        suggestController.setOnDeleteSuggestListener(listener);
    }

    @Override
    public final void setOnSelectSuggestListener(ValueConsumer<ReferenceItem> listener) {
        suggestController.setOnSelectSuggestListener(listener);
    }

    @Override
    public final void setOnSuggestActionButtonClickListener(MutableSuggestProtocol.OnSuggestActionButtonClicker listener) {
        suggestController.actionButtonClicker = listener;
    }

    @Override
    public final void setSuggestFilter(SuggestConfigProtocol.SuggestionFilter suggestFilter) {
        suggestController.setSuggestFilter(suggestFilter);
    }

    @Override
    public final void updateDescription(String description) {
        this.description.update(description);
    }

    @Override
    public final void updateDivider(DividerSpacerModel data) {
        // The divider and spacer strings are each mapped to a design constant through fromString.
        DesignDivider dividerBefore = DesignDivider.fromString(data.getDividerBottom());
        divider.update(dividerBefore);
        DesignSpacer spacerBottom = DesignSpacer.fromString(data.getSpacerBottom());
        spacer.update(spacerBottom);
    }

    @Override
    public final void updateError(String error) {
        this.error.update(error);
    }

    @Override
    public final void updateStyle(String data) {
        style.update(data);
    }

    @Override
    public final void updateSuggestions(List<ReferenceItem> suggestions) {
        suggestController.updateSuggestions(suggestions);
    }

    @Override
    public final void updateTitle(String title) {
        this.title.update(title);
    }

    @Override
    public final void updateValue(String value) {
        this.value.update(value);
    }

    @Override
    public final void validate() {
        // Uses complete, the same call as the value listener and onComplete, so errors are shown,
        // unlike the check used in onCreate.
        String maskedValue = applyMask(value.get());
        ValidateResult additional = validationFactory.complete(maskedValue);
        applyValidation(additional);
    }

    private void onReadonlyChanged(boolean isReadonly) {
        readonly = isReadonly;
    }

    private void updateAccessibilityDescription(String newValue) {
        // A rebuilt model overwrites the previous one, and its props are pushed through the same
        // consumer as in onCreate.
        if (!accessibilityProvided) {
            accessibilityModel = AccessibilityModel.Companion.createAccessibilityModel(accessibilityContext, null, field.getTitle(), field.getDescription(), newValue);
            accessibilityModel.getAccessibilityProps().forEach(new AccessibilityConsumer(this, 1));
        }
    }
}
