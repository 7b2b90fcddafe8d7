/*
 * Presents a text field cell: onCreate reads the divider, icon, style, disclosure,
 * unlimited-content and caption properties, along with the widget's first field and first event.
 * It stores them in observable values that views subscribe to through the on...Changed methods.
 * Title and description feed an accessibility model, and refreshAccessibility pushes that model's
 * entries into primaryTalkBack and secondaryTalkBack; updateTitle, updateDescription and
 * provideAccessibilityModel rerun it. Once a model has been provided from outside, later title or
 * description changes no longer rebuild it. Divider names from properties or from a
 * DividerSpacerModel are turned into divider and spacer values by applyDivider.
 */
package app.cell.view;

import java.util.Map;

import style.field.FieldStyleData;
import style.field.IconProvider;
import injector.InjectorRegistry;
import app.input.StringTransformer;
import ru.melrano.mobile.core.efs.workflow2.models.data.Event;
import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.Property;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.caption.MutableCaptionProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.description.MutableDescriptionProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.DividerProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.model.DividerSpacerModel;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.event.EventProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.readonly.ReadonlyProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.style.MutableFieldStyleProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.talkback.AccessibilityProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.talkback.model.AccessibilityModel;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.title.MutableTitleProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.visibility.MutableVisibilityProtocol;
import ru.pellalor.platform.clickstream.utils.CollectionUtils;
import ru.melrano.mobile.core.efs.workflow2.processor.utils.PropertyUtils;
import ru.melrano.mobile.core.efs.workflow2.widgets.cell.CoreCellPresenter;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.Divider;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.cell.utils.TextFieldTalkBackUtilsImpl;

public final class TextFieldCellPresenter
extends CoreCellPresenter
implements DividerProtocol,
EventProtocol,
MutableCaptionProtocol,
MutableDescriptionProtocol,
MutableFieldStyleProtocol,
MutableTitleProtocol,
MutableVisibilityProtocol,
ReadonlyProtocol,
AccessibilityProtocol {
    /**
     * Text helper passed to AccessibilityModel when refreshAccessibility builds the model from the
     * title and description.
     */
    public final StringTransformer talkBackUtils;

    public final ObservableValue<String> title = new ObservableValue<>();
    public final ObservableValue<String> caption = new ObservableValue<>();
    public final ObservableValue<String> description = new ObservableValue<>();
    /**
     * Divider and spacer start at DEFAULT and NONE and never hold null; applyDivider and
     * updateDivider replace them.
     */
    public final NonNullObservableValue<DesignDivider> divider = new NonNullObservableValue<>(DesignDivider.DEFAULT);
    public final NonNullObservableValue<DesignSpacer> spacer = new NonNullObservableValue<>(DesignSpacer.NONE);
    public final ObservableValue<Event> eventSubject = new ObservableValue<>();
    public final ObservableValue<FieldStyleData> fieldStyle = new ObservableValue<>();
    /**
     * Receive the accessibility texts for ids 1 and 2 of the current model, written by
     * AccessibilityConsumer with kind 0.
     */
    public final ObservableValue<String> primaryTalkBack = new ObservableValue<>();
    public final ObservableValue<String> secondaryTalkBack = new ObservableValue<>();
    /**
     * Set by provideAccessibilityModel and never cleared in this class; while it is true,
     * refreshAccessibility reuses accessibilityModel instead of rebuilding it.
     */
    public boolean accessibilityOverridden;
    /**
     * Null until refreshAccessibility first runs from onCreate or provideAccessibilityModel.
     */
    public AccessibilityModel accessibilityModel;
    public Event event;
    public Field field;
    public boolean disclosureEnabled = false;
    public String disclosureText;
    public IconProvider presenterComponent;
    public String icon = "";
    public String style = "";
    /**
     * Three views of the unlimitedContent property, filled in onCreate; see the worked values
     * there.
     */
    public boolean unlimitedContent = false;
    public boolean unlimitedContentDefault = false;
    public boolean unlimitedContentSet = false;

    public TextFieldCellPresenter(TextFieldTalkBackUtilsImpl textFieldTalkBackUtilsImpl) {
        this.talkBackUtils = textFieldTalkBackUtilsImpl;
    }

    /**
     * Must run after title and description hold their current values, because the rebuilt model is
     * taken from them.
     */
    public void refreshAccessibility() {
        // A model handed in through provideAccessibilityModel is kept as is
        if (!this.accessibilityOverridden) {
            StringTransformer stringTransformer = this.talkBackUtils;
            String titleText = this.title.get();
            String descriptionText = this.description.get();
            this.accessibilityModel = AccessibilityModel.Companion.createAccessibilityModel(stringTransformer, null, titleText, descriptionText, null);
        }
        // Each entry of the model's props goes through accept, so ids 1 and 2 update
        // primaryTalkBack and secondaryTalkBack. A null model here, as after
        // provideAccessibilityModel(null), throws NullPointerException.
        this.accessibilityModel.getAccessibilityProps().forEach(new AccessibilityConsumer(this, 0));
    }

    /**
     * Matches a divider name case-insensitively to a Divider constant, then picks a design by that
     * constant's ordinal. A null or unlisted name matches no name and ends in UNKNOWN.
     */
    public void applyDivider(String value) {
        DesignDivider designDivider;
        int ordinal = ("bold".equalsIgnoreCase(value) ? Divider.BOLD : ("none".equalsIgnoreCase(value) ? Divider.NONE : ("long".equalsIgnoreCase(value) ? Divider.LONG : ("dottedLong".equalsIgnoreCase(value) ? Divider.LONG_DOTTED : ("dottedShort".equalsIgnoreCase(value) ? Divider.SHORT_DOTTED : Divider.UNKNOWN))))).ordinal();
        // Ordinal 0 also sets the spacer to BOLD and draws no divider line. Ordinal 1 gives NONE,
        // 2 gives LINE, and 3 and 4 both give DOTTED. Any other ordinal leaves it to
        // DesignDivider.fromString to parse the raw text.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3 && ordinal != 4) {
                        DesignDivider parsedDivider = DesignDivider.fromString(value);
                        this.divider.update(parsedDivider);
                        return;
                    }
                    designDivider = DesignDivider.DOTTED;
                } else {
                    designDivider = DesignDivider.LINE;
                }
            } else {
                designDivider = DesignDivider.NONE;
            }
        } else {
            DesignSpacer designSpacer = DesignSpacer.BOLD;
            this.spacer.update(designSpacer);
            designDivider = DesignDivider.NONE;
        }
        this.divider.update(designDivider);
    }

    @Override
    public boolean isReadonly() {
        // Reads the field set in onCreate, so it works only after onCreate has found a first
        // field.
        return this.field.isReadonly();
    }

    @Override
    public Subscription onCaptionChanged(OnValueChanged<String> onValueChanged) {
        return this.caption.subscribeToAllChanges(onValueChanged);
    }

    @Override
    public void onCreate(WidgetData widgetData, String key) {
        // The parent's onCreate runs before anything here reads the injector key or the
        // properties.
        super.onCreate(widgetData, key);
        this.presenterComponent = InjectorRegistry.getInjector(this.getInjectorKey()).getIconProvider();
        Map<String, Property> properties = widgetData.getWidget().getProperty();
        // Divider is read without a default, unlike icon and style, which fall back to an empty
        // string.
        String dividerValue = PropertyUtils.getStringProperty(properties, "divider");
        this.applyDivider(dividerValue);
        this.icon = PropertyUtils.getStringProperty(properties, "icon", "");
        this.style = PropertyUtils.getStringProperty(properties, "style", "");
        this.disclosureEnabled = PropertyUtils.getBooleanProperty(properties, "disclosure", Boolean.FALSE);
        this.disclosureText = PropertyUtils.getStringProperty(properties, "disclosureText");
        Boolean unlimitedContentValue = PropertyUtils.getBooleanProperty(properties, "unlimitedContent");
        // Worked values: with the property absent, unlimitedContent is false while
        // unlimitedContentSet and unlimitedContentDefault are true. With false, all three are
        // false; with true, all three are true.
        this.unlimitedContent = unlimitedContentValue != null && unlimitedContentValue;
        // These two flags count a missing property as enabled
        boolean contentSet = unlimitedContentValue == null || unlimitedContentValue;
        this.unlimitedContentSet = contentSet;
        boolean contentDefault = unlimitedContentValue == null || unlimitedContentValue;
        this.unlimitedContentDefault = contentDefault;
        String captionValue = PropertyUtils.getStringProperty(properties, "caption");
        this.caption.update(captionValue);
        // Only the widget's first field and first event are used. The null check below allows a
        // widget with no field, in which case title and description stay untouched.
        Field field = CollectionUtils.first(widgetData.getWidget().getFields());
        this.field = field;
        this.event = CollectionUtils.first(widgetData.getWidget().getEvents());
        Field currentField = this.field;
        if (currentField != null) {
            String fieldTitle = currentField.getTitle();
            this.title.update(fieldTitle);
            String fieldDescription = this.field.getDescription();
            this.description.update(fieldDescription);
        }
        // Runs last so the accessibility model sees the title and description just set.
        this.refreshAccessibility();
    }

    @Override
    public Subscription onDescriptionChanged(OnValueChanged<String> onValueChanged) {
        return this.description.subscribeToAllChanges(onValueChanged);
    }

    @Override
    public Subscription onEventSent(OnValueChanged<Event> onValueChanged) {
        return this.eventSubject.subscribeToAllChanges(onValueChanged);
    }

    @Override
    public Subscription onTitleChanged(OnValueChanged<String> onValueChanged) {
        return this.title.subscribeToAllChanges(onValueChanged);
    }

    @Override
    public AccessibilityModel provideAccessibilityModel(AccessibilityModel accessibilityModel) {
        // The flag is set before refreshing so that refreshAccessibility keeps the given model
        // instead of rebuilding it; the same model is returned unchanged.
        this.accessibilityOverridden = true;
        this.accessibilityModel = accessibilityModel;
        this.refreshAccessibility();
        return accessibilityModel;
    }

    @Override
    public String retrieveCaption() {
        return this.caption.get();
    }

    @Override
    public String retrieveDescription() {
        return this.description.get();
    }

    @Override
    public String retrieveTitle() {
        return this.title.get();
    }

    @Override
    public void updateCaption(String value) {
        // Caption is not part of the accessibility model, so unlike title and description no
        // refresh follows.
        this.caption.update(value);
    }

    @Override
    public void updateDescription(String value) {
        this.description.update(value);
        // Rebuilds the model, unless one was provided, so the talkback texts follow the new
        // description.
        this.refreshAccessibility();
    }

    @Override
    public void updateDivider(DividerSpacerModel dividerSpacerModel) {
        String dividerBottom = dividerSpacerModel.getDividerBottom();
        // applyDivider may set the spacer to BOLD, but the spacer parsed from spacerBottom is
        // written afterwards and wins.
        this.applyDivider(dividerBottom);
        String spacerBottom = dividerSpacerModel.getSpacerBottom();
        DesignSpacer designSpacer = DesignSpacer.fromString(spacerBottom);
        this.spacer.update(designSpacer);
    }

    @Override
    public void updateFieldStyle(FieldStyleData fieldStyleData) {
        this.fieldStyle.update(fieldStyleData);
    }

    @Override
    public void updateTitle(String value) {
        this.title.update(value);
        // Keeps the talkback texts in step with the new title, the same way updateDescription
        // does.
        this.refreshAccessibility();
    }
}
