/*
 * Binds a CurrencyFieldPresenter to a TextFieldViewHolder. onBind pushes the presenter's state
 * into the holder: title, description, icon, input type, key listener, formatted amount, currency
 * label and error or description subtitle. It then subscribes to later error and description
 * changes. The decimal text watcher is built on the first bind and reused after that. Focus
 * changes reach the presenter through a CallbackGroup passed to the holder as its mask. onUnbind
 * clears the subscriptions and focus listeners so that the next bind can register them again
 * without duplicates.
 */
package app.currency4;

import android.text.TextWatcher;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import kotlin.Pair;
import kotlin.TuplesKt;

import app.buyback.DispatchingClickListener;
import app.currency2.CurrencyLookup;
import app.currency2.CurrencyResolver;
import app.decimal.ValueChangeListener;
import app.efs.suggest.SuggestChangeHandler;
import efs.workflow.listeners.ValueChangeDispatcher;
import app.feedback.CallbackGroup;
import app.format.LocaleDecimalFormatter;
import app.format.SelectionTracker;
import app.input3.DigitsWithDashKeyListener;
import app.money.speech.AmountFormatter;
import app.money.speech.Locales;
import app.util.ActionDispatcher;
import app.widget.textfield.TextFieldViewHolder;
import selection.CellListener;
import utils.CollectionUtils2;
import utils.StringUtils2;
import widget.input.PresenterCallback;
import inv.feature.replenishment.impl.workflow.widget.WidgetChangeHandler;

import ru.melrano.mobile.core.efs.workflow2.models.data.ReferenceItem;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.fieldset.fields.decimal.watcher.DecimalTextWatcher;
import ru.melrano.mobile.core.models.data.base.money.Currency;

public final class CurrencyFieldView extends WidgetView {
    public TextFieldViewHolder viewHolder;
    public TextWatcher textWatcher;
    public CellListener selectionWatcher;
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public final CallbackGroup focusListener = new CallbackGroup();

    @Override
    public final void onBind(WidgetPresenter presenter) {
        CurrencyFieldPresenter fieldPresenter = (CurrencyFieldPresenter) presenter;
        this.viewHolder = (TextFieldViewHolder) getWidgetViewHolder();
        // The widget title goes to the helper text; the description is read from its observable
        // just below.
        this.viewHolder.setHelperText(fieldPresenter.widget.getTitle());

        ObservableValue descriptionValue = fieldPresenter.description;
        String description = (String) descriptionValue.get();
        this.viewHolder.setError(description);

        this.viewHolder.setFormatter(fieldPresenter.icon);
        this.viewHolder.setClickListener(new DispatchingClickListener(16, this, fieldPresenter));
        // The same "integer" check picks the input type and decides whether the key listener
        // accepts a fraction.
        this.viewHolder.setMaxLength("integer".equals(fieldPresenter.amountField.getFormat()) ? 2 : 8194);
        TextFieldViewHolder holder = this.viewHolder;
        boolean allowFraction = !"integer".equals(fieldPresenter.amountField.getFormat());
        holder.setKeyListener(new DigitsWithDashKeyListener(false, allowFraction));

        BigDecimal decimal = fieldPresenter.amount.get();
        String text;
        // An unset amount is shown as "0"; otherwise AmountFormatter produces the display text.
        if (decimal == null) {
            text = "0";
        } else {
            text = AmountFormatter.format(decimal);
        }

        // The watcher is built only on the first bind. Later binds reuse it along with the
        // presenter, scale and initial text it captured then.
        if (textWatcher == null) {
            ValueChangeListener valueListener = new CurrencyValidationInvoker(fieldPresenter);
            SelectionTracker selectionTracker = new SelectionTracker(new ActionDispatcher(this, 22), text);
            Integer scale = fieldPresenter.scale;
            // The decimal separator comes from the Russian locale's number format symbols.
            // Together with the presenter's scale (0 or 2), it configures how typed amounts are
            // formatted.
            String separator = String.valueOf(((DecimalFormat) NumberFormat.getInstance(Locales.RU_LOCALE)).getDecimalFormatSymbols().getDecimalSeparator());
            DecimalTextWatcher watcher = new DecimalTextWatcher(valueListener, new LocaleDecimalFormatter(separator, scale), selectionTracker);
            // One DecimalTextWatcher serves as both the TextWatcher and the CellListener; the pair
            // only splits it into the two typed fields.
            Pair pair = TuplesKt.to(watcher, watcher);
            textWatcher = (TextWatcher) pair.getFirst();
            selectionWatcher = (CellListener) pair.getSecond();
        }

        NonNullObservableValue currencyCode = fieldPresenter.currencyCode;
        String currencyCodeValue = (String) currencyCode.get();
        Currency currency;
        // A non-empty code is parsed directly. An empty one falls back to the first reference
        // item's value looked up by name, and getClass throws when there are no references.
        if (StringUtils2.isNotEmpty(currencyCodeValue)) {
            currency = CurrencyResolver.parseCurrency(currencyCodeValue);
        } else {
            ArrayList references = new ArrayList(fieldPresenter.references);
            ReferenceItem firstReference = (ReferenceItem) CollectionUtils2.firstOrNull(references);
            firstReference.getClass();
            currency = CurrencyLookup.findByName(firstReference.getValue());
        }
        // Any code or name that does not resolve falls back to RUB.
        if (currency == null) {
            currency = Currency.RUB;
        }
        this.viewHolder.setLabel(currency.symbolOrIsoCode);
        // The resolved ISO code is written back, so the presenter holds the code that matches the
        // displayed label, for example after the RUB fallback.
        currencyCode.update(currency.isoCode);

        this.viewHolder.setValue(text);

        // The UI subscription is added after the write-back above.
        currencyCode.subscribeToUI(new SuggestChangeHandler(this, fieldPresenter, 2));

        ObservableValue errorValue = fieldPresenter.error;
        String error = (String) errorValue.get();
        // An existing error is shown through setHint. Otherwise the description goes through
        // setText, which in the choose-option holder also clears the error state.
        if (StringUtils2.isNotEmpty(error)) {
            this.viewHolder.setHint(error);
        } else {
            this.viewHolder.setText(description);
        }

        // The handler receives the description as it was at bind time. The subscriptions are
        // collected so that onUnbind can cancel them together.
        Subscription errorSub = errorValue.subscribe(new WidgetChangeHandler(8, this, description));
        CompositeSubscription subs = this.subscriptions;
        subs.add(errorSub);

        Subscription descSub = descriptionValue.subscribe(new ValueChangeDispatcher(this, 7));
        subs.add(descSub);

        this.viewHolder.removeTextWatcher(this.textWatcher);
        this.viewHolder.setValidator(this.selectionWatcher);
        // The holder forwards focus flags into focusListener, and the presenter callback added
        // below receives them.
        this.viewHolder.setMask(this.focusListener);

        CallbackGroup focusGroup = this.focusListener;
        PresenterCallback focusSub = new PresenterCallback(fieldPresenter, 1);
        focusGroup.addListener(focusSub);
    }

    @Override
    public final void onUnbind(WidgetPresenter presenter) {
        super.onUnbind((CurrencyFieldPresenter) presenter);
        // Clearing the subscriptions and the focus group undoes the registrations made in onBind.
        this.subscriptions.clear();
        this.viewHolder.addTextWatcher(this.textWatcher);
        this.focusListener.clear();
    }
}
