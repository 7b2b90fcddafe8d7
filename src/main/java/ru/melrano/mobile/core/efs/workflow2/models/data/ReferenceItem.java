/*
 * Holds one entry of a reference list: a value, the title shown for it, and optional properties.
 * Value and title are required. At construction, the properties are turned into a map of Property
 * through PropertyEntity. The lookups read that map by name, and getProperties returns a copy of
 * it.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Класс, инкапсулирующий единичный элемента список данных полей для справочника
 */

@SuppressWarnings("unused")
public class ReferenceItem implements Serializable {

    private final String mValue;

    private final String mTitle;

    private final Map<String, Property> mProperty;

    /**
     * Конструктор класса ReferenceItem с десериализацией полей json
     * @param value Выбранное значение
     * @param title Заголовок
     * @param properties Проперти
     */
    @JsonCreator
    public ReferenceItem(@JsonProperty("value")
                         String value,
                         @JsonProperty("title")
                         String title,
                         @JsonProperty("properties")
                         @JsonDeserialize(contentAs = PropertyEntity.class)
                                 PropertyEntity properties) {

        // A null value or title throws NullPointerException, so an item in JSON that lacks either
        // key cannot be built; equals and hashCode then use both without null checks.
        mValue = Objects.requireNonNull(value);
        mTitle = Objects.requireNonNull(title);

        // An absent properties key gives an empty map, so the lookup methods can call get without
        // a null check.
        if (properties != null) {
            mProperty = properties.getPropertiesMap();
        } else {
            mProperty = new HashMap<>();
        }

    }

    /**
     * @return Выбранное значение
     */
    @JsonIgnore
    public String getValue() {
        return mValue;
    }

    /**
     * @return Отображаемое значение
     */
    @JsonIgnore
    public String getTitle() {
        return mTitle;
    }

    /**
     * @return Список проперт
     */
    @JsonIgnore
    public Map<String, Property> getProperties() {
        // Returns a new HashMap on each call; the Property objects inside are shared, not copied.
        return new HashMap<>(mProperty);
    }

    /**
     * @param propertyName Имя проперти
     * @return Получить проперти по названию
     */
    @JsonIgnore
    public Property getProperty(String propertyName) {
        // Returns null when no property has this name.
        return mProperty.get(propertyName);
    }

    /**
     * @param propertyName Имя проперти
     * @return Получить значение проперти по строго по ключу
     */
    @JsonIgnore
    public String getPropertyStrValue(String propertyName) {
        // Two cases return null: an unknown name, and a known name whose value is null, through
        // getStrValue. For a stored value of 5 it returns "5".
        return mProperty.get(propertyName) != null ? mProperty.get(propertyName).getStrValue() : null;
    }

    @Override
    @JsonIgnore
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ReferenceItem item = (ReferenceItem) o;

        // Items match only when the value, the title and the whole property map are equal.
        if (!mValue.equals(item.mValue)) return false;
        if (!mTitle.equals(item.mTitle)) return false;
        return mProperty != null ? mProperty.equals(item.mProperty) : item.mProperty == null;
    }

    @Override
    @JsonIgnore
    public int hashCode() {
        int result = mValue.hashCode();
        result = 31 * result + mTitle.hashCode();
        result = 31 * result + (mProperty != null ? mProperty.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ReferenceItem{");
        sb.append("Value='").append(mValue).append('\'');
        sb.append(", Title='").append(mTitle).append('\'');
        sb.append(", Property=").append(mProperty);
        sb.append('}');
        return sb.toString();
    }
}
