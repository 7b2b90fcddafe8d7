/*
 * Presents a closable widget whose only value is an opened flag, held in observable values
 * together with its title, description, style, field style, icon and divider. onCreate must run
 * first: it reads the widget's first field, seeds those values and attaches handlers, and it
 * throws when no field exists. The opened flag is exposed in three ways: as "true"/"false" strings
 * through the value protocol, negated through the closable protocol, and to listeners registered
 * by action id 5. On completion the flag is written to the result data under the field's id.
 */
package app.workflow.presenter;

import java.util.HashMap;
import java.util.Iterator;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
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
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.closable.MutableClosableProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.description.MutableDescriptionProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.DividerProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.model.DividerSpacerModel;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.style.MutableFieldStyleProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.style.MutableStyleProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.title.MutableTitleProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.MutableValueProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.visibility.MutableVisibilityProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.utils.PropertyUtils;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider;

import style.field.FieldStyleData;
import style.field.IconConfig;

import injector.DependencyProvider;
import injector.InjectorRegistry;

import inv.feature.replenishment.impl.workflow.widget.ReferenceChangeHandler;

import app.cell.view.ValueChangeHandler;

public final class ClosableWidgetPresenter extends WidgetPresenter implements MutableClosableProtocol, MutableValueProtocol, MutableTitleProtocol, MutableDescriptionProtocol, MutableStyleProtocol, MutableVisibilityProtocol, MutableFieldStyleProtocol, DividerProtocol {

    /**
     * Holds the listeners registered through onAction until onDestroy clears them.
     */
    public final ListenValueActionHandler listenValueActionHandler = new ListenValueActionHandler();

    /**
     * Starts as false, so the widget counts as closed until a field value or an update opens it.
     */
    public final NonNullObservableValue<Boolean> openedValue = new NonNullObservableValue<>(Boolean.FALSE);

    /**
     * Starts as GONE and is set once in onCreate from the field's style.
     */
    public final NonNullObservableValue<IconConfig> iconValue = new NonNullObservableValue<>(IconConfig.GONE);

    public final ObservableValue<String> titleValue = new ObservableValue<>();

    public final ObservableValue<String> descriptionValue = new ObservableValue<>();

    public final ObservableValue<String> styleValue = new ObservableValue<>();

    /**
     * Set only when the widget has a widgetStyle property; it stays empty otherwise.
     */
    public final ObservableValue<FieldStyleData> fieldStyleValue = new ObservableValue<>();

    public final NonNullObservableValue<DesignDivider> dividerValue = new NonNullObservableValue<>(DesignDivider.NONE);

    /**
     * Null until onCreate reads the first field, so onComplete before onCreate stores the result
     * under a null id.
     */
    public String fieldId;

    @Override
    public final boolean isClosed() {
        return !this.openedValue.get().booleanValue();
    }

    @Override
    public final Subscription onClosingChanged(OnNonNullValueChanged<Boolean> onNonNullValueChanged) {
        // Subscribers are given closed values: both opened values are negated on the way.
        return this.openedValue.subscribeToAllChanges(new BranchedChangeListener(onNonNullValueChanged, 1));
    }

    @Override
    public final void open() {
        this.openedValue.update(Boolean.TRUE);
    }

    @Override
    public final void close() {
        this.openedValue.update(Boolean.FALSE);
    }

    @Override
    public final String getWidgetValue() {
        return String.valueOf(this.openedValue.get());
    }

    @Override
    public final String retrieveValue() {
        return String.valueOf(this.openedValue.get());
    }

    @Override
    public final void updateValue(String str) {
        // Boolean.valueOf gives true only for "true" in any letter case. For example, "TRUE" opens
        // the widget, while "yes", "" and null all close it.
        this.openedValue.update(Boolean.valueOf(str));
    }

    @Override
    public final Subscription onValueChanged(OnValueChanged<String> onValueChanged) {
        // Subscribers receive the opened flag as "true"/"false" strings, not as closed values.
        return this.openedValue.subscribeToAllChanges(new BooleanValueChangeAdapter(onValueChanged));
    }

    @Override
    public final String retrieveTitle() {
        return this.titleValue.get();
    }

    @Override
    public final void updateTitle(String str) {
        this.titleValue.update(str);
    }

    @Override
    public final Subscription onTitleChanged(OnValueChanged<String> onValueChanged) {
        return this.titleValue.subscribeToAllChanges(onValueChanged);
    }

    @Override
    public final String retrieveDescription() {
        return this.descriptionValue.get();
    }

    @Override
    public final void updateDescription(String str) {
        this.descriptionValue.update(str);
    }

    @Override
    public final void updateDivider(DividerSpacerModel dividerSpacerModel) {
        // Only the bottom divider of the model is used; its string is turned into a DesignDivider.
        this.dividerValue.update(DesignDivider.fromString(dividerSpacerModel.getDividerBottom()));
    }

    @Override
    public final Subscription onDescriptionChanged(OnValueChanged<String> onValueChanged) {
        return this.descriptionValue.subscribeToAllChanges(onValueChanged);
    }

    @Override
    public final String retrieveStyle() {
        return this.styleValue.get();
    }

    @Override
    public final void updateStyle(String str) {
        this.styleValue.update(str);
    }

    @Override
    public final void updateFieldStyle(FieldStyleData fieldStyleData) {
        this.fieldStyleValue.update(fieldStyleData);
    }

    @Override
    public final Subscription onStyleChanged(OnValueChanged<String> onValueChanged) {
        return this.styleValue.subscribeToAllChanges(onValueChanged);
    }

    @Override
    public final boolean onAction(Action action) {
        // The superclass gets the first chance at every action. Its result is returned unchanged
        // when it handled the action or when the id is not 5.
        boolean onAction = super.onAction(action);
        if (onAction || action.getActionId() != 5) {
            return onAction;
        }
        // Action id 5 is expected to be a ListenValueAction, and the cast depends on that.
        ListenValueAction.OnValueChanged onValueChanged = ((ListenValueAction) action).getOnValueChanged();
        this.listenValueActionHandler.addListener(onValueChanged);
        // The new listener is called at once with the current flag, for example "false" before the
        // widget is opened, so it does not wait for the next change.
        onValueChanged.onValueChanged(String.valueOf(this.openedValue.get()));
        return true;
    }

    @Override
    public final void onCreate(WidgetData widgetData, String str) {
        super.onCreate(widgetData, str);
        // Only the first field is used and any further fields are ignored. A null or empty field
        // list leaves field null, which leads to the exception below.
        Iterable fields = widgetData.getWidget().getFields();
        Iterator iterator;
        Field field = null;
        if (fields != null && (iterator = fields.iterator()).hasNext()) {
            field = (Field) iterator.next();
        }
        if (field != null) {
            this.descriptionValue.update(field.getDescription());
            this.titleValue.update(field.getTitle());
            // Same parsing as updateValue: only a field value of "true", in any letter case,
            // starts the widget opened.
            this.openedValue.update(Boolean.valueOf(field.getValue()));
            // The handler is attached only after the initial value is set, so it sees only later
            // changes of the flag.
            this.openedValue.subscribeToAllChanges(new ValueChangeHandler(this, 1));
            // The injector is looked up by this presenter's key; both the style handler and the
            // icon lookup below use it.
            DependencyProvider injector = InjectorRegistry.getInjector(getInjectorKey());
            String style = field.getStyle();
            this.styleValue.update(style);
            // Later style changes go to the branch-4 ReferenceChangeHandler. The icon computed
            // below comes only from the style present at creation.
            this.styleValue.subscribe(new ReferenceChangeHandler(4, this, injector));
            String str2 = this.styleValue.get();
            // A style of "noicon" hides the icon; any other style is passed to the injector's
            // secondary getIcon.
            this.iconValue.update("noicon".equals(str2) ? IconConfig.GONE : injector.getSecondary().getIcon(str2));
            this.fieldId = field.getId();
            // The widgetStyle property names an entry in the table below. For example,
            // "secondaryWarningSubtitle" maps to FieldStyleData(3, 1), while "header" maps to (8,
            // null). A name missing from the table stores null, and a missing property leaves
            // fieldStyleValue untouched.
            String stringProperty = PropertyUtils.getStringProperty(widgetData.getWidget().getProperty(), "widgetStyle");
            if (stringProperty != null) {
                HashMap hashMap = new HashMap();
                hashMap.put("header", new FieldStyleData(Integer.valueOf(8), null));
                hashMap.put("default", new FieldStyleData(Integer.valueOf(0), null));
                hashMap.put("secondary", new FieldStyleData(Integer.valueOf(3), null));
                hashMap.put("product", new FieldStyleData(Integer.valueOf(13), null));
                hashMap.put("defaultBrandSubtitle", new FieldStyleData(Integer.valueOf(0), Integer.valueOf(2)));
                hashMap.put("defaultWarningSubtitle", new FieldStyleData(Integer.valueOf(0), Integer.valueOf(1)));
                hashMap.put("secondaryBrandSubtitle", new FieldStyleData(Integer.valueOf(3), Integer.valueOf(2)));
                hashMap.put("secondaryWarningSubtitle", new FieldStyleData(Integer.valueOf(3), Integer.valueOf(1)));
                hashMap.put("headerBrandSubtitle", new FieldStyleData(Integer.valueOf(8), Integer.valueOf(2)));
                hashMap.put("headerBrandTitle", new FieldStyleData(Integer.valueOf(8), Integer.valueOf(2)));
                hashMap.put("headerWarningTitle", new FieldStyleData(Integer.valueOf(8), Integer.valueOf(1)));
                hashMap.put("headerWarningSubtitle", new FieldStyleData(Integer.valueOf(8), Integer.valueOf(1)));
                hashMap.put("productBrandSubtitle", new FieldStyleData(Integer.valueOf(13), Integer.valueOf(2)));
                hashMap.put("productBrandTitle", new FieldStyleData(Integer.valueOf(13), Integer.valueOf(2)));
                hashMap.put("productWarningTitle", new FieldStyleData(Integer.valueOf(13), Integer.valueOf(1)));
                this.fieldStyleValue.update((FieldStyleData) hashMap.get(stringProperty));
            }
        } else {
            throw new IllegalStateException("Widget has no fields");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The superclass is destroyed first, and then the action listeners are dropped so none of
        // them is called again.
        this.listenValueActionHandler.clear();
    }

    @Override
    public final void onComplete(OnCompleteInfo onCompleteInfo) {
        // The result data receives "true" or "false" under the id read in onCreate.
        addResultData(this.fieldId, this.openedValue.get().toString());
    }

    @Override
    public final void onValueUpdate(OnValueUpdateData onValueUpdateData) {
        super.onValueUpdate(onValueUpdateData);
        // The incoming value is parsed the same way as in updateValue, so anything but "true", in
        // any letter case, closes the widget.
        this.openedValue.update(Boolean.valueOf(onValueUpdateData.getValue()));
    }
}
