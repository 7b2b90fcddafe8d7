/*
 * Collects named Reference entries into a map, either handed over whole to the constructor or
 * filled one entry at a time by Jackson for the properties of a JSON object. The map stays null
 * until the first entry arrives; readers get a copy or an empty map, so callers cannot change the
 * stored map through getReference.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data.submodels.output;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import ru.melrano.mobile.core.efs.workflow2.models.data.Reference;

/**
 * Оборачивающее значение всех операций.
 * <p>
 * <table>
 * <caption><code>References</code></caption>
 * <tr><th>Поле</th><th>Тип</th><th>&nbsp;</th><th>Описание</th></tr>
 * <tr><td>{@link #getReference()}</td><td>Map[string, {@link Reference}]</td><td>0..N</td>
 * <td>Словарь позиций операций.</td></tr>
 * </table>
 */
public class References implements Serializable{

    /**
     * Представление операций в виде карты.
     */
    private Map<String,Reference> mReference;

    public References() {
    }

    @JsonIgnore
    public References(Map<String,Reference> references) {
        // The given map is kept as is, not copied, and a null map is rejected with
        // NullPointerException.
        mReference = Objects.requireNonNull(references);
    }

    /**
     * Словарь позиций операций.
     */
    @JsonIgnore
    public Map<String,Reference> getReference() {
        return mReference == null ? Collections.<String,Reference>emptyMap() : new HashMap<>(mReference);
    }

    @JsonIgnore
    public Reference getReferenceByKey(String key){
        return mReference != null ? mReference.get(key) : null;
    }

    /**
     * Jackson passes each property name with its parsed value here; a repeated name overwrites the
     * earlier entry.
     */
    @JsonAnySetter
    public void setReferences(String reference, Reference value){
        if(mReference == null){
            mReference = new HashMap<>();
        }
        mReference.put(reference,value);
    }

    @Override
    @JsonIgnore
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        References that = (References) o;

        // A null map and an empty map are not equal here, so an object that received no entries
        // differs from one built from an empty map.
        return Objects.equals(mReference, that.mReference);

    }

    @Override
    @JsonIgnore
    public int hashCode() {
        return mReference != null ? mReference.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "References{mReference=" + mReference + '}';
    }
}
