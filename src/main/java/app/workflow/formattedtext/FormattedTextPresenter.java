/*
 * Presenter for a formatted-text workflow widget. It keeps the widget's text in an ObservableValue
 * and, in onCreate, derives alignment and text style from the widget's properties. onCreate seeds
 * the value from the first field, stores textAlign as given and maps textStyle to a style
 * resource. FormattedTextWidgetView later reads these fields and subscribes through
 * onValueChanged, so onCreate has to run before binding for them to be filled.
 */
package app.workflow.formattedtext;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.MutableValueProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.visibility.MutableVisibilityProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.utils.PropertyUtils;

import kotlin.collections.CollectionsKt;

public final class FormattedTextPresenter extends WidgetPresenter implements MutableVisibilityProtocol, MutableValueProtocol {
    /**
     * Single holder of the widget text; updateValue, retrieveValue and onValueChanged all go
     * through it.
     */
    public final ObservableValue<String> textValue = new ObservableValue<>();
    /**
     * Raw property value and possibly null; the view decides how to read it and matches CENTER,
     * END or START case-insensitively.
     */
    public String textAlign;
    /**
     * Style resource id, assigned only in onCreate; before that it keeps the int default of 0.
     */
    public int textAppearance;

    @Override
    public void onCreate(WidgetData widgetData, String str) {
        super.onCreate(widgetData, str);
        // Only the first field is read. With an empty field list the text value is left unset.
        Field field = (Field) CollectionsKt.firstOrNull(widgetData.getWidget().getFields());
        if (field != null) {
            updateValue((String) field.getValue());
        }
        this.textAlign = PropertyUtils.getStringProperty(widgetData.getWidget().getProperty(), "textAlign");
        // Passing "" as the default means a missing textStyle falls through to the default branch.
        String stringProperty = PropertyUtils.getStringProperty(widgetData.getWidget().getProperty(), "textStyle", "");
        // Each known name selects its matching secondary style. For example "body2Secondary" gives
        // Body2_Secondary, while "" or any unknown name such as "title" gives Body1_Secondary.
        switch (stringProperty) {
            case "footnote2Secondary":
                this.textAppearance = R.style.TextAppearance_DS_Footnote2_Secondary;
                return;
            case "footnote1Secondary":
                this.textAppearance = R.style.TextAppearance_DS_Footnote1_Secondary;
                return;
            case "captionSecondary":
                this.textAppearance = R.style.TextAppearance_DS_Caption_Secondary;
                return;
            case "body3Secondary":
                this.textAppearance = R.style.TextAppearance_DS_Body3_Secondary;
                return;
            case "body2Secondary":
                this.textAppearance = R.style.TextAppearance_DS_Body2_Secondary;
                return;
            default:
                this.textAppearance = R.style.TextAppearance_DS_Body1_Secondary;
                return;
        }
    }

    @Override
    public Subscription onValueChanged(OnValueChanged<String> onValueChanged) {
        // Returns the Subscription that FormattedTextWidgetView keeps and clears in onUnbind.
        return this.textValue.subscribeToAllChanges(onValueChanged);
    }

    @Override
    public void updateValue(String str) {
        this.textValue.update(str);
    }

    @Override
    public String retrieveValue() {
        return this.textValue.get();
    }
}
