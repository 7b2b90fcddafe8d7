/*
 * Binds an AmountWidgetPresenter to a SuggestTextFieldView. onBind copies each current presenter
 * value into the view and subscribes listeners so later changes keep the view in sync. It also
 * installs a text watcher that formats typing and reports back through a CallbackDispatcher on the
 * presenter. Every subscription goes into subscriptions and every focus-related listener into
 * bindings. onUnbind clears both and detaches the watcher, and it relies on inputView and
 * amountEditor having been set by onBind.
 */
package app.widget.money;

import android.view.View;

import app.callback2.CallbackDispatcher;
import app.callback2.MultiCallback;

import app.feedback.CallbackGroup;
import app.feedback.DescriptionErrorReporter;

import app.efs.datewidget.ValueChangeDispatcher;
import app.cell.view.StringValueDispatcher;
import app.input3.DigitsWithDashKeyListener;
import app.limit.AmountLimit;
import app.limit.CurrencyAmountWatcher;
import amount.AmountFormatter;
import app.money.speech.Locales;
import app.util.ActionDispatcher;
import app.widget.field.SuggestTextFieldView;
import app.workflow.presenter.BranchedChangeListener;
import app.workflow.presenter.ChangeDispatcher;
import app.workflow.presenter.WidgetFieldListener;
import app.workflow.presenter.WidgetFieldUpdater;
import solrinix.SuggestChipItem;
import inv.feature.replenishment.impl.workflow.widget.ReferenceChangeHandler;
import orderstatus.ClickHandler;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;

import helpers.CollectionUtils2;
import strings.StringUtils2;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.models.data.base.money.Currency;

public final class MoneyFieldView extends WidgetView<SuggestTextFieldView, AmountWidgetPresenter> {
    public SuggestTextFieldView inputView;
    /**
     * The same holder as inputView, under the name that ChangeDispatcher (kind 1, the suggestion
     * chips' filter) reads.
     */
    public SuggestTextFieldView chipGroup;
    public CurrencyAmountWatcher amountEditor;
    public final CallbackGroup bindings = new CallbackGroup();
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public void updateContentDescription(AmountWidgetPresenter presenter, View view) {
        // Update content description
        StringBuilder description = new StringBuilder();
        // This builds "title amount error-or-description", using empty strings for null parts. An
        // error text takes priority over the description. For example, title "Sum", no error and
        // description "up to 500" give "Sum " + formatAmount() + " up to 500".
        description.append(presenter.title.get() != null ? presenter.title.get() : "").append(" ");
        description.append(presenter.formatAmount()).append(" ");
        description.append(presenter.errorText.get() != null ? presenter.errorText.get() : presenter.description.get() != null ? presenter.description.get() : "");

        view.setContentDescription(description.toString());
    }

    @Override
    public void onBind(AmountWidgetPresenter presenter) {
        inputView = (SuggestTextFieldView) getWidgetViewHolder();
        chipGroup = inputView;
        inputView.setIcon(presenter.icon.get());
        this.subscriptions.add(presenter.icon.subscribe(new ValueChangeListener(this, 0)));
        this.inputView.setDescription((String) presenter.description.get());
        this.subscriptions.add(presenter.description.subscribe(new WidgetFieldUpdater(this, 2)));
        this.inputView.setSubtitle((String) presenter.title.get());
        this.subscriptions.add(presenter.title.subscribe(new StringValueDispatcher(this, 4)));
        // The error present before binding is captured here, before the errorText listener is
        // attached. It is passed back through updateFromUI after the view has shown its initial
        // error or description.
        String initialError = (String) presenter.errorText.get();
        this.subscriptions.add(presenter.errorText.subscribe(new WidgetFieldListener(this, presenter, 1)));

        SuggestTextFieldView suggestTextFieldView = this.inputView;
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(presenter, 19);
        // Only the "rationalMoney" format gets a CurrencyAmountWatcher; every other format gets an
        // AmountLimit, which is stored in the same field. Both are built from the same callback
        // dispatcher, action dispatcher, currency, amount and fraction-digit limit.
        amountEditor = StringUtils2.isNotEmpty(presenter.field.getFormat()) && "rationalMoney".equals(presenter.field.getFormat()) ?
                new CurrencyAmountWatcher(
                        callbackDispatcher,
                        new ActionDispatcher(suggestTextFieldView, 18),
                        (Currency) presenter.currency.get(),
                        (BigDecimal) presenter.amount.get(),
                        presenter.maximumFractionDigits
                )
                : new AmountLimit(callbackDispatcher, new ActionDispatcher(suggestTextFieldView, 18), (Currency) presenter.currency.get(), (BigDecimal) presenter.amount.get(), BigDecimal.ZERO, presenter.maximumFractionDigits);
        this.inputView.setSuggestAdapter(presenter.suggestPresenter.adapter);
        this.inputView.setOnSuggestClickListener(new ClickHandler(presenter, 11));
        this.inputView.setSuggestionsVisible(presenter.suggestPresenter.visible.get());
        this.subscriptions.add(presenter.suggestPresenter.visible.subscribe(new ChangeDispatcher(this, 1)));
        this.subscriptions.add(presenter.suggestPresenter.suggestions.subscribeToAllChanges(new ValueChangeListener(this, 1)));
        List<SuggestChipItem> items = presenter.suggestPresenter.suggestions.get();
        // An empty or null suggestion list leaves the view's chips untouched. Later changes arrive
        // through ValueChangeListener kind 1.
        if (!CollectionUtils2.isEmpty(items)) {
            this.inputView.setSuggestions(items);
        }
        // Number input with a decimal separator
        this.inputView.setDividerVisibility(8194);
        this.inputView.setKeyListener(new DigitsWithDashKeyListener(true, true));
        String savedValue = null;
        // While a suggestion is selected (hasSelection), the field is not prefilled and savedValue stays null, which
        // also leaves the watcher's lastText null below.
        if (!presenter.suggestPresenter.hasSelection) {
            BigDecimal amount = (BigDecimal) presenter.amount.get();
            savedValue = amount != null ? AmountFormatter.toInputString(amount) : null;
            String formattedAmount;
            if (amount == null) {
                formattedAmount = null;
            } else {
                Currency currency = (Currency) presenter.currency.get();
                Locale locale = Locales.DEFAULT;
                RoundingMode roundingMode = AmountFormatter.DEFAULT_ROUNDING;
                // The displayed text is the formatted amount, a no-break space, and then the
                // currency symbol, with outer spaces trimmed. Without a currency, only the
                // formatted amount is shown. A null amount clears the field.
                String amountText = AmountFormatter.format(amount, locale, new AmountFormatter.Options(2, true, true, true, roundingMode, -1, false));
                formattedAmount = currency != null ? String.format(locale, "%s\u00a0%s", amountText, currency.getSymbol()).trim()
                        : String.format(locale, "%s", amountText).trim();
            }
            this.inputView.setValue(formattedAmount);
        }
        this.subscriptions.add(presenter.amount.subscribe(new ReferenceChangeHandler(7, this, presenter)));
        updateContentDescription(presenter, inputView.rootView);
        this.subscriptions.add(presenter.amount.subscribeToAllChanges(new ValueChangeDispatcher(this, presenter, 1)));
        // When the field is restored from saved state and already holds a value, no description is
        // shown. In either case, a current error is shown instead of the description.
        String descriptionText = (presenter.fromSavedState && StringUtils2.isNotEmpty(presenter.retrieveValue())) ? null : presenter.retrieveDescription();
        String currentError = (String) presenter.errorText.get();
        if (currentError != null) {
            this.inputView.setError(currentError);
        } else {
            this.inputView.showDescription(descriptionText);
        }
        if (initialError != null) {
            presenter.errorText.updateFromUI(initialError);
        }
        // The CallbackGroup is the field's focus listener. It carries the error/description
        // reporter, the kind 0 validation listener and the copy of the flag into presenter.focus.
        this.inputView.setFocusListener(this.bindings);
        this.bindings.add(new DescriptionErrorReporter(presenter.fromSavedState, presenter, new MultiCallback(this, 21)));
        this.bindings.add(new EnabledChangeListener(presenter, 0));
        this.bindings.add(new UpdateFromUiListener(presenter.focus));
        CurrencyAmountWatcher currencyAmountWatcher = this.amountEditor;
        // The watcher's lastText is seeded with the formatted prefilled value, so its first
        // comparison starts from the text already in the field. When no value was prefilled,
        // lastText is null.
        currencyAmountWatcher.lastText = savedValue != null ? currencyAmountWatcher.formatInput(savedValue) : null;
        // The watcher is attached only after setValue above, so the prefilled text does not pass
        // through it or trigger the callback dispatcher.
        this.inputView.addTextWatcher(this.amountEditor);
        this.inputView.textField.setSelectionWatcher(this.amountEditor);
        this.subscriptions.add(presenter.currency.subscribeToAllChanges(new BranchedChangeListener(this, 5)));
    }

    @Override
    public void onUnbind(AmountWidgetPresenter presenter) {
        super.onUnbind(presenter);
        // Detaching the watcher and emptying both collections means a later onBind adds its
        // listeners to an empty set instead of stacking them on the old ones.
        this.inputView.removeTextWatcher(this.amountEditor);
        this.subscriptions.clear();
        this.bindings.clear();
    }
}
