/*
 * Holds the state of a decimal amount field in a workflow form. The Field supplies the starting
 * amount, title, description, style and validators, and each is kept in an observable value that
 * views subscribe to and that the protocol update methods change. onCreate must run before
 * validation, completion or suggestion calls, because it builds the checker, the suggestion config
 * and the icon. Validation results drive two outputs together: the error text and the ready flag
 * passed to setReady. The read-only flag is published once through a single subject, and
 * DecimalFieldViewBinder uses it to choose which view to build.
 */
package app.amount.widget;
import app.util.DispatchingListener;

import app.util.DispatchingListener;
import app.util.DividendDataAdapter;

import androidx.activity.t_2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.internal.observers.LambdaObserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Objects;

import amount.AmountFormatter;
import app.money.speech.Locales;
import app.widget.binding.ResourceTextProvider;
import app.efs.suggest.SuggestConfigImpl;
import app.workflow.validation.BigDecimalValidationRules;
import efs.validation.ValidateResult;
import style.field.FieldStyleData;
import style.field.IconConfig;
import style.field.IconProvider;
import injector.InjectorRegistry;
import app.binding2.ObservableValueUpdater;
import app.efs.datewidget.ValueSetter;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.SingleSubject;
import inv.feature.replenishment.impl.workflow.widget.ReferenceChangeHandler;
import app.cell.view.ValueDispatcher;
import ui.field.WidgetChangeListener;
import app.util.callback.ValueConsumer;
import app.convert.ValueConverter;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.ReferenceItem;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.messages.Message;
import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckContract;
import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckDelegate;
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
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.description.MutableDescriptionProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.DividerProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.model.DividerSpacerModel;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.error.MutableErrorProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.readonly.ReadonlyProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.style.MutableFieldStyleProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.style.MutableStyleProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.suggest.MutableSuggestProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.suggest.SuggestConfigProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.title.MutableTitleProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.validation.MutableValidationProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.MutableValueProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.visibility.MutableVisibilityProtocol;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider;

public final class DecimalFieldPresenter extends WidgetPresenter implements DividerProtocol, ReadonlyProtocol,
        MutableDescriptionProtocol, MutableTitleProtocol, MutableStyleProtocol, MutableFieldStyleProtocol,
        MutableValidationProtocol, MutableErrorProtocol, MutableValueProtocol, MutableVisibilityProtocol,
        SuggestConfigProtocol, RequiringCheckContract {
    /**
     * Receives the field's read-only flag once, in the constructor. As a Single it replays that
     * flag to later subscribers, such as the view binder.
     */
    public final SingleSubject<Boolean> subscriptions = SingleSubject.create();
    public final Field field;
    public final ResourceTextProvider injector;
    /**
     * Holds listeners registered through action id 5. They are cleared in onDestroy.
     */
    public final ListenValueActionHandler listenHandler = new ListenValueActionHandler();

    public final ObservableValue<BigDecimal> amount;
    public final ObservableValue<String> title;
    public final ObservableValue<String> description;
    public final ObservableValue<String> style;
    public final ObservableValue<String> error;
    public final RequiringCheckContract requiringCheck;
    public boolean restored = false;
    public SuggestConfigImpl suggestPresenter;
    public BigDecimalValidationRules checker;
    public FieldStyleData fieldStyle;
    public boolean readonly;
    /**
     * Field initializers run before the constructor body, so this subscription exists before the
     * flag is emitted and receives it at that point. It is disposed in onDestroy.
     */
    public final Disposable pendingObserver = subscriptions.subscribe(new DispatchingListener(this, 28));
    /**
     * Set from the last OnCompleteInfo. While true, onComplete computes the validation result but
     * does not show it.
     */
    public boolean forced = false;

    public final NonNullObservableValue<DesignDivider> divider;

    public final NonNullObservableValue<IconConfig> icon;

    public DecimalFieldPresenter(Field field, ResourceTextProvider injector) {
        this.field = field;
        this.injector = Objects.requireNonNull(injector);

        // The flag is fixed here, because a SingleSubject ignores any onSuccess after the first.
        subscriptions.onSuccess(field.isReadonly());
        amount = new ObservableValue(AmountFormatter.parse(field.getValue(), false));
        title = new ObservableValue(field.getTitle());
        description = new ObservableValue(field.getDescription());
        style = new ObservableValue(field.getStyle());
        error = new ObservableValue();
        divider = new NonNullObservableValue(DesignDivider.DEFAULT);
        // Stays GONE until onCreate picks an icon for the current style.
        icon = new NonNullObservableValue<>(IconConfig.GONE);
        // Required state comes from the same validators the checker is later built from.
        requiringCheck = new RequiringCheckDelegate(field.getValidators());
    }

    @Override
    public void validate() {
        // Uses the same complete check as onComplete, but always applies the result, whatever the
        // value of forced.
        applyCheckResult(checker.complete(amount.get()));
    }

    @Override
    public void onCreate(@NonNull WidgetData widgetData, @Nullable String initialValue) {
        super.onCreate(widgetData, initialValue);
        IconProvider provider = InjectorRegistry.getInjector(getInjectorKey()).getIconProvider();
        restored = t_2.N(widgetData);
        // Both helpers wrap the amount observable, so the suggestion config works directly against
        // this field's value.
        suggestPresenter = new SuggestConfigImpl(provider,
                new ObservableValueUpdater(amount, 0),
                new ValueSetter(amount, 1)
        );

        // иконка
        IconConfig iconProvider = provider.getIcon(retrieveStyle());
        // Picks the icon for the style current at creation. Later style changes reach a handler
        // that holds this presenter and the provider.
        icon.update(iconProvider);
        style.subscribeToAllChanges(new ReferenceChangeHandler(6, this, provider));

        checker = new BigDecimalValidationRules(field.getValidators(), injector);
        amount.subscribeToAllChanges(new ValueDispatcher(this, 2));
        ValidateResult result = checker.validateValue(amount.get());
        // Sets initial readiness only and leaves the error text untouched, so an invalid starting
        // amount shows no message until validate or onComplete runs. For example, a null result
        // with readonly false gives not ready, and an invalid result with readonly true gives
        // ready.
        boolean ready = false;
        if (result == null) {
            ready = readonly;
        } else if (result.isValid || readonly) {
            ready = true;
        }
        setReady(ready);

    }

    @Override
    public boolean onAction(Action action) {
        boolean handled = super.onAction(action);
        // Only actions the base class left unhandled and whose id is 5 are taken here. The cast
        // relies on id 5 always carrying a ListenValueAction.
        if (!handled && action.getActionId() == 5) {
            final ListenValueAction.OnValueChanged listener = ((ListenValueAction) action).getOnValueChanged();
            {
                listenHandler.addListener(listener);
                // set value immediately
                final BigDecimal widgetValue = amount.get();
                // Sends the plain BigDecimal.toString form, for example 1500.50, rather than the
                // locale format of getWidgetValue. Sends null when the amount is empty.
                listener.onValueChanged(widgetValue == null ? null : widgetValue.toString());
            }
            return true;
        }

        return handled;
    }

    @Override
    public void onComplete(OnCompleteInfo info) {
        // Recorded before validating so that the flag reflects the current completion.
        forced = info.isForce();
        BigDecimal value = amount.get();
        ValidateResult result = checker.complete(value);
        //Если принудительная обработка выключена, выполняем валидацию поля
        if (!forced) {
            applyCheckResult(result);
        }
        // An empty amount is never added to the result data.
        if (value != null) {
            // Because && binds tighter than ||, a selected suggestion alone is enough to submit
            // the value, even if it is invalid, read-only or wouldNotBlock is false.
            if (wouldNotBlock() && !readonly && result.isValid || suggestPresenter.hasSelection) {
                // Stored under the field id in plain toString form.
                addResultData(field.getId(), value.toString());
            }
        }

    }

    @Override
    public boolean isValid() {
        // Reports the current ready flag without running a fresh check.
        return isPresenterReady();
    }

    @Override
    public boolean isReadonly() {
        return readonly;
    }

    @Override
    public boolean isRequired() {
        return requiringCheck.isRequired();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the read-only flag subscription and drops every value listener, so none of them
        // outlive the presenter.
        pendingObserver.dispose();
        listenHandler.clear();
    }

    @Override
    public void updateDescription(@Nullable String description) {
        this.description.update(description);
    }

    @Override
    public void updateStyle(@Nullable String style) {
        this.style.update(style);
    }

    @Override
    public void updateFieldStyle(FieldStyleData fieldStyle) {
        // Only stored here. DecimalFieldView reads it for toolbar colours at bind time, so a
        // change made later reaches the screen on the next bind.
        this.fieldStyle = fieldStyle;
    }

    @Nullable
    @Override
    public String retrieveDescription() {
        return description.get();
    }

    @Nullable
    @Override
    public String retrieveStyle() {
        return style.get();
    }

    @Override
    public void updateDivider(@Nullable DividerSpacerModel value) {
        // Only the bottom divider from the model is used.
        DesignDivider widgetDivider = DesignDivider.fromString(value.getDividerBottom());
        this.divider.update(widgetDivider);
    }

    @Override
    public void updateTitle(@Nullable String title) {
        this.title.update(title);
    }

    @Nullable
    @Override
    public String retrieveTitle() {
        return title.get();
    }

    @Override
    public void updateError(@Nullable String error) {
        this.error.update(error);
    }

    @Override
    public List<ReferenceItem> currentSuggestions() {
        // The suggestion methods below all forward to the config built in onCreate.
        return suggestPresenter.currentSuggestions();
    }

    @Override
    public void updateSuggestions(List<ReferenceItem> suggestions) {
        suggestPresenter.updateSuggestions(suggestions);
    }

    @NonNull
    @Override
    public Subscription onSuggestionsUpdate(@NonNull OnNonNullValueChanged<List<ReferenceItem>> consumer) {
        return suggestPresenter.onSuggestionsUpdate(consumer);
    }

    @Override
    public void setSuggestFilter(SuggestConfigProtocol.SuggestionFilter filter) {
        suggestPresenter.setSuggestFilter(filter);
    }

    @Override
    public void setCancelableSuggest(boolean cancelableSuggest) {
        suggestPresenter.setCancelableSuggest(cancelableSuggest);
    }

    @Override
    public void setOnSuggestActionButtonClickListener(
            MutableSuggestProtocol.OnSuggestActionButtonClicker actionButtonClicker) {
        suggestPresenter.actionButtonClicker = actionButtonClicker;
    }


    @Nullable
    @Override
    public String retrieveError() {
        return error.get();
    }

    @NonNull
    @Override
    public Subscription onTitleChanged(@NonNull OnValueChanged<String> consumer) {
        return title.subscribeToAllChanges(consumer);
    }

    @NonNull
    @Override
    public Subscription onStyleChanged(@NonNull OnValueChanged<String> consumer) {
        return style.subscribeToAllChanges(consumer);
    }

    @NonNull
    @Override
    public Subscription onDescriptionChanged(@NonNull OnValueChanged<String> consumer) {
        return description.subscribeToAllChanges(consumer);
    }

    @NonNull
    @Override
    public Subscription onErrorChanged(@NonNull OnValueChanged<String> consumer) {
        return error.subscribeToAllChanges(consumer);
    }

    @Nullable
    @Override
    public String retrieveValue() {
        return (String) ValueConverter.convert(amount.get(), new DividendDataAdapter(12));
    }

    @Nullable
    @Override
    public String getWidgetValue() {
        BigDecimal number = amount.get();
        String value;
        // A null amount yields null rather than formatted text.
        if (number == null) {
            value = null;
        } else {
            RoundingMode roundingMode = AmountFormatter.ROUNDING_MODE;
            // Formats with the number format of Locales.DEFAULT, so separators follow that locale
            // and not the device's own.
            value = AmountFormatter.formatWith(number,
                    (DecimalFormat) NumberFormat.getInstance(Locales.DEFAULT)).toString();
        }
        return value;
    }

    @Override
    public void updateValue(@Nullable String value) {
        // Uses the same parse call as the constructor, so values set from outside are read in the
        // same way as the field's initial value.
        BigDecimal number = AmountFormatter.parse(value, false);
        this.amount.update(number);
    }

    @Override
    public void onValueUpdate(OnValueUpdateData data) {
        // Parses the incoming data the same way as updateValue.
        BigDecimal number = AmountFormatter.parse(data.getValue(), false);
        this.amount.update(number);
    }

    @Override
    public void onMessageUpdate(Message message) {
        String msgType = message.getType();
        // Match ignores case, so ERROR counts. A null type fails both checks, so such messages are
        // ignored, as are all other types.
        if ("error".equalsIgnoreCase(msgType) || "validation".equalsIgnoreCase(msgType)) {
            String text = message.getText();
            // The message text is shown and readiness is cleared without running the checker.
            setReady(false);
            error.update(text);
        }
    }

    @Override
    public void onScreenWithWidgetShown() {
        super.onScreenWithWidgetShown();
        // onComplete overwrites this flag again from its info.
        forced = false;
    }

    @Override
    public void setOnSelectSuggestListener(ValueConsumer<ReferenceItem> onSelectSuggest) {
        suggestPresenter.setOnSelectSuggestListener(onSelectSuggest);
    }

    @Override
    public void setOnDeleteSuggestListener(ValueConsumer<ReferenceItem> onDeleteSuggest) {
        suggestPresenter.setOnDeleteSuggestListener(onDeleteSuggest);
    }

    @NonNull
    @Override
    public Subscription onValueChanged(@NonNull OnValueChanged<String> consumer) {
        return amount.subscribeToAllChanges(new WidgetChangeListener(consumer, 2));
    }

    /**
     * Shared by validate and onComplete. A read-only field always counts as ready and has its
     * error cleared. Otherwise isValid decides, and on failure the result's errorMessage is shown.
     * For example, isValid false with readonly false sets the error text and marks the field not
     * ready.
     */
    public void applyCheckResult(ValidateResult result) {
        boolean isReady = readonly;
        if (result != null) {
            isReady = result.isValid || readonly;
        }
        if (isReady) {
            error.update(null);
            setReady(true);
        } else {
            error.update(result.errorMessage);
            setReady(false);
        }
    }

}
