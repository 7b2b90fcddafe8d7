/*
 * Holds one form field described by a JSON object, built by Jackson through the annotated
 * constructor and afterwards only read through getters. The constructor fixes the defaults. Id and
 * type must be present. A missing value becomes an empty string, and missing values and validators
 * become empty lists. Missing readonly and masked flags become false. Title, format, style,
 * description, tooltip and handleUIEvents stay null when absent. equals and hashCode cover every
 * stored field, so two fields are equal only when all of them match, including both flags.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.HandleUIEvents;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.JsonHandleUIEvents;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.JsonTooltip;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Tooltip;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;

/**
 * Класс, инкапсулирующий логику веб-элемента
 */

@SuppressWarnings("unused")
public class Field implements Serializable {

    private final String mId;

    /**
     * Never null after construction, like mId, because the constructor rejects a null type.
     */
    private final String mType;

    private final String mFormat;

    private final String mFormatConfig;

    private final String mReferenceId;

    private final String mValue;

    private final List<String> mValues;

    private final String mTitle;

    private final String mStyle;

    /**
     * Stays false unless the JSON carries readonly as true, since the constructor maps a null
     * Boolean to false.
     */
    private boolean mReadonly;

    /**
     * Defaults to false in the same way as the readonly flag.
     */
    private boolean mMasked;

    private final String mDescription;

    private final Tooltip mTooltip;

    /**
     * Kept exactly as given, so unlike validators it is null when the JSON has no handleUIEvents
     * key; each element is read as a JsonHandleUIEvents through the constructor annotation.
     */
    private final List<HandleUIEvents> mHandleUIEvents;

    /**
     * Never null after construction; an absent key gives the immutable empty list from
     * Collections.emptyList().
     */
    private final List<Validator> mValidators;

    /**
     * Конструктор класса Полей с десериализацией полей json
     *
     * @param id              Уникальный идентификатор полезного набора
     * @param type            Веб-тип поля
     * @param format          Тип к которому поле котнетно приводится в формате regexp (Например String, Number)
     * @param formatConfig    Профиль автомаски/маски ввода
     * @param referenceId     Уникальный идентификатор справочника
     * @param value           Значение поля
     * @param values          Список значений поля
     * @param title           Наименование поля
     * @param style           Вёрстка поля
     * @param readonly        Признак редактируемости полнея
     * @param masked          Признак маскирования значения поля (обычно для паролей)
     * @param description     Описание параметра
     * @param tooltip         Подсказка к полю
     * @param handleUIEvents  Список обработчиков веб-событий
     * @param validators      Список валидаторов поля
     */
    @JsonCreator
    public Field(@JsonProperty("id")
                 String id,
                 @JsonProperty("type")
                 String type,
                 @JsonProperty("format")
                 String format,
                 @JsonProperty("formatConfig")
                 String formatConfig,
                 @JsonProperty("referenceId")
                 String referenceId,
                 @JsonProperty("value")
                 String value,
                 @JsonProperty("values")
                 @JsonDeserialize(contentAs = String.class)
                 List<String> values,
                 @JsonProperty("title")
                 String title,
                 @JsonProperty("style")
                 String style,
                 @JsonProperty("readonly")
                 Boolean readonly,
                 @JsonProperty("masked")
                 Boolean masked,
                 @JsonProperty("description")
                 String description,
                 @JsonProperty("tooltip")
                 @JsonDeserialize(as = JsonTooltip.class)
                 Tooltip tooltip,
                 @JsonProperty("handleUIEvents")
                 @JsonDeserialize(contentAs = JsonHandleUIEvents.class)
                 List<HandleUIEvents> handleUIEvents,
                 @JsonProperty("validators")
                 @JsonDeserialize(contentAs = Validator.class)
                 List<Validator> validators) {

        // Objects.requireNonNull makes construction throw NullPointerException when id or type is
        // null, so a JSON object lacking either cannot yield a Field; equals and hashCode rely on
        // this and use mId and mType without null checks.
        mId = Objects.requireNonNull(id);
        mType = Objects.requireNonNull(type);
        mTitle = title;
        mFormat = format;
        mFormatConfig = formatConfig;
        mReferenceId = referenceId;
        // A missing value becomes the empty string rather than null, so getValue never returns
        // null.
        mValue = value != null ? value : "";
        // Collections.emptyList() is immutable: when values is absent, adding to the list returned
        // by getValues throws UnsupportedOperationException, while a list supplied by Jackson is
        // stored as given.
        mValues = values != null ? values : Collections.emptyList();
        mStyle = style;
        // Unboxing a null Boolean would throw, so null is turned into false before assignment; for
        // example JSON without readonly gives isReadonly() == false.
        mReadonly = readonly != null ? readonly : false;
        mMasked = masked != null ? masked : false;
        mDescription = description;
        mTooltip = tooltip;
        mHandleUIEvents = handleUIEvents;
        mValidators = validators != null ? validators : Collections.emptyList();
    }

    /**
     * @return Описание параметра
     */
    @JsonIgnore
    public String getDescription() {
        return mDescription;
    }

    /**
     * @return Тип к которому поле котнетно приводится в формате regexp (Например String, Number)
     */
    @JsonIgnore
    public String getFormat() {
        return mFormat;
    }

    /**
     * @return Профиль автомаски/маски ввода
     */
    @JsonIgnore
    public String getFormatConfig() {
        return mFormatConfig;
    }

    /**
     * @return Список обработчиков веб-событий
     */
    @JsonIgnore
    public List<HandleUIEvents> getHandleUIEvents() {
        // May return null when the key was absent, so callers must check before iterating.
        return mHandleUIEvents;
    }

    /**
     * @return Подсказка к полю
     */
    @JsonIgnore
    public Tooltip getHint() {
        // Returns the object read from the tooltip key, deserialized as JsonTooltip, or null when
        // that key is absent.
        return mTooltip;
    }

    /**
     * @return Уникальный идентификатор полезного набора
     */
    @JsonIgnore
    public String getId() {
        return mId;
    }

    /**
     * @return Уникальный идентификатор справочника
     */
    @JsonIgnore
    public String getReferenceId() {
        return mReferenceId;
    }

    /**
     * @return Вёрстка поля
     */
    @JsonIgnore
    public String getStyle() {
        return mStyle;
    }

    /**
     * @return Наименование поля
     */
    @JsonIgnore
    public String getTitle() {
        return mTitle;
    }

    /**
     * @return Веб-тип поля
     */
    @JsonIgnore
    public String getType() {
        return mType;
    }

    /**
     * @return Список валидаторов поля
     */
    @JsonIgnore
    public List<Validator> getValidators() {
        // Never null; an absent key gives the immutable empty list.
        return mValidators;
    }

    /**
     * @return Значение поля
     */
    @JsonIgnore
    public String getValue() {
        return mValue;
    }

    /**
     * @return Список значений поля
     */
    @JsonIgnore
    public List<String> getValues() {
        // Returns the stored list itself, not a copy; when the key was absent it is the immutable
        // empty list.
        return mValues;
    }

    @Override
    @JsonIgnore
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass() comparison means an instance of a subclass is never equal to a plain
        // Field, which keeps the check symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Field field = (Field) o;
        // The primitive flags are compared before the strings and lists, and any mismatch returns
        // false at once.
        if (mReadonly != field.mReadonly) {
            return false;
        }
        if (mMasked != field.mMasked) {
            return false;
        }
        // mId and mType cannot be null after construction, so they are compared directly.
        if (!mId.equals(field.mId)) {
            return false;
        }
        if (!mType.equals(field.mType)) {
            return false;
        }
        // Each nullable field follows the same rule: two nulls match, and a null against a value
        // does not.
        if (mFormat != null ? !mFormat.equals(field.mFormat) : field.mFormat != null) {
            return false;
        }
        if (mFormatConfig != null ? !mFormatConfig.equals(field.mFormatConfig) : field.mFormatConfig != null) {
            return false;
        }
        if (mReferenceId != null ? !mReferenceId.equals(field.mReferenceId) : field.mReferenceId != null) {
            return false;
        }
        if (mValue != null ? !mValue.equals(field.mValue) : field.mValue != null) {
            return false;
        }
        if (mValues != null ? !mValues.equals(field.mValues) : field.mValues != null) {
            return false;
        }
        if (mTitle != null ? !mTitle.equals(field.mTitle) : field.mTitle != null) {
            return false;
        }
        if (mStyle != null ? !mStyle.equals(field.mStyle) : field.mStyle != null) {
            return false;
        }
        if (mDescription != null ? !mDescription.equals(field.mDescription) : field.mDescription != null) {
            return false;
        }
        if (mTooltip != null ? !mTooltip.equals(field.mTooltip) : field.mTooltip != null) {
            return false;
        }
        if (mHandleUIEvents != null ? !mHandleUIEvents.equals(field.mHandleUIEvents) : field.mHandleUIEvents != null) {
            return false;
        }
        // The last comparison returns its result directly instead of a further if.
        return mValidators != null ? mValidators.equals(field.mValidators) : field.mValidators == null;
    }

    /**
     * @return Признак редактируем поля или нет
     */
    @JsonIgnore
    public boolean isReadonly() {
        return mReadonly;
    }

    /**
     * @return Признак маскирования значения поля (обычно для паролей)
     */
    @JsonIgnore
    public boolean isMasked() {
        return mMasked;
    }

    @Override
    @JsonIgnore
    public int hashCode() {
        // Combines the same fields as equals in a fixed order with the multiplier 31, so equal
        // fields give equal hashes; a null part adds 0, and each flag adds 1 when set and 0
        // otherwise.
        int result = mId.hashCode();
        result = 31 * result + mType.hashCode();
        result = 31 * result + (mFormat != null ? mFormat.hashCode() : 0);
        result = 31 * result + (mFormatConfig != null ? mFormatConfig.hashCode() : 0);
        result = 31 * result + (mReferenceId != null ? mReferenceId.hashCode() : 0);
        result = 31 * result + (mValue != null ? mValue.hashCode() : 0);
        result = 31 * result + (mValues != null ? mValues.hashCode() : 0);
        result = 31 * result + (mTitle != null ? mTitle.hashCode() : 0);
        result = 31 * result + (mStyle != null ? mStyle.hashCode() : 0);
        result = 31 * result + (mReadonly ? 1 : 0);
        result = 31 * result + (mMasked ? 1 : 0);
        result = 31 * result + (mDescription != null ? mDescription.hashCode() : 0);
        result = 31 * result + (mTooltip != null ? mTooltip.hashCode() : 0);
        result = 31 * result + (mHandleUIEvents != null ? mHandleUIEvents.hashCode() : 0);
        result = 31 * result + (mValidators != null ? mValidators.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints every stored field, strings in single quotes and lists and nested objects through
        // their own toString.
        final StringBuilder sb = new StringBuilder("Field{");
        sb.append("Id='").append(mId).append('\'');
        sb.append(", Type='").append(mType).append('\'');
        sb.append(", Format='").append(mFormat).append('\'');
        sb.append(", FormatConfig='").append(mFormatConfig).append('\'');
        sb.append(", ReferenceId='").append(mReferenceId).append('\'');
        sb.append(", Value='").append(mValue).append('\'');
        sb.append(", Values=").append(mValues);
        sb.append(", Title='").append(mTitle).append('\'');
        sb.append(", Style='").append(mStyle).append('\'');
        sb.append(", Readonly=").append(mReadonly);
        sb.append(", Masked=").append(mMasked);
        sb.append(", Description='").append(mDescription).append('\'');
        sb.append(", Tooltip=").append(mTooltip);
        sb.append(", HandleUIEvents=").append(mHandleUIEvents);
        sb.append(", Validators=").append(mValidators);
        sb.append('}');
        return sb.toString();
    }
}
