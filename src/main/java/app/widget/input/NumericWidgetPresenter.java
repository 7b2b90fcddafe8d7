/*
 * Drives a numeric input with a slider. onCreate reads the prefix, suffix, step, decimal flag,
 * bounds and focus flag from the widget properties, parses the first field's value into
 * valueState, and formats it with the prefix and suffix into titleState. Every piece of state
 * lives in an observable value: views and workflow protocols subscribe to it, the update* methods
 * write it, and the retrieve* methods read it back as text. getStepCount, getSeekBarProgress and
 * setSeekProgress map between whole slider steps, counted from the minimum, and the decimal value.
 * validationFactory is built in onCreate, so validate, isValid, onComplete and addCustomValidator
 * need onCreate to have run first.
 */
package app.widget.input;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.Objects;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import strings.StringUtils2;
import app.widget.binding.ResourceTextProvider;
import amount.AmountFormatter;
import app.money.speech.Locales;
import app.widget.money.TypedValueChangeHandler;
import app.widget.money.ConvertingValueListener;
import app.cell.view.ValueChangeHandler;
import app.cell.view.NonNullValueDispatcher;
import app.workflow.checkbox.ValueStringifyingListener;
import app.workflow.checkbox.DividerSpacerListener;
import app.workflow.presenter.ChangeDispatcher;
import app.workflow.presentation.ValueChangeAdapter;
import app.widget.value.ValueChangeListener;
import app.workflow.validation.BigDecimalValidationRules;
import style.field.IconConfig;
import style.field.IconProvider;
import style.field.KeyedStyle;
import efs.validation.ValidateResult;
import efs.validation.Validator2;
import widget.choose.FieldListeners;
import injector.InjectorRegistry;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.Widget;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.models.OnCompleteInfo;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.OnValueUpdateData;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.Action;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.ListenValueAction;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.ListenValueActionHandler;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.DividerProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.model.DividerSpacerModel;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.error.MutableErrorProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.focus.FocusProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.readonly.ReadonlyProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.slider.CoreRangeValuesProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.title.MutableTitleProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.validation.AdditionalValidatorProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.validation.MutableValidationProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.MutableMaxValueProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.MutableMinValueProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.MutableValueProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.visibility.MutableVisibilityProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.utils.PropertyUtils;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.CompositeValidationFactory;

/**
 * Алгоритм обработки NumericWidget
 */
public final class NumericWidgetPresenter extends WidgetPresenter
        implements MutableValueProtocol,
        MutableMinValueProtocol,
        MutableMaxValueProtocol,
        DividerProtocol,
        MutableTitleProtocol,
        CoreRangeValuesProtocol,
        MutableVisibilityProtocol,
        ReadonlyProtocol,
        MutableErrorProtocol,
        MutableValidationProtocol,
        AdditionalValidatorProtocol,
        FocusProtocol {

    /**
     * Collects the listeners added through the subscription action in onAction; onDestroy clears
     * them.
     */
    public final ListenValueActionHandler actionHandler = new ListenValueActionHandler();
    /**
     * Current value. It is never null, starts at zero, and onCreate replaces it with the parsed
     * initial field value.
     */
    public final NonNullObservableValue<BigDecimal> valueState = new NonNullObservableValue<>(BigDecimal.ZERO);
    public final ResourceTextProvider host;

    /**
     * Shown text: prefix plus the formatted amount plus suffix. getNumericText cuts the prefix and
     * suffix back off it, so both must stay in this exact order.
     */
    public final ObservableValue<String> titleState = new ObservableValue<>();

    /**
     * Validation message. applyValidation only sets it on an invalid result and never clears it;
     * only updateError can clear it.
     */
    public final ObservableValue<String> errorState = new ObservableValue<>();

    public final NonNullObservableValue<DesignSpacer> dividerState =
            new NonNullObservableValue<>(DesignSpacer.NONE);

    /**
     * The slider works in whole numbers, so both bounds are ints; each defaults to 0.
     */
    public final NonNullObservableValue<Integer> minValueState = new NonNullObservableValue<>(0);

    public final NonNullObservableValue<Integer> maxValueState = new NonNullObservableValue<>(0);

    /**
     * Optional caption that the view prefers over defaultMinText. updateMinValue resets it to null
     * whenever it sets a new bound.
     */
    public final ObservableValue<String> minTextState = new ObservableValue<>();

    public final ObservableValue<String> maxTextState = new ObservableValue<>();

    public final NonNullObservableValue<Boolean> focusState = new NonNullObservableValue<>(false);

    /**
     * These initializers run while prefix and suffix are still null, so onCreate recomputes both
     * captions after reading them. In this class, only onCreate updates them.
     */
    public final NonNullObservableValue<String> defaultMinText = new NonNullObservableValue<>(formatValue(0));
    public final NonNullObservableValue<String> defaultMaxText = new NonNullObservableValue<>(formatValue(0));

    public Field field;
    public IconConfig icon;
    public String prefix;
    public String suffix;
    /**
     * Slider step size, default 1. It is the divisor in all the step arithmetic, so a step of 0
     * makes getStepCount, getSeekBarProgress and setSeekProgress throw ArithmeticException.
     */
    public Integer step;
    public Boolean allowDecimal;
    public boolean readonly = false;
    public Boolean focusOnInit;

    public CompositeValidationFactory<BigDecimal> validationFactory;

    /**
     * The host supplies resource texts to the validation rules built in onCreate; it must not be
     * null.
     */
    public NumericWidgetPresenter(ResourceTextProvider host) {
        this.host = Objects.requireNonNull(host);
    }

    @Override
    public void onCreate(WidgetData widget, String injectorKey) {
        super.onCreate(widget, injectorKey);
        Widget data = widget.getWidget();

        // Prefix and suffix are read before the default captions are formatted, so the captions
        // include them. The empty-string defaults keep concatenation from producing "null".
        prefix = PropertyUtils.getStringProperty(data.getProperty(), "prefix", "");
        suffix = PropertyUtils.getStringProperty(data.getProperty(), "suffix", "");
        defaultMinText.update(formatValue(0));
        defaultMaxText.update(formatValue(0));
        step = PropertyUtils.getIntegerProperty(data.getProperty(), "step", 1);
        allowDecimal = PropertyUtils.getBooleanProperty(data.getProperty(), "allowDecimal", false);
        int minValue = PropertyUtils.getIntegerProperty(data.getProperty(), "minValue", 0);
        // The listener is attached before the configured bound is written, so that write goes
        // through it; the same order is used for the maximum below.
        minValueState.subscribe(new ChangeDispatcher(this, 5));
        minValueState.update(minValue);
        int maxValue = PropertyUtils.getIntegerProperty(data.getProperty(), "maxValue", 0);
        maxValueState.subscribe(new ValueChangeHandler(this, 7));
        maxValueState.update(maxValue);

        focusOnInit = PropertyUtils.getBooleanProperty(data.getProperty(), "focusOnInit", false);

        // Only the first field is used. Its value, style, validators, id, title and description
        // drive the whole widget.
        field = widget.getWidget().getFields().get(0);

        readonly = data.isReadonly();

        String initialValue = field.getValue();
        IconProvider iconProvider = InjectorRegistry.getInjector(getInjectorKey()).getIconProvider();
        String style = field.getStyle();
        // The icon is looked up by the field's style and may be null; the view checks for that.
        icon = iconProvider.provideIconOrNull(new KeyedStyle(style, null));

        // The parsed initial value is written before the listeners below are attached.
        valueState.update(AmountFormatter.parseAmount(initialValue));
        valueState.subscribe(new NonNullValueDispatcher(this, 5));
        valueState.subscribeToAllChanges(new DividerSpacerListener(this, 2));

        titleState.subscribeToUI(new TypedValueChangeHandler(this, 4));
        // The title is formatted from the value already parsed into valueState.
        updateFormattedValue(valueState.get());
        focusState.subscribe(new ValueChangeListener(this, 4));

        // Field validators are wrapped in one composite. addCustomValidator can append more later.
        BigDecimalValidationRules validator = new BigDecimalValidationRules(field.getValidators(), host);
        validationFactory = new CompositeValidationFactory<>(BigDecimal.class, Collections.singletonList(validator));
        // Readiness at creation uses validateValue, while validate, isValid and onComplete use
        // complete.
        setReady(validationFactory.validateValue(valueState.get()).isValid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        actionHandler.clear();
    }

    @Override
    @CallSuper
    public boolean onAction(Action action) {
        boolean handled = super.onAction(action);
        // 5 — действие подписки на изменение значения
        if (!handled && action.getActionId() == 5) {
            // An unhandled action with this id is assumed to be a ListenValueAction; any other
            // type throws ClassCastException.
            ListenValueAction.OnValueChanged listener = ((ListenValueAction) action)
                    .getOnValueChanged();
            actionHandler.addListener(listener);
            // The new listener receives the current value at once, in plain form without an
            // exponent, for example "1500.50".
            listener.onValueChanged(valueState.get().toPlainString());
            handled = true;
        }

        return handled;
    }

    @Override
    public void onComplete(OnCompleteInfo completeInfo) {
        // Completion validates the number currently shown in the title, parsed with the Russian
        // locale, not valueState itself. Empty title text is passed as null.
        String numericText = getNumericText();
        BigDecimal inputValue = null;
        if (StringUtils2.isNotEmpty(numericText)) {
            inputValue = AmountFormatter.parse(numericText, Locales.RU_LOCALE);
        }
        ValidateResult result = validationFactory.complete(inputValue);
        // A forced completion neither shows the error nor changes readiness, but the validity
        // check still gates the result data below.
        if (!completeInfo.isForce()) {
            applyValidation(result);
        }
        if (wouldNotBlock() && result.isValid) {
            // The result data holds valueState's plain string, which can differ from the shown
            // text that was validated.
            addResultData(field.getId(), valueState.get().toPlainString());
        }
    }

    @Override
    public void updateMinValue(String s) {
        minTextState.update(null);
        int min = 0;
        if (s != null) {
            min = Integer.parseInt(s);
        }
        minValueState.update(min);
    }

    @Override
    public void updateMaxValue(String s) {
        maxTextState.update(null);
        int max = 0;
        if (s != null) {
            max = Integer.parseInt(s);
        }
        maxValueState.update(max);
    }

    @Override
    public void updateValue(String s) {
        BigDecimal bd;
        if (s != null) {
            bd = new BigDecimal(s);
        } else {
            bd = BigDecimal.valueOf(minValueState.get());
        }
        valueState.update(bd);
    }

    @Override
    public void updateTitle(String s) {
        titleState.update(s);
    }

    @Override
    public Subscription onMinValueChanged(OnValueChanged<String> onValueChanged) {
        // Each of these subscriptions hands String listeners the integer or decimal state through
        // a converting wrapper.
        return minValueState.subscribeToAllChanges(
                new ConvertingValueListener(onValueChanged, 2));
    }

    @Override
    public Subscription onMaxValueChanged(OnValueChanged<String> onValueChanged) {
        return maxValueState.subscribeToAllChanges(
                new ValueStringifyingListener(onValueChanged, 1));
    }

    @Override
    public Subscription onValueChanged(OnValueChanged<String> onValueChanged) {
        return valueState.subscribeToAllChanges(new ValueChangeAdapter(onValueChanged, 1));
    }

    @Override
    public Subscription onTitleChanged(OnValueChanged<String> onValueChanged) {
        return titleState.subscribeToAllChanges(onValueChanged);
    }

    @Override
    public void updateDivider(DividerSpacerModel spacer) {
        // Only the bottom spacer of the model is used.
        DesignSpacer designSpacer = DesignSpacer.fromString(spacer.getSpacerBottom());
        dividerState.update(designSpacer);
    }

    @NonNull
    @Override
    public Subscription onErrorChanged(OnValueChanged<String> onValueChanged) {
        return errorState.subscribeToAllChanges(onValueChanged);
    }

    @Override
    public void updateError(String errorMessage) {
        errorState.update(errorMessage);
    }

    /**
     * Rebuilds the title from a value. onCreate calls it once, and getNumericText relies on this
     * prefix, number, suffix layout.
     */
    public void updateFormattedValue(@NonNull BigDecimal value) {
        String formattedValue = prefix + AmountFormatter.format(
                value,
                AmountFormatter.DEFAULT_FORMAT
        ) + suffix;
        titleState.update(formattedValue);
    }

    /**
     * A valid result sets readiness but leaves any earlier error text in place.
     */
    public void applyValidation(@NonNull ValidateResult result) {
        if (!result.isValid) {
            errorState.update(result.errorMessage);
        }
        setReady(result.isValid);
    }

    @Override
    public void validate() {
        ValidateResult result = validationFactory.complete(valueState.get());
        applyValidation(result);
    }

    @Override
    public boolean isValid() {
        // Same check as validate but with no side effects on errorState or readiness.
        return validationFactory.complete(valueState.get()).isValid;
    }

    @Override
    public String retrieveMinValue() {
        return Integer.toString(minValueState.get());
    }

    @Override
    public String retrieveMaxValue() {
        return Integer.toString(maxValueState.get());
    }

    @Override
    public String retrieveTitle() {
        return titleState.get();
    }

    @Override
    public String retrieveValue() {
        return valueState.get().toPlainString();
    }

    @Override
    public String retrieveError() {
        return errorState.get();
    }

    @Override
    public boolean isReadonly() {
        return readonly;
    }


    // Количество шагов слайдера между минимумом и максимумом, с округлением вверх
    public int getStepCount() {
        // Example: min 0, max 10, step 3 gives 10 % 3 = 1 and 10 / 3 = 3, so 4 steps. When max is
        // below min the count is 0.
        int maxProgress = maxValueState.get() - minValueState.get();
        int remainder = maxProgress % step;
        int steps = maxProgress / step;
        if (maxProgress >= 0) {
            if (remainder != 0) {
                maxProgress = steps + 1;
            } else {
                maxProgress = steps;
            }
        } else {
            maxProgress = 0;
        }
        return maxProgress;
    }

    /**
     * Returns the thumb position as ceil((value - min) / step). For example, min 100, step 25 and
     * value 160 give 60, then 2 remainder 10, so 3. When the title has no numeric text, value is
     * taken as 0.
     */
    public int getSeekBarProgress() {
        int value = 0;
        if (StringUtils2.isNotEmpty(getNumericText())) {
            // The value is capped at Integer.MAX_VALUE before intValue, because
            // BigDecimal.intValue keeps only the low-order 32 bits of larger numbers. intValue
            // also drops the fraction: 12.7 becomes 12.
            if (valueState.get().compareTo(BigDecimal.valueOf((long) Integer.MAX_VALUE)) > 0) {
                value = Integer.MAX_VALUE;
            } else {
                value = valueState.get().intValue();
            }
        }
        int progress = value - minValueState.get();
        int remainder = progress % step;
        int steps = progress / step;
        if (progress >= 0) {
            if (remainder != 0) {
                progress = steps + 1;
            } else {
                progress = steps;
            }
        } else {
            // A value below the minimum, including the empty-title case with a positive minimum,
            // puts the thumb at 0.
            progress = 0;
        }


        return progress;
    }

    @NonNull
    public String formatValue(int value) {
        // The int goes through double and is scaled to two places with HALF_UP, so 5 becomes 5.00
        // before formatting with the prefix and suffix.
        BigDecimal bigDecimal = BigDecimal.valueOf((double) value).setScale(2, RoundingMode.HALF_UP);
        return prefix + AmountFormatter.format(
                bigDecimal, AmountFormatter.DEFAULT_FORMAT) + suffix;
    }


    /**
     * Bounds are compared with the minimum first. If min exceeds max, a value below min returns
     * min: min 10, max 5, value 7 gives 10.
     */
    public BigDecimal clampValue(@NonNull BigDecimal value) {
        BigDecimal max = BigDecimal.valueOf(maxValueState.get());
        BigDecimal min = BigDecimal.valueOf(minValueState.get());

        if (min.compareTo(value) > 0) {
            return min;
        } else if (value.compareTo(max) > 0) {
            return max;
        } else {
            return value;
        }
    }

    @Override
    public void setMinText(String minText) {
        minTextState.update(minText);
    }

    @Override
    public void setMaxText(String maxText) {
        maxTextState.update(maxText);
    }

    public void setSeekProgress(int progress) {
        int valueInt;
        // Division binds first, so this is (progress + min / step) * step with integer division.
        // Example: min 110, step 25, progress 3 gives (3 + 4) * 25 = 175. Progress 0 gives 100,
        // which the check below raises to 110.
        valueInt = (progress < 0 ? 0 : progress) + minValueState.get() / step;

        valueInt *= step;

        // The result is clamped to [min, max], so the top step lands exactly on max even when max
        // - min is not a multiple of step.
        if (valueInt > maxValueState.get()) {
            valueInt = maxValueState.get();
        } else if (valueInt < minValueState.get()) {
            valueInt = minValueState.get();
        }
        BigDecimal value = BigDecimal.valueOf(valueInt);
        valueState.update(value);
    }

    @Override
    public void onValueUpdate(@NonNull final OnValueUpdateData onValueUpdateData) {
        // An externally supplied value must be valid BigDecimal text, or NumberFormatException is
        // thrown. It is then clamped to the current bounds.
        BigDecimal value = new BigDecimal(onValueUpdateData.getValue());

        valueState.update(clampValue(value));
    }

    @Override
    public Subscription onFocusChanged(OnNonNullValueChanged<Boolean> onNonNullValueChanged) {
        return focusState.subscribeToAllChanges(onNonNullValueChanged);
    }

    @Override
    public boolean retrieveFocus() {
        return focusState.get();
    }

    @Override
    public AdditionalValidatorProtocol.OnCreateInvoker addCustomValidator(
            AdditionalValidatorProtocol.ValidationFactoryGetter validationFactoryGetter) {
        // The new validator joins the composite, so it affects every later validate, isValid and
        // onComplete call.
        Validator2<BigDecimal> validator2 = validationFactoryGetter.createValidatorFactory(BigDecimal.class);
        validationFactory.addValidator(validator2);
        return new FieldListeners(this);
    }

    // Текст заголовка без префикса и суффикса
    public String getNumericText() {
        // Returns null when the title is empty. Otherwise it returns the text between the prefix
        // and the suffix: with prefix "~" and suffix "%", the title "~12.50%" gives "12.50". The
        // title must be at least as long as prefix plus suffix, or substring throws
        // StringIndexOutOfBoundsException.
        String titleText = titleState.get();
        int startIndex = prefix.length();
        boolean isTextActive = StringUtils2.isNotEmpty(titleText);
        int endIndex = isTextActive ? titleText.length() - suffix.length() : suffix.length();
        String finalString = isTextActive ? titleText.substring(startIndex, endIndex) : null;

        return finalString;
    }
}
