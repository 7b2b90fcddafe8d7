/*
 * Binds an InputWidgetPresenter to an EditableFieldViewHolder. onBind sets each holder property
 * from the presenter's current value, then subscribes to later changes. It also picks one text
 * watcher and one key listener from the mask, the widget type and the input type, and registers
 * focus callbacks. onUnbind undoes this through the shared fields presenterState, textWatcher,
 * subscriptions and callbacks. Each onBind must be followed by onUnbind before the next bind,
 * because subscriptions and callbacks only grow during onBind.
 */
package widget.input;

import app.decimal.DecimalWatcherFactory;
import app.cell.view.HintValueDispatcher;
import app.cell.view.NonNullValueDispatcher;
import app.cell.view.ValueChangeHandler;
import app.cell.view.ValueDispatcher;
import app.feedback.CallbackGroup;
import app.feedback.DescriptionErrorReporter;
import app.input3.DigitsWithDashKeyListener;
import app.input3.TextChangeWatcher;
import app.money.speech.AmountPresenter;
import app.util.DispatchingCallback;
import app.util.ListenerDispatcher;
import app.widget.buttons.WidgetValueChangeListener;
import app.widget.presenter2.WidgetValueChangeRouter;
import app.workflow.checkbox.WidgetUpdateListener;
import solrinix.SuggestChipItem;
import field.widget.EditableFieldViewHolder;
import inv.feature.replenishment.impl.workflow.widget.ReplenishmentChangeListener;
import style.field.IconConfig;
import ui.clicks.ClickHandler;

import android.text.TextWatcher;
import android.text.method.BaseKeyListener;
import android.text.method.DigitsKeyListener;
import android.text.method.TextKeyListener;
import android.view.View;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscriptionExtensionsKt;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;

public final class TextInputWidgetView extends WidgetView {
   /**
    * Keeps the watcher chosen in onBind so that onUnbind can remove that same instance; it stays
    * null until the first bind.
    */
   public TextWatcher textWatcher;
   /**
    * Set by onBind and cleared by onUnbind; updateContentDescription gives an empty description
    * while this is null.
    */
   public InputWidgetPresenter presenterState;
   /**
    * Used only for the "decimal" widget type when no mask is set.
    */
   public final DecimalWatcherFactory viewModel;
   /**
    * Gathers every observable subscription made in onBind so that one clear() in onUnbind stops
    * them all.
    */
   public final CompositeSubscription subscriptions;
   /**
    * Handed to the holder through setStyle; onBind adds two listeners to it.
    */
   public final CallbackGroup callbacks;

   public TextInputWidgetView(DecimalWatcherFactory factory) {
      this.viewModel = factory;
      this.subscriptions = new CompositeSubscription();
      this.callbacks = new CallbackGroup();
   }

   /**
    * An error takes precedence: when error is non-null, only setError is called and the hint is
    * left as it was.
    */
   public final void applyDescription(String description, String error) {
      if (error != null) {
         ((EditableFieldViewHolder) getWidgetViewHolder()).setError(error);
      } else {
         ((EditableFieldViewHolder) getWidgetViewHolder()).setHint(description);
      }
   }

   /**
    * Joins title, value, description and error with single spaces, turning null parts into empty
    * text. For example, title "Amount", value null, description "RUB" and error null give "Amount
    * RUB ". Without a bound presenter, the view gets an empty string.
    */
   public final void updateContentDescription(View view) {
      InputWidgetPresenter presenter = this.presenterState;
      String contentDescription;
      if (presenter != null) {
         StringBuilder builder = new StringBuilder();
         String title = presenter.retrieveTitle();
         builder.append(title == null ? "" : title).append(' ');
         String value = presenter.value.get();
         builder.append(value == null ? "" : value).append(' ');
         String description = presenter.retrieveDescription();
         builder.append(description == null ? "" : description).append(' ');
         String error = presenter.retrieveError();
         contentDescription = builder.append(error == null ? "" : error).toString();
      } else {
         contentDescription = null;
      }
      view.setContentDescription(contentDescription != null ? contentDescription : "");
   }

   @Override
   public final void onBind(WidgetPresenter widgetPresenter) {
      // Throws ClassCastException if any other presenter type is bound.
      InputWidgetPresenter inputWidgetPresenter = (InputWidgetPresenter) widgetPresenter;
      this.presenterState = inputWidgetPresenter;
      // Runs after presenterState is assigned, so the description reflects the new presenter.
      updateContentDescription(((EditableFieldViewHolder) getWidgetViewHolder()).getView());
      ((EditableFieldViewHolder) getWidgetViewHolder()).setSubtitle(inputWidgetPresenter.retrieveTitle());
      Subscription titleSubscription = inputWidgetPresenter.title.subscribe(new HintValueDispatcher(this, 2));
      CompositeSubscriptionExtensionsKt.plusAssign(subscriptions, titleSubscription);
      NonNullObservableValue<IconConfig> icon = inputWidgetPresenter.icon;
      ((EditableFieldViewHolder) getWidgetViewHolder()).setIcon(icon.get());
      CompositeSubscriptionExtensionsKt.plusAssign(subscriptions, icon.subscribe(new NonNullValueDispatcher(this, 4)));
      ((EditableFieldViewHolder) getWidgetViewHolder()).setTitle(inputWidgetPresenter.retrieveDescription());
      CompositeSubscriptionExtensionsKt.plusAssign(subscriptions, inputWidgetPresenter.description.subscribe(new ValueDispatcher(this, 5)));
      ObservableValue<String> value = inputWidgetPresenter.value;
      CompositeSubscriptionExtensionsKt.plusAssign(subscriptions, value.subscribe(new ReplenishmentChangeListener(6, inputWidgetPresenter, this)));
      ObservableValue<String> error = inputWidgetPresenter.error;
      CompositeSubscriptionExtensionsKt.plusAssign(subscriptions, error.subscribe(new WidgetValueChangeListener(8, this, inputWidgetPresenter)));
      String type = inputWidgetPresenter.type;
      Field field = inputWidgetPresenter.field;
      ((EditableFieldViewHolder) getWidgetViewHolder()).setEditable("multiline".equals(type) || "multiline".equals(field.getFormat()));
      ((EditableFieldViewHolder) getWidgetViewHolder()).bindAction(inputWidgetPresenter.suggestController.action);
      ((EditableFieldViewHolder) getWidgetViewHolder()).setOnIconClickListener(new ClickHandler(inputWidgetPresenter, 15));
      ((EditableFieldViewHolder) getWidgetViewHolder()).bindModel(inputWidgetPresenter.suggestController.categoryData.get());
      CompositeSubscriptionExtensionsKt.plusAssign(subscriptions, inputWidgetPresenter.suggestController.categoryData.subscribe(new WidgetValueChangeRouter(this, 1)));
      // The chip list uses subscribeToAllChanges, while the initial menu items are set only when
      // the list is non-empty.
      CompositeSubscriptionExtensionsKt.plusAssign(subscriptions, inputWidgetPresenter.suggestController.chipList.subscribeToAllChanges(new WidgetUpdateListener(this, 3)));
      List<SuggestChipItem> chips = inputWidgetPresenter.suggestController.chipList.get();
      if (!chips.isEmpty()) {
         ((EditableFieldViewHolder) getWidgetViewHolder()).setMenuItems(chips);
      }
      // One callback instance is shared by whichever of the three watchers is chosen below.
      final DispatchingCallback dispatchingCallbacks = new DispatchingCallback(inputWidgetPresenter, 20);
      // getMaskFormat is read three times (mask, watcherMask, keyMask); the branches below assume
      // all three results agree.
      String mask = inputWidgetPresenter.getMaskFormat();
      int inputType = inputWidgetPresenter.getInputType();
      String watcherMask = inputWidgetPresenter.getMaskFormat();
      TextWatcher watcher;
      // Watcher choice: with a mask, the holder builds the watcher from createSuggestions;
      // otherwise the "decimal" type gets a decimal watcher; any other case gets a
      // TextChangeWatcher.
      if (watcherMask != null) {
         watcher = ((EditableFieldViewHolder) getWidgetViewHolder()).createSuggestions(watcherMask, new ListenerDispatcher(dispatchingCallbacks, 28), CollectionsKt.emptyList(), AmountPresenter.DEFAULT);
      } else if ("decimal".equals(type)) {
         ListenerDispatcher decimalCallback = new ListenerDispatcher(dispatchingCallbacks, 23);
         String currentValue = inputWidgetPresenter.retrieveValue();
         String formatConfig = field.getFormatConfig();
         // A format config of "2" gives 2 fraction digits. A null or non-numeric config gives
         // null.
         Integer fractionDigits = formatConfig != null ? StringsKt.toIntOrNull(formatConfig) : null;
         watcher = viewModel.createWatcher(decimalCallback, currentValue, fractionDigits);
      } else {
         watcher = new TextChangeWatcher(dispatchingCallbacks);
      }
      this.textWatcher = watcher;
      String keyMask = inputWidgetPresenter.getMaskFormat();
      // textInput is false only for input type 8194, which gets the digits-with-dash listener when
      // there is no mask.
      boolean textInput = 8194 != inputWidgetPresenter.getInputType();
      BaseKeyListener keyListener;
      if (keyMask != null) {
         // Every digit in the mask allows the whole digit set; other mask symbols are allowed as they are
         StringBuilder allowed = new StringBuilder();
         for (int index = 0; index < keyMask.length(); index++) {
            char symbol = keyMask.charAt(index);
            String symbolText = String.valueOf(symbol);
            // For mask "00-00", the first '0' adds all ten digits, the later digits are skipped as
            // already present, and '-' is added once, giving "0123456789-".
            if (allowed.indexOf(symbolText) == -1) {
               if (StringsKt.contains("0123456789", symbolText, false)) {
                  allowed.append("0123456789");
               } else {
                  allowed.append(symbol);
               }
            }
         }
         keyListener = DigitsKeyListener.getInstance(allowed.toString());
      } else if (textInput) {
         // Automatic text handling is turned on whenever capitalization is anything other than
         // NONE.
         keyListener = TextKeyListener.getInstance(inputWidgetPresenter.getCapitalization() != TextKeyListener.Capitalize.NONE, inputWidgetPresenter.getCapitalization());
      } else {
         keyListener = new DigitsWithDashKeyListener(true, true);
      }
      // With a mask, addTextWatcher is not called here, and the divider is set only when the input
      // type is 1. Without a mask, the watcher is added and both branches make the same two calls,
      // only in a different order for type 8194.
      if (mask != null) {
         ((EditableFieldViewHolder) getWidgetViewHolder()).setKeyListener(keyListener);
         if (inputType == 1) {
            ((EditableFieldViewHolder) getWidgetViewHolder()).setDividerVisibility(inputType);
         }
      } else {
         ((EditableFieldViewHolder) getWidgetViewHolder()).addTextWatcher(watcher);
         if (8194 == inputType) {
            ((EditableFieldViewHolder) getWidgetViewHolder()).setDividerVisibility(inputType);
            ((EditableFieldViewHolder) getWidgetViewHolder()).setKeyListener(keyListener);
         } else {
            ((EditableFieldViewHolder) getWidgetViewHolder()).setKeyListener(keyListener);
            ((EditableFieldViewHolder) getWidgetViewHolder()).setDividerVisibility(inputType);
         }
      }
      // The holder's text is overwritten with the presenter value only when the suggest controller
      // has no selection.
      if (!inputWidgetPresenter.suggestController.hasSelection) {
         ((EditableFieldViewHolder) getWidgetViewHolder()).setValue(value.get());
      }
      boolean hideDescription;
      // The description is hidden only when the icon is enabled and the current value is
      // non-empty. With no error, setHint then receives null.
      if (inputWidgetPresenter.iconEnabled) {
         String currentValue = inputWidgetPresenter.retrieveValue();
         hideDescription = currentValue != null && currentValue.length() != 0;
      } else {
         hideDescription = false;
      }
      applyDescription(hideDescription ? null : inputWidgetPresenter.retrieveDescription(), error.get());
      NonNullObservableValue<DesignSpacer> spacer = inputWidgetPresenter.spacer;
      ((EditableFieldViewHolder) getWidgetViewHolder()).setSpacer(spacer.get());
      CompositeSubscriptionExtensionsKt.plusAssign(subscriptions, spacer.subscribe(new ValueChangeHandler(this, 6)));
      ((EditableFieldViewHolder) getWidgetViewHolder()).setStyle(callbacks);
      // These two listeners are added again on every bind, which is why onUnbind must clear the
      // group.
      callbacks.addListener(new DescriptionErrorReporter<>(inputWidgetPresenter.iconEnabled, inputWidgetPresenter, new DispatchingCallback(this, 19)));
      callbacks.addListener(new PresenterCallback(inputWidgetPresenter, 0));
   }

   @Override
   public final void onUnbind(WidgetPresenter widgetPresenter) {
      // Clearing presenterState first makes later content descriptions empty. Clearing
      // subscriptions stops values being pushed into the holder.
      this.presenterState = null;
      this.subscriptions.clear();
      // The field is not reset to null here; the next onBind overwrites it.
      TextWatcher watcher = this.textWatcher;
      if (watcher != null) {
         ((EditableFieldViewHolder) getWidgetViewHolder()).removeTextWatcher(watcher);
      }
      ((EditableFieldViewHolder) getWidgetViewHolder()).setStyle(null);
      // Detached first, then emptied, so the next bind starts with no listeners.
      this.callbacks.clear();
   }
}
