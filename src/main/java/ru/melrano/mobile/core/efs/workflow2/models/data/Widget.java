/*
 * Model of a mobile app widget read from JSON by Jackson. The @JsonCreator constructor maps the
 * keys type, title, description, visible, strategies, properties, fields, readonly and events onto
 * fields. Missing strategies, events and fields become empty lists, and missing properties become
 * an empty map. The getters are marked @JsonIgnore so Jackson does not treat them as properties.
 * equals and hashCode cover every field and depend on type being present.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.widget.Strategy;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.widget.Visible;

/**
 * Описывает сущность виджета мобильного приложения из Json-а.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class Widget implements Serializable {

    /* Тип виджета. */
    private final String mType;

    /* Название виджета. */
    private final String mTitle;

    /* Описание виджета. */
    private final String mDescription;

    /* Условие видимости виджета. */
    private final Visible mVisible;

    /* Свойства виджета. */
    private final Map<String, Property> mProperty;

    /* Стратегии виджета. */
    private final List<Strategy> mStrategies;

    /* Поля виджета. */
    private final List<Field> mFields;

    /* Признак виджета только для чтения. */
    private boolean mReadonly;

    /* События виджета. */
    private final List<Event> mEvents;

    // Jackson passes null for any absent key. Only type is mandatory: without it, construction
    // aborts with NullPointerException before any other field is set.
    @SuppressWarnings("ConstantConditions")
    @JsonCreator
    public Widget(@JsonProperty("type") String type,
                  @JsonProperty("title") String title,
                  @JsonProperty("description") String description,
                  @JsonProperty("visible") @JsonDeserialize(as = Visible.class) Visible visible,
                  @JsonProperty("strategies") @JsonDeserialize(contentAs = Strategy.class) List<Strategy> strategies,
                  @JsonProperty("properties") @JsonDeserialize(contentAs = PropertyEntity.class) PropertyEntity widgetProperty,
                  @JsonProperty("fields") @JsonDeserialize(contentAs = Field.class) List<Field> fields,
                  @JsonProperty("readonly") Boolean readonly,
                  @JsonProperty("events") List<Event> events) {
        mType = type;
        // hashCode and equals call methods on mType without null checks, so this guard keeps them
        // from failing later.
        if (mType == null) {
            throw new NullPointerException();
        }
        mTitle = title;
        mDescription = description;
        mVisible = visible;
        // Absent lists become Collections.emptyList(), which rejects modification. Lists supplied
        // by Jackson are stored as given, without copying.
        mStrategies = strategies == null ? Collections.emptyList() : strategies;
        mEvents = events == null ? Collections.emptyList() : events;
        mFields = fields == null ? Collections.emptyList() : fields;
        // A missing or null readonly key counts as false.
        mReadonly = readonly != null && readonly;
        // The JSON properties object arrives as a PropertyEntity, and only its map is kept. When
        // the key is absent, a new mutable HashMap is used instead.
        if (widgetProperty != null) {
            mProperty = widgetProperty.getPropertiesMap();
        } else {
            mProperty = new HashMap<>();
        }
    }

    @Override
    @JsonIgnore
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Widget widget = (Widget) o;
        // Title, description and visible may be null, so they are compared null-safely. Type,
        // properties, events, strategies and fields are dereferenced directly, relying on the
        // constructor's defaults and the type check.
        return mReadonly == widget.mReadonly && mType.equals(widget.mType) && (mTitle != null ? mTitle.equals(widget.mTitle) : widget.mTitle == null) && (mDescription != null ? mDescription.equals(widget.mDescription) : widget.mDescription == null) && (mVisible != null ? mVisible.equals(widget.mVisible) : widget.mVisible == null) && mProperty.equals(widget.mProperty) && mEvents.equals(widget.mEvents) && mStrategies.equals(widget.mStrategies) && mFields.equals(widget.mFields);
    }

    @JsonIgnore
    public String getDescription() {
        return mDescription;
    }

    @JsonIgnore
    public List<Event> getEvents() {
        return mEvents;
    }

    @JsonIgnore
    public List<Field> getFields() {
        return mFields;
    }

    @JsonIgnore
    public Map<String, Property> getProperty() {
        return mProperty;
    }

    @JsonIgnore
    public List<Strategy> getStrategies() {
        return mStrategies;
    }

    @JsonIgnore
    public String getTitle() {
        return mTitle;
    }

    @JsonIgnore
    public String getType() {
        return mType;
    }

    @JsonIgnore
    public Visible getVisible() {
        return mVisible;
    }

    @Override
    @JsonIgnore
    public int hashCode() {
        // Combines the same fields as equals with the multiply-by-31 scheme, so widgets that
        // compare equal also hash equally.
        int result = mType.hashCode();
        result = 31 * result + (mTitle != null ? mTitle.hashCode() : 0);
        result = 31 * result + (mDescription != null ? mDescription.hashCode() : 0);
        result = 31 * result + (mVisible != null ? mVisible.hashCode() : 0);
        result = 31 * result + mProperty.hashCode();
        result = 31 * result + mFields.hashCode();
        result = 31 * result + mEvents.hashCode();
        result = 31 * result + mStrategies.hashCode();
        result = 31 * result + (mReadonly ? 1 : 0);
        return result;
    }

    @JsonIgnore
    public boolean isReadonly() {
        return mReadonly;
    }

    @Override
    public String toString() {
        // The readonly flag is not part of this text.
        return new StringBuilder("Widget{Type='").append(mType).append('\'')
                        .append(", Title='").append(mTitle).append('\'')
                        .append(", Description='").append(mDescription).append('\'')
                        .append(", Visible=").append(mVisible)
                        .append(", Property=").append(mProperty)
                        .append(", Strategies=").append(mStrategies)
                        .append(", Fields=").append(mFields)
                        .append(", Events=").append(mEvents)
                .append('}').toString();
    }

}
