/*
 * Holds a reference list read from JSON: an object of properties and an array of items. The
 * constructor converts the properties through PropertyEntity into a map of Property. Both getters
 * hand out copies, so callers cannot change the stored map or list through them.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@SuppressWarnings({"unused", "WeakerAccess"})
public class Reference implements Serializable {

    private final Map<String, Property> mProperty;

    private final List<ReferenceItem> mReferences;

    /**
     * Конструктор класса Reference с десериализацией полей json
     *
     * @param entity Проперти
     * @param items  Массив ReferenceItem
     */
    @JsonCreator
    public Reference(@JsonProperty("properties")
                     @JsonDeserialize(contentAs = PropertyEntity.class)
                             PropertyEntity entity,
                     @JsonProperty("items")
                     @JsonDeserialize(contentAs = ReferenceItem.class)
                             List<ReferenceItem> items) {

        // A missing properties key leaves an empty map instead of null; hashCode relies on this
        // when it calls mProperty.hashCode().
        if (entity != null) {
            mProperty = entity.getPropertiesMap();
        } else {
            mProperty = new HashMap<>();
        }

        // Absent items become the immutable empty list; a list that is given is stored without
        // copying.
        mReferences = items != null ? items : Collections.emptyList();
    }


    @JsonIgnore
    public Map<String, Property> getProperty() {
        // This is a shallow copy: the map is new, but the Property objects inside are shared.
        return new HashMap<>(mProperty);
    }

    @JsonIgnore
    public List<ReferenceItem> getReferences() {
        // Each call returns a new ArrayList, so adding to it does not change this Reference.
        return new ArrayList<>(mReferences);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Reference reference = (Reference) o;

        // Neither the map nor the list is null after construction, so mReferences.equals is called
        // without a null check.
        return Objects.equals(mProperty, reference.mProperty) && mReferences.equals(reference.mReferences);

    }

    @Override
    public int hashCode() {
        int result = mProperty.hashCode();
        result = 31 * result + mReferences.hashCode();
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Reference{");
        sb.append("Property=").append(mProperty);
        sb.append(", Reference=").append(mReferences);
        sb.append('}');
        return sb.toString();
    }
}
