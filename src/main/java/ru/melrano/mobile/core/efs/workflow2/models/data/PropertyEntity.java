/*
 * Collects the keys of a JSON object into a map through Jackson's any-setter and writes them back
 * through the any-getter. getPropertiesMap turns that map into Property objects keyed by the same
 * names. Reference and ReferenceItem use it to fill their own property maps.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Класс, инкапсулирующий поля хранилища проперти
 */
@SuppressWarnings("unused")
public class PropertyEntity implements Serializable {

    @JsonIgnore
    private Map<String, Object> mAdditionalProperties = new HashMap<>();

    /**
     * Добавляет дополнительное проперти ключ-значение с неопределенным типом значения
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated name overwrites the earlier value, as HashMap.put does.
        this.mAdditionalProperties.put(name, value);
    }

    /**
     * @return Дополнительные проперти ключ-значение с неопределенным типом значения
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, so a change made by the caller alters this entity.
        return this.mAdditionalProperties;
    }

    /**
     * Возвращает колекцию проперт
     *
     * @return Колекция проперт
     */
    @JsonIgnore
    public Map<String, Property> getPropertiesMap() {
        // Builds a new map on every call; for {"a": 1} it holds a mapped to Property("a", 1).
        // Changing the result leaves the stored map untouched.
        HashMap<String, Property> propertyMap = new HashMap<>();
        for (Map.Entry<String, Object> entry : mAdditionalProperties.entrySet()) {
            Property property = new Property(entry.getKey().toString(), entry.getValue());
            propertyMap.put(entry.getKey().toString(), property);
        }
        return propertyMap;
    }

    @Override
    @JsonIgnore
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PropertyEntity that = (PropertyEntity) o;

        // Equality depends only on the collected map.
        return mAdditionalProperties != null ? mAdditionalProperties.equals(that.mAdditionalProperties) : that.mAdditionalProperties == null;
    }

    @Override
    @JsonIgnore
    public int hashCode() {
        int result = mAdditionalProperties != null ? mAdditionalProperties.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PropertyEntity{");
        sb.append("mAdditionalProperties=").append(mAdditionalProperties);
        sb.append('}');
        return sb.toString();
    }
}
