/*
 * Holds one data-check rule read from JSON: a check type, its rule data and an error message, all
 * fixed at construction. Jackson builds instances through the annotated constructor, while the
 * getters are excluded from JSON handling; equality, hash and text form all cover the same three
 * fields.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Правило проверки данных.
 *
 *     Поле                |Тип|Описание
 *     ---                 |---|---
 *     {@link #getType()}|string|Тип проверки данных.
 *     {@link #getValue()}|string|Данные правил проверки.
 *     {@link #getMessage()}|string|Сообщение об ошибке.
 *
 */
public class Validator implements Serializable{

    /**
     * Тип проверки данных.
     */
    private final String mType;
    /**
     * Данные правил проверки.
     */
    private final String mValue;
    /**
     * Сообщение об ошибке.
     */
    private final String mMessage;

    /**
     * Jackson calls this constructor with the type, value and message properties; any of them may
     * be absent and arrive as null.
     */
    @JsonCreator
    public Validator(@JsonProperty("type")String type,
                     @JsonProperty("value")String value,
                     @JsonProperty("message")String message) {
        mType = type;
        // A missing rule value is stored as an empty string, so getValue never returns null for an
        // object built here, while type and message keep null.
        mValue = value == null ? "" : value;
        mMessage = message;
    }

    /**
     * Тип проверки данных.
     */
    @JsonIgnore
    public String getType() {
        return mType;
    }

    /**
     * Данные правил проверки.
     */
    @JsonIgnore
    public String getValue() {
        return mValue;
    }

    /**
     * Сообщение об ошибке.
     */
    @JsonIgnore
    public String getMessage() {
        return mMessage;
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

        Validator validator = (Validator) o;

        // Fields are compared pairwise, with two nulls counting as equal; an object of a subclass
        // never equals a Validator because the classes must match exactly.
        if (mType != null ? !mType.equals(validator.mType) : validator.mType != null) {
            return false;
        }
        if (mValue != null ? !mValue.equals(validator.mValue) : validator.mValue != null) {
            return false;
        }
        return mMessage != null ? mMessage.equals(validator.mMessage) : validator.mMessage == null;

    }

    @Override
    @JsonIgnore
    public int hashCode() {
        // The hash combines the three fields as 31 * (31 * h(type) + h(value)) + h(message), with
        // 0 for a null field, which matches equals.
        int result = mType != null ? mType.hashCode() : 0;
        result = 31 * result + (mValue != null ? mValue.hashCode() : 0);
        result = 31 * result + (mMessage != null ? mMessage.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Validator{" +
                "Type='" + mType + '\'' +
                ", Value='" + mValue + '\'' +
                ", Message='" + mMessage + '\'' +
                '}';
    }
}
