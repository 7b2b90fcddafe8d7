package app.forms.builder;

import java.util.ArrayList;
import java.util.List;

import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.HandleUIEvents;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Tooltip;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;

/**
 * Base class for field builders.
 *
 * @param <Builder> concrete type using this builder class
 */
public abstract class FieldDescriptionBuilder<Builder extends FieldDescriptionBuilder> {

    public String key;
    public boolean required;
    public boolean readOnly;
    public String title;

    public String description;
    public String format;
    public String mask;
    public String placeholder;
    public Tooltip hint;
    public Tooltip tooltip;
    public String defaultValue;

    public List<HandleUIEvents> handlers;

    /**
     * Null until the first addValidator call, so readers must treat null as no validators.
     */
    public ArrayList<Validator> validators;

    public String errorText;
    public List<String> options;

    /**
     * The rest of a workflow field's description, under the field's own names, for a builder that
     * copies a field (VatPresenterFactory) and builds a new one from these.
     */
    public String id;
    public String type;
    public String formatConfig;
    public String referenceId;
    public String value;
    public List<String> values;
    public String style;
    public List<HandleUIEvents> handleUIEvents;
    public boolean readonly;
    public boolean masked;

    /**
     * Keeps insertion order. Adding the same validator twice stores it twice.
     */
    public final void addValidator(Validator newValidator) {
        if (validators == null) {
            validators = new ArrayList<>();
        }

        validators.add(newValidator);
    }
}
