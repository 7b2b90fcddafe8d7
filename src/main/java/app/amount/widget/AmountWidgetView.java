/*
 * Binds a decimal amount field presenter to an editable field holder. onBind copies each presenter
 * value to the holder and subscribes for later changes, attaches a decimal text watcher, sets the
 * initial text, then chooses between hint and error. Subscriptions and the check listener collect
 * in two shared groups, which onUnbind clears after removing the watcher, so every bind needs a
 * matching unbind.
 */
package app.amount.widget;

import android.text.InputType;

import app.cell.view.AccessibilityValueDispatcher;
import app.cell.view.NonNullValueDispatcher;
import app.cell.view.StringValueDispatcher;
import app.cell.view.ValueChangeHandler;
import solrinix.SuggestChipItem;
import app.util.ActionDispatcher;
import app.util.ListenerDispatcher;
import app.feedback.CallbackGroup;
import field.widget.EditableFieldViewHolder;
import app.format.SeparatorFormatter;
import app.input3.DigitsWithDashKeyListener;
import inv.feature.replenishment.impl.workflow.widget.ReplenishmentChangeListener;
import inv.feature.replenishment.impl.workflow.widget.WidgetChangeHandler;
import app.money.speech.Locales;
import scope.ViewModelScopes;
import app.galdanex.ViewClickListener;
import helpers.CollectionUtils2;
import strings.StringUtils2;
import app.workflow.presenter.BranchedChangeListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.fieldset.fields.decimal.watcher.DecimalTextWatcher;

public final class AmountWidgetView extends WidgetView<EditableFieldViewHolder, DecimalFieldPresenter> {

    public final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Given to the form as its style and holding the listener that re-runs the amount check;
     * cleared on unbind.
     */
    public final CallbackGroup validationGroup = new CallbackGroup();

    public EditableFieldViewHolder formView;

    /**
     * The same holder as formView, under the name that BranchedChangeListener (kind 4, the icon)
     * reads.
     */
    public EditableFieldViewHolder viewHolder;

    /**
     * Kept so onUnbind removes the same watcher instance that onBind added, since each bind
     * creates a new one.
     */
    public DecimalTextWatcher decimalTextWatcher;

    @Override
    public final void onBind(DecimalFieldPresenter component) {
        formView = (EditableFieldViewHolder) getWidgetViewHolder();
        viewHolder = formView;
        // The current value is set before subscribing, so the view is already right before any
        // change arrives; the fields below follow the same order.
        formView.setIcon(component.icon.get());
        subscriptions.add(component.icon.subscribe(new BranchedChangeListener(this, 4)));

        // The presenter's description becomes the holder's title, and its title becomes the
        // holder's subtitle.
        formView.setTitle(component.description.get());
        subscriptions.add(component.description.subscribe(new StringValueDispatcher(this, 3)));

        formView.setSubtitle(component.title.get());
        subscriptions.add(component.title.subscribe(new AccessibilityValueDispatcher(this, 4)));

        subscriptions.add(component.error.subscribe(new WidgetChangeHandler(5, this, component)));

        formView.bindAction(component.suggestPresenter.action);

        formView.setOnIconClickListener(new ViewClickListener(component, 11));

        formView.bindModel(component.suggestPresenter.model.get());
        subscriptions.add(component.suggestPresenter.model.subscribe(new ValueChangeHandler(this, 3)));

        // The menu subscription comes before the current list is read, and that list is pushed
        // only when isEmpty reports it as non-empty.
        subscriptions.add(component.suggestPresenter.menuItems.subscribeToAllChanges(new NonNullValueDispatcher(this, 2)));
        List<SuggestChipItem> menu = component.suggestPresenter.menuItems.get();
        if (!CollectionUtils2.isEmpty(menu)) {
            formView.setMenuItems(menu);
        }

        ListenerDispatcher valueChangeListener = new ListenerDispatcher(component, 20);
        ActionDispatcher correctInputAction = new ActionDispatcher(valueChangeListener, 17);

        component.retrieveValue();

        // A missing or malformed format config falls back to 1.
        Integer scale;
        try {
            // parseInt also throws NumberFormatException on null, so a config of "2" gives scale
            // 2, while "2.5" or null gives 1.
            scale = Integer.parseInt(component.field.getFormatConfig());
        } catch (NumberFormatException e) {
            scale = 1;
        }
        // Only this format's decimal separator is used, turned into a one-character string for the
        // separator formatter.
        DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locales.RU_LOCALE);


        decimalTextWatcher = new DecimalTextWatcher(correctInputAction,
                new SeparatorFormatter(String.valueOf(format.getDecimalFormatSymbols().getDecimalSeparator()), scale),
                new ViewModelScopes());

        formView.addTextWatcher(decimalTextWatcher);
        formView.setDividerVisibility(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        formView.setKeyListener(new DigitsWithDashKeyListener(true, true));

        subscriptions.add(component.amount.subscribe(
                new ReplenishmentChangeListener(2, this, component)));

        // While the suggest presenter holds a selection, the field text is left alone; otherwise a
        // null amount sets a null value.
        if (!component.suggestPresenter.hasSelection) {
            BigDecimal amount = component.amount.get();
            formView.setValue(amount == null ? null : amount.toString());
        }
        formView.setStyle(validationGroup);
        // The description reporter on focus changes waits in wip (AmountWidgetViewOutlines) until
        // CallbackDispatcher compiles.
        validationGroup.addListener(new AmountPresenterListener(component));

        // There is no initial error when a restored presenter has a blank value; otherwise the
        // presenter's description is used, so a restored presenter with "" gives null.
        String initErrMsg = component.restored && StringUtils2.isBlank(component.retrieveValue()) ?
                null : component.retrieveDescription();

        // A non-null presenter error goes to the hint and the initial message is dropped;
        // otherwise setError receives initErrMsg, which may be null.
        String error = component.error.get();
        if (error != null) {
            formView.setHint(error);
        } else {
            formView.setError(initErrMsg);
        }
    }

    @Override
    public final void onUnbind(DecimalFieldPresenter component) {
        super.onUnbind(component);

        formView.removeTextWatcher(decimalTextWatcher);

        subscriptions.clear();
        validationGroup.clear();
    }
}
