/*
 * Presents a form field that lets the user pick one resource from a reference list, and keeps its
 * state in observable values that views subscribe to through the on…Changed methods. onCreate
 * stores the icon and dependency providers from the injector. onReferencesUpdate then uses them to
 * turn each reference item into an EfsResource with an icon, pass the list through resourceBuilder
 * and resourceMapper into resources, and index the products by value in resourcesByValue. Each
 * change to selectedValue refreshes currencyIsoValue from that index. showResourcePicker opens a
 * bottom sheet over resources with the current choice marked, while validate, onComplete and
 * applyValidation check the selection, show errors through errorValue and set readiness.
 */
package app.efs.binding;

import money.resource.ResourceItemBuilder;
import money.resource.CurrencyResolverImpl;
import money.resource.PlainCurrencyFormatter;
import money.resource.SafeAmountFormatter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import amount.AmountFormatter;
import app.money.speech.Locales;
import app.money.speech.MoneySpeechFormatter;

import app.errorhandling.ErrorReporter;
import app.error3.AccessibilityTextHolder;
import app.error3.ErrorImpl;
import app.workflow.bottomsheet.ResultFactory;
import app.workflow.presentation.ActivityResultDispatcher;

import efs.validation.ValidateResult;
import efs.validation.Validator2;

import injector.DependencyProvider;
import injector.InjectorRegistry;

import style.field.IconConfig;
import style.field.IconProvider;
import style.field.KeyedStyle;

import workflow.protocols.ProtocolWidgetPresenter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Consumer;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import helpers.CollectionUtils2;
import strings.StringUtils2;

import ru.pellalor.nova.core.utils.accessibility.AccessibilityCharSequence;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.models.data.Event;
import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.Reference;
import ru.melrano.mobile.core.efs.workflow2.models.data.ReferenceItem;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.messages.Message;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.output.References;
import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckContract;
import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckDelegate;
import ru.melrano.mobile.core.efs.workflow2.processor.models.OnCompleteInfo;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.OnValueUpdateData;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.Action;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.ListenValueAction;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.ListenValueActionHandler;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.model.DividerSpacerModel;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.validation.AdditionalValidatorProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.utils.PropertyUtils;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.resource.bottomfragment.CoreResourceBottomSheetDialogFragment;
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.ResourceItem;
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.CompositeValidationFactory;
import ru.melrano.mobile.core.models.data.base.money.Currency;

public final class ResourceSelectWidget
    extends ProtocolWidgetPresenter {

  public final Field fieldModel;
  public final ResultFactory resourceBuilder;
  public final CompositeValidationFactory<String> validationFactory;
  public final MoneySpeechFormatter amountFormatter;

  @NonNull public final ObservableValue<String> titleValue;
  @NonNull public final ObservableValue<String> descriptionValue;
  @NonNull public final ObservableValue<Reference> referenceValue;
  public final ObservableValue<String> selectedValue;
  @NonNull public final ObservableValue<String> styleValue;
  @NonNull public final NonNullObservableValue<Boolean> closedValue;
  @NonNull public final NonNullObservableValue<AccessibilityTextHolder> errorValue;
  @NonNull public final NonNullObservableValue<DesignSpacer> dividerValue;
  @NonNull public final NonNullObservableValue<String> currencyIsoValue;

  /**
   * Listeners registered through onAction; they stay here until onDestroy clears them.
   */
  public final ListenValueActionHandler valueListeners = new ListenValueActionHandler();
  @NonNull public final CompositeSubscription subscriptions = new CompositeSubscription();

  public final boolean readonly;

  public String resourceTitle;
  public String resourceSubtitle;
  /**
   * 1 when the style is "noicon" in any letter case, 0 otherwise; passed to the picker sheet as
   * the icon position.
   */
  public int iconPosition;
  public List<Event> events;
  /**
   * Products keyed by item value, rebuilt by onReferencesUpdate and read to find the selection's
   * currency and editability.
   */
  public final HashMap<String, EfsResource> resourcesByValue = new HashMap<>();
  /**
   * Items shown in the picker, rebuilt in place by onReferencesUpdate and map so the same list
   * instance is kept.
   */
  public final ArrayList<ResourceItem> resources = new ArrayList<>();

  /**
   * Applied to every list built in onReferencesUpdate; map replaces it.
   */
  public Function1<? super List<? extends ResourceItem>, ? extends List<? extends ResourceItem>> resourceMapper = new ListCastFunction();

  public IconProvider iconProvider;
  public DependencyProvider dependencyProvider;

  public final ErrorReporter messageHandler;
  public final RequiringCheckContract requiringCheck;

  public ResourceSelectWidget(
      Field mField,
      RequiringCheckDelegate requiringCheckDelegate,
      ResultFactory mResourceBuilder,
      CompositeValidationFactory<String> mValidationFactory,
      MoneySpeechFormatter amountFormatter) {
    this.fieldModel = mField;
    this.resourceBuilder = Objects.requireNonNull(mResourceBuilder);
    this.validationFactory = mValidationFactory;
    this.amountFormatter = Objects.requireNonNull(amountFormatter);
    // The field must be non-null; its title, description, readonly flag and style are read from it
    // once here.
    this.titleValue = new ObservableValue<>(mField.getTitle());
    this.descriptionValue = new ObservableValue<>(mField.getDescription());
    this.referenceValue = new ObservableValue<>();
    this.readonly = mField.isReadonly();
    this.styleValue = new ObservableValue<>(mField.getStyle());
    // A style of "NoIcon" gives 1, while "brand" or null gives 0; the subscription below keeps
    // this in step with later style updates.
    this.iconPosition = "noicon".equalsIgnoreCase(styleValue.get()) ? 1 : 0;
    this.closedValue = new NonNullObservableValue<>(true);

    styleValue.subscribeToAllChanges((widget, value) -> {
      iconPosition = "noicon".equalsIgnoreCase(value) ? 1 : 0;
    });

    // Starts with no error: an ErrorImpl flagged false with empty accessibility text, the same
    // value updateError builds for an empty message.
    this.errorValue = new NonNullObservableValue<>(new ErrorImpl(false, new AccessibilityCharSequence(null, null)));
    this.dividerValue = new NonNullObservableValue<>(DesignSpacer.NONE);
    // An empty string means no currency is known; updateCurrency writes the same empty string when
    // nothing matches the selection.
    this.currencyIsoValue = new NonNullObservableValue<>("");

    // Errors reported through this handler, such as those forwarded by onMessageUpdate, go to
    // updateError, which also sets readiness.
    this.messageHandler = new ErrorReporter(error -> {
      updateError(error);
    });

    // An empty initial value leaves the selection unset instead of holding an empty string, so
    // getWidgetValue and retrieveCurrencyISOCode see null; the field value itself must not be null
    // here.
    if (mField.getValue().isEmpty()) {
      selectedValue = new ObservableValue<>();
    } else {
      selectedValue = new ObservableValue<>(mField.getValue());
    }

    // Every selection change recomputes the currency code; the subscription is kept in
    // subscriptions so onDestroy can release it.
    subscriptions.add(
        selectedValue.subscribeToAllChanges((widget, value) -> updateCurrency())
    );

    this.requiringCheck = requiringCheckDelegate;
  }

  /**
   * Adds the extra validator to the shared factory, so the complete() calls in validate and
   * onComplete apply it too; the returned invoker does nothing.
   */
  @Nullable @Override public AdditionalValidatorProtocol.OnCreateInvoker addCustomValidator(@NonNull AdditionalValidatorProtocol.ValidationFactoryGetter validatorFactoryGetter) {
    final Validator2<String> additionalValidator = validatorFactoryGetter.createValidatorFactory(String.class);
    validationFactory.addValidator(additionalValidator);
    return widget -> {
    };
  }

  /**
   * Needs iconProvider, which onCreate sets. An empty or "noicon" style hides the icon; any other
   * style is looked up as a keyed style in the "brand" group.
   */
  public IconConfig resolveIcon() {
    String value = styleValue.get();
    if (TextUtils.isEmpty(value) || "noicon".equalsIgnoreCase(value)) {
      return IconConfig.GONE;
    }
    return iconProvider.provideIcon(new KeyedStyle(value, "brand"));
  }

  /**
   * Returns an empty string when details or currency is missing or the amount cannot be parsed;
   * otherwise the amount formatter renders the parsed value with its currency.
   */
  public String formatBalance(EfsResource resource) {
    String balance = resource.getDetails();
    Currency currency = resource.getCurrency();

    if (balance == null || currency == null) {
      return "";
    }

    // Removes both kinds of space so a grouped figure such as "1 234.56" becomes "1234.56" before
    // parsing.
    balance = balance.replace("\u00A0", "").replace(" ", "");

    DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locales.RU_LOCALE);
    DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();

    // Each dot or comma is replaced by the decimal separator of Locales.RU_LOCALE, so "1234.56"
    // and "1234,56" reach the parser in the same form.
    BigDecimal parsedBalance = AmountFormatter.parse(
        balance.replaceAll("[.,]", String.valueOf(symbols.getDecimalSeparator())),
        true
    );

    if (parsedBalance == null) {
      return "";
    }

    return amountFormatter.formatAmount(parsedBalance, currency, false, false);
  }

  /**
   * open and close only flip closedValue; showResourcePicker instead sets it from whether the
   * dialog was shown.
   */
  @Override public void close() {
    closedValue.update(true);
  }

  @Override
  public boolean onAction(@NotNull Action action) {
    boolean result = super.onAction(action);
    // When the base class does not handle it and the id is 5, the action is treated as a
    // ListenValueAction: its listener is kept until onDestroy and is called at once with the
    // current selection, which may be null.
    if (!result && action.getActionId() == 5) {
      ListenValueAction.OnValueChanged onValueChanged = ((ListenValueAction) action).getOnValueChanged();
      valueListeners.addListener(onValueChanged);
      onValueChanged.onValueChanged(selectedValue.get());
      return true;
    }

    return result;
  }

  @Override public Subscription onClosingChanged(OnNonNullValueChanged<Boolean> onValueChanged) {
    return closedValue.subscribeToAllChanges(onValueChanged);
  }

  @Override
  public void onComplete(@NotNull OnCompleteInfo info) {
    // Read-only fields add no result data.
    if (readonly) {
      return;
    }

    String selected = selectedValue.get();
    boolean force = info.isForce();
    ValidateResult validateResult = validationFactory.complete(selected);
    // A forced completion adds the value only when it passes validation and is not empty, and
    // shows no error; a normal completion goes through applyValidation, which shows the message
    // and clears readiness on failure.
    if (force) {
      if (validateResult.isValid && StringUtils2.isNotEmpty(selected)) {
        addResultData(fieldModel.getId(), selected);
      }
    } else if (applyValidation(true, validationFactory.complete(selected))) {
      addResultData(fieldModel.getId(), selected);
    }
  }

  @Override public void onCreate(WidgetData widgetData, String injectorKey) {
    super.onCreate(widgetData, injectorKey);
    // Stores the widget's events and both providers from the injector for this widget's key;
    // onReferencesUpdate and resolveIcon dereference them, so this must run first.
    events = widgetData.getWidget().getEvents();
    iconProvider = InjectorRegistry.getInjector(getInjectorKey()).getSecondary();
    dependencyProvider = InjectorRegistry.getInjector(getInjectorKey());
  }

  @Override public Subscription onCurrencyISOCodeChanged(@NonNull OnValueChanged<String> onValueChanged) {
    // Adapts the listener to the non-null value's callback shape by method reference.
    return currencyIsoValue.subscribeToAllChanges(onValueChanged::onChanged);
  }

  @Override public Subscription onDescriptionChanged(OnValueChanged<String> onValueChanged) {
    return descriptionValue.subscribeToAllChanges(onValueChanged);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Drops the listeners added in onAction and the selection subscription made in the
    // constructor.
    valueListeners.clear();
    subscriptions.clear();
  }

  @Override public Subscription onErrorChanged(OnValueChanged<String> onValueChanged) {
    // Forwards only the text of the old and new error holders.
    return errorValue.subscribeToAllChanges((widget, value) -> onValueChanged.onChanged(widget.getText(), value.getText()));
  }

  @Override
  public void onMessageUpdate(Message message) {
    String type = message.getType();
    // Only error and validation messages, in any letter case, become field errors; other types are
    // ignored.
    if ("error".equalsIgnoreCase(type) || "validation".equalsIgnoreCase(type)) {
      messageHandler.errorListener.onError(message.getText());
    }
  }

  @Override public Subscription onReferenceChanged(OnValueChanged<Reference> onValueChanged) {
    return referenceValue.subscribeToAllChanges(onValueChanged);
  }

  @Override
  public void onReferencesUpdate(References references) {
    Reference reference = references.getReferenceByKey(fieldModel.getReferenceId());
    // The looked-up reference is published even when null, and a null reference leaves the
    // previous resources, titles and index unchanged.
    referenceValue.update(reference);
    if (reference == null) {
      return;
    }

    // Falls back to the field title when the reference has no title property.
    resourceTitle = PropertyUtils.getStringProperty(reference.getProperty(), "title");
    if (resourceTitle == null) {
      resourceTitle = titleValue.get();
    }
    resourceSubtitle = PropertyUtils.getStringProperty(reference.getProperty(), "description");

    // Needs dependencyProvider from onCreate.
    IconProvider iconProvider = dependencyProvider.getSecondary();
    List<ReferenceItem> referenceItems = reference.getReferences();
    List<EfsResource> products = new ArrayList<>();
    // Конвертируем элементы в бины
    if (referenceItems != null) {
      for (ReferenceItem item : referenceItems) {
        String title = item.getTitle();
        String value = item.getValue();
        String paymentSystem = item.getPropertyStrValue("paymentSystem");
        String maskedNumber = item.getPropertyStrValue("maskedNumber");
        String balance = item.getPropertyStrValue("balance");
        String currency = item.getPropertyStrValue("currency");
        String type = item.getPropertyStrValue("type");
        String name = item.getPropertyStrValue("name");
        String unavailable = item.getPropertyStrValue("unavailable");
        String unavailableReason = item.getPropertyStrValue("unavailableReason");
        String asideAmount = item.getPropertyStrValue("asideAmount");
        String asideTitle = item.getPropertyStrValue("asideTitle");
        String asideMeasureUnit = item.getPropertyStrValue("asideMeasureUnit");
        String state = item.getPropertyStrValue("state");
        String additionalInfo = item.getPropertyStrValue("additionalInfo");
        String typeSpec = item.getPropertyStrValue("typeSpec");
        String style = item.getPropertyStrValue("style");
        String sectionTitle = item.getPropertyStrValue("sectionTitle");
        String sectionDescription = item.getPropertyStrValue("sectionDescription");

        // Иконка берётся из стиля, иначе выбирается по типу продукта
        IconConfig icon;
        // A non-empty style picks a brand icon; a style the provider does not know falls back to a
        // generic icon with no attributes.
        if (StringUtils2.isNotEmpty(style)) {
          icon = iconProvider.provideIconOrNull(new KeyedStyle(style, "brand"));
          if (icon == null) {
            int[] attrs = new int[0];
            icon = new IconConfig(attrs, R.drawable.ds_ic_24_other);
          }
        } else {
          // Without a style, the icon depends on the item type compared after lowercasing; a
          // missing type is treated as empty and gets the default safe icon.
          String lowerType = (type == null ? "" : type).toLowerCase(Locale.getDefault());
          if ("card".equals(lowerType)) {
            int iconRes;
            if (paymentSystem != null) {
              String system = paymentSystem.toLowerCase(Locales.RU_LOCALE);
              // Checks run in order and the first match wins: "Visa Electron" gives the Visa icon,
              // and "Mastercard Maestro" gives the Maestro icon because the Maestro check comes
              // before the Mastercard one.
              if (system.contains("signature") || system.contains("visa") || system.contains("electron")) {
                iconRes = R.drawable.ds_mc_24_visa;
              } else if (system.contains("maestro")) {
                iconRes = R.drawable.ds_mc_24_maestro;
              } else if (system.contains("mastercard") && system.contains("black") && system.contains("edition")
                  || system.contains("mastercard") || system.contains("mc")) {
                iconRes = R.drawable.ds_mc_24_mastercard;
              } else if (system.contains("pro100")) {
                iconRes = R.drawable.ds_mc_24_pro_100;
              } else if (system.contains("american") || system.contains("amex")) {
                iconRes = R.drawable.ds_mc_24_amex;
              } else if (system.contains("uec") || system.contains("uek")) {
                iconRes = R.drawable.ds_mc_24_yek;
              } else if (system.contains("mir") || system.contains("\u043c\u0438\u0440")) {
                iconRes = R.drawable.ds_mc_24_mir_classic;
              } else {
                iconRes = R.drawable.ds_ic_24_card;
              }
            } else {
              iconRes = R.drawable.ds_ic_24_card;
            }
            // Only the generic card icon gets the secondary tint; branded payment-system icons use
            // 0 and keep their own colors.
            int tint = iconRes == R.drawable.ds_ic_24_card ? R.attr.ds_iconSecondary : 0;
            icon = new IconConfig(iconRes, tint);
          } else if ("loan".equals(lowerType)) {
            icon = new IconConfig(R.drawable.ds_ic_24_main_loans, R.attr.ds_iconSecondary);
          } else if ("payAccount".toLowerCase(Locale.getDefault()).equals(lowerType)) {
            icon = new IconConfig(R.drawable.ds_ic_24_main_loans, R.attr.ds_iconSecondary);
          } else if ("account".equals(lowerType)) {
            icon = new IconConfig(R.drawable.ds_ic_24_safe, R.attr.ds_productAccountsColor);
          } else {
            icon = new IconConfig(R.drawable.ds_ic_24_safe, R.attr.ds_iconSecondary);
          }
        }

        String eventName = item.getPropertyStrValue("eventName");
        String caption = item.getPropertyStrValue("caption");
        String subtitle = item.getPropertyStrValue("subtitle");
        String isCredit = item.getPropertyStrValue("isCredit");

        // A fresh builder per item, with its own resolver and formatters, so no state carries over
        // between items.
        ResourceItemBuilder builder = new ResourceItemBuilder(new CurrencyResolverImpl(), new PlainCurrencyFormatter(), new SafeAmountFormatter());
        builder.title = title;
        builder.value = value;
        builder.key = unavailableReason;
        builder.setType(type);
        builder.setName(name);
        builder.setCurrency(currency);
        builder.setBalance(balance);
        builder.setMaskedNumber(maskedNumber);
        // Boolean.parseBoolean accepts "true" in any case, so "TRUE" gives true, while "yes" or a
        // missing property gives false.
        builder.enabled = unavailable != null && Boolean.parseBoolean(unavailable);
        builder.tooltip = asideAmount;
        builder.unit = asideTitle;
        builder.secondaryCurrencyCode = asideMeasureUnit;
        builder.errorText = sectionTitle;
        builder.warning = sectionDescription;
        builder.state = state;
        builder.kind = typeSpec;
        builder.description = style;
        builder.icon = icon;
        builder.helpText = additionalInfo;
        builder.eventName = eventName;
        builder.extra = caption;
        builder.comment = subtitle;
        // visible is set only for card items, from isCredit; other types keep the builder's
        // default.
        if ("card".equalsIgnoreCase(type)) {
          builder.visible = Boolean.parseBoolean(isCredit);
        }
        products.add(builder.build());
      }
    }

    // Конвертируем бины в BottomSheetItems
    ResultFactory.BottomSheetResult data = resourceBuilder.createResult(resourceTitle, products);
    // The old list is replaced in place, so the same ArrayList instance stays shared with
    // showResourcePicker and map.
    resources.clear();
    // The mapper stored by map is applied again to every rebuilt list.
    resources.addAll(resourceMapper.invoke(new ArrayList<>(data.items)));

    String bottomSheetTitle = data.newBottomSheetTitle;
    // A non-null sheet title from the factory overrides both title and subtitle, even when that
    // subtitle is null.
    if (bottomSheetTitle != null) {
      resourceTitle = bottomSheetTitle;
      resourceSubtitle = data.bottomSheetSubtitle;
    }

    // Записываем продукты в Map для обработки значения
    resourcesByValue.clear();
    // Keys are item values, with null stored under the empty string; when two products share a
    // value, the later one replaces the earlier.
    for (EfsResource product : products) {
      String value = product.getValue();
      if (value == null) {
        value = "";
      }
      resourcesByValue.put(value, product);
    }


    // Runs after the index is rebuilt, so a selection made before references arrived now resolves
    // to its currency.
    updateCurrency();
  }

  @Override public Subscription onStyleChanged(OnValueChanged<String> onValueChanged) {
    return styleValue.subscribeToAllChanges(onValueChanged);
  }

  @Override public Subscription onTitleChanged(OnValueChanged<String> onValueChanged) {
    return titleValue.subscribeToAllChanges(onValueChanged);
  }

  @Override public Subscription onValueChanged(OnValueChanged<String> onValueChanged) {
    return selectedValue.subscribeToAllChanges(onValueChanged);
  }

  @Override public void onValueUpdate(@NonNull OnValueUpdateData data) {
    selectedValue.updateFromUI(data.getValue());
  }

  @Override public void open() {
    closedValue.update(false);
  }

  /**
   * Same lookup as updateCurrency, but returns the code without publishing it: a null, unknown or
   * currency-less selection gives an empty string.
   */
  @Override
  public String retrieveCurrencyISOCode() {
    String value = selectedValue.get();
    Currency currency;
    if (value == null) {
      currency = Currency.EMPTY;
    } else {
      EfsResource resource = resourcesByValue.get(value);
      currency = resource != null ? resource.getCurrency() : Currency.EMPTY;
    }
    return Currency.EMPTY.equals(currency) ? "" : currency.getIsoCode();
  }

  @Nullable @Override public String retrieveDescription() {
    return descriptionValue.get();
  }

  @Nullable @Override public String retrieveError() {
    return errorValue.get().getText();
  }

  @Nullable @Override public Reference retrieveReference() {
    return referenceValue.get();
  }

  @Nullable @Override public String retrieveStyle() {
    return styleValue.get();
  }

  @Nullable @Override public String retrieveTitle() {
    return titleValue.get();
  }

  @Nullable @Override public String retrieveValue() {
    return selectedValue.get();
  }

  /**
   * An empty selection is reported as null, so callers cannot tell an empty string from no
   * selection.
   */
  @Override
  public String getWidgetValue() {
    String value = selectedValue.get();
    return StringUtils2.isEmpty(value) ? null : value;
  }

  @Override
  public boolean isClosed() {
    return closedValue.get();
  }

  @Override
  public boolean isReadonly() {
    return readonly;
  }

  @Override
  public boolean isRequired() {
    return requiringCheck.isRequired();
  }

  /**
   * Validity is the readiness last set by updateError, validate or applyValidation.
   */
  @Override
  public boolean isValid() {
    return isPresenterReady();
  }

  @Override public void updateDescription(@Nullable String description) {
    descriptionValue.update(description);
  }

  @Override public void updateDivider(@NotNull DividerSpacerModel model) {
    // The spacer is parsed from the model's bottom-spacer string.
    DesignSpacer spacer = DesignSpacer.fromString(model.getSpacerBottom());
    dividerValue.update(spacer);
  }

  /**
   * An empty or null message clears the error and marks the widget ready; any other text becomes
   * both the visible and the accessibility text and marks it not ready.
   */
  @Override public void updateError(@Nullable String error) {
    boolean isReady;
    AccessibilityTextHolder value;
    if (StringUtils2.isEmpty(error)) {
      isReady = true;
      value = new ErrorImpl(false, new AccessibilityCharSequence(null, null));
    } else {
      isReady = false;
      value = new ErrorImpl(true, new AccessibilityCharSequence(error, error));
    }
    errorValue.update(value);
    setReady(isReady);
  }

  @Override public void updateStyle(@Nullable String style) {
    styleValue.update(style);
  }

  @Override public void updateTitle(@Nullable String title) {
    titleValue.update(title);
  }

  @Override
  public void updateValue(@Nullable String value) {
    selectedValue.update(value);
  }

  @Override
  public void validate() {
    String value = selectedValue.get();
    // applyValidation already clears readiness on failure; setting it here also marks the widget
    // ready when the selection passes.
    boolean isReady = applyValidation(true, validationFactory.complete(value));
    setReady(isReady);
  }

  /**
   * Returns true only for a valid, non-empty selection: a value with no matching product passes,
   * and a matched product passes only when it is not editable. Otherwise it shows the validator's
   * message if asked to, clears readiness and returns false.
   */
  public boolean applyValidation(boolean notifyUpdateError, ValidateResult validateResult) {
    String value = selectedValue.get();
    if (validateResult.isValid && !StringUtils2.isEmpty(value)) {
      EfsResource efsResource = resourcesByValue.get(value);
      if (efsResource == null) {
        return true;
      }
      return !efsResource.isEditable();
    }

    if (notifyUpdateError) {
      String errorMessage = validateResult.errorMessage;
      errorValue.update(
          new ErrorImpl(true, new AccessibilityCharSequence(errorMessage, errorMessage)));
    }

    setReady(false);
    return false;
  }

  /**
   * Publishes the currency code of the product matching the selection, or an empty string when the
   * selection is null, matches no key in resourcesByValue, or has Currency.EMPTY.
   */
  public void updateCurrency() {
    String value = selectedValue.get();

    Currency currencyData;
    if (value == null) {
      currencyData = Currency.EMPTY;
    } else {
      EfsResource resource = resourcesByValue.get(value);
      currencyData = resource != null ? resource.getCurrency() : Currency.EMPTY;
    }

    String currencyIsoCode = Currency.EMPTY.equals(currencyData)
            ? ""
            : currencyData.getIsoCode();

    currencyIsoValue.update(currencyIsoCode);
  }

  @Override
  public void map(@NonNull Function1<? super List<? extends ResourceItem>, ? extends List<? extends ResourceItem>> mapping) {
    // A null mapping is rejected. The mapping is stored, and its result replaces the current list.
    this.resourceMapper = Objects.requireNonNull(mapping);
    // The result is copied before clearing because the mapping receives resources itself and may
    // return that same list, which clear would then empty.
    List<ResourceItem> mapped = new ArrayList<>(mapping.invoke(resources));
    resources.clear();
    resources.addAll(mapped);
  }

  public void showResourcePicker() {
    ArrayList<ResourceItem> dataForBottomSheet = resources;
    // Does nothing while the list is empty.
    if (CollectionUtils2.isEmpty(dataForBottomSheet)) {
      return;
    }

    // Установим для текущего значения
    String selectedValue = this.selectedValue.get();
    // Marks the item whose value equals the selection as selected and unmarks the rest; items with
    // a null value keep their previous flag.
    for (ResourceItem bottomSheetData : dataForBottomSheet) {
      if (bottomSheetData instanceof ResourceItem.Resource) {
        ResourceItem.Resource bottomSheetResourceData = (ResourceItem.Resource) bottomSheetData;
        if (bottomSheetResourceData.getResource().getValue() != null) {
          bottomSheetResourceData.setSelected(bottomSheetResourceData.getResource().getValue().equals(selectedValue));
        }
      }
    }

    String title = resourceTitle;
    String subtitle = resourceSubtitle;
    Integer position = iconPosition;

    CoreResourceBottomSheetDialogFragment dialogFragment = new CoreResourceBottomSheetDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putString("title", title);
    bundle.putString("subtitle", subtitle);
    // The sheet gets a copy of the list, so later changes to resources do not reach it.
    bundle.putParcelableArrayList("resources", new ArrayList<>(dataForBottomSheet));
    if (position != null) {
      bundle.putInt("icon position", position);
    }
    dialogFragment.setArguments(bundle);

    // The widget counts as open only while the dialog is shown; if dispatch fails, it stays closed
    // and no result callback is registered.
    boolean dialogIsShown = getActionsProvider().dispatchDialogResult(dialogFragment, "CoreResourceBottomSheetDialogFragment");
    closedValue.updateFromUI(!dialogIsShown);
    if (!dialogIsShown) {
      return;
    }

    // The sheet's result comes back through the dispatcher's resource branch (kind 1).
    getActionsProvider().addIntentCallback(new ActivityResultDispatcher(this, 1));
  }
}
