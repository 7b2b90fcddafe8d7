package ru.melrano.mobile.core.efs.workflow2.models.data.submodels.widget;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * Правило для определения отображения виджета.
 * <p>
 * <table>
 * <caption><code>Visible</code></caption>
 * <tr><th>Поле</th><th>Тип</th><th>Описание</th></tr>
 * <tr><td>{@link #getId()}</td><td>string</td>
 * <td>Идентификатор поля, значение которого использовано для определения видимости виджета.</td></tr>
 * <tr><td>{@link #getRegexp()}</td><td>string</td>
 * <td>Регулярное выражение для определения видимости виджета.</td></tr>
 * </table>
 */
public class Visible implements Serializable{

    /**
     * Идентификатор поля, значение которого использовано для определения видимости виджета.
     */
    private final String mId;
    /**
     * Регулярное выражение для определения видимости виджета.
     */
    private final String mRegexp;

    /**
     * Both fields are required: a null id or regexp throws from requireNonNull, so JSON lacking
     * either field fails to deserialize.
     */
    @JsonCreator
    public Visible(@JsonProperty("id")String id, @JsonProperty("regexp")String regexp) {
        mId = Objects.requireNonNull(id);
        mRegexp = Objects.requireNonNull(regexp);
    }

    /**
     * Идентификатор поля, значение которого использовано для определения видимости виджета.
     */
    @JsonIgnore
    public String getId() {
        return mId;
    }

    /**
     * Регулярное выражение для определения видимости виджета.
     */
    @JsonIgnore
    public String getRegexp() {
        return mRegexp;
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

        Visible visible = (Visible) o;

        // No null checks are needed here or in hashCode, because the constructor guarantees both
        // fields are non-null.
        return mId.equals(visible.mId) && mRegexp.equals(visible.mRegexp);

    }

    @Override
    @JsonIgnore
    public int hashCode() {
        // Uses the same fields as equals, combined with the 31 multiplier: hash = 31 *
        // id.hashCode() + regexp.hashCode().
        int result = mId.hashCode();
        result = 31 * result + mRegexp.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Visible{" +
                "Id='" + mId + '\'' +
                ", Regexp='" + mRegexp + '\'' +
                '}';
    }
}
