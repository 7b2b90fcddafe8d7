/*
 * Describes one workflow action that Jackson creates through the annotated constructor from the
 * JSON fields name, cmd, type, title, description and uri. All six values are strings, and any of
 * them may be null. Every getter is marked @JsonIgnore, and equality, hashing and toString cover
 * all six fields. The nested Type enum is separate from mType, which stays a plain string.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Модель для представления действий workflow.
 */

@SuppressWarnings({"unused"})
public class Event implements Serializable, events.WorkflowEvent {

    private final String mName;
    private final String mCommand;
    private final String mTitle;
    private final String mType;
    private final String mDescription;
    private final String mUri;

    // The parameter order puts type before title, while the fields list title first; a caller
    // using this constructor directly must pass arguments in parameter order, not field order.
    @JsonCreator
    public Event(@JsonProperty("name") String name,
                 @JsonProperty("cmd") String command,
                 @JsonProperty("type") String type,
                 @JsonProperty("title") String title,
                 @JsonProperty("description") String description,
                 @JsonProperty("uri") String uri) {
        mName = name;
        mCommand = command;
        mTitle = title;
        mType = type;
        mDescription = description;
        mUri = uri;
    }

    @Override
    @JsonIgnore
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because of the getClass comparison a subclass instance never equals a plain Event.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final Event event = (Event) o;

        if (mName != null ? !mName.equals(event.mName) : event.mName != null) {
            return false;
        }
        if (mCommand != null ? !mCommand.equals(event.mCommand) : event.mCommand != null) {
            return false;
        }
        if (mType != null ? !mType.equals(event.mType) : event.mType != null) {
            return false;
        }
        if (mTitle != null ? !mTitle.equals(event.mTitle) : event.mTitle != null) {
            return false;
        }
        if (mDescription != null ? !mDescription.equals(event.mDescription) : event.mDescription != null) {
            return false;
        }
        // Example: two events that match in every other field, where one has uri null and the
        // other has "x", are unequal.
        return mUri != null ? mUri.equals(event.mUri) : event.mUri == null;
    }

    // getCmd and getCommand return the same command value under two names.
    @JsonIgnore
    public String getCmd() {
        return mCommand;
    }

    @JsonIgnore
    public String getCommand() {
        return mCommand;
    }

    @JsonIgnore
    public String getDescription() {
        return mDescription;
    }

    @JsonIgnore
    public String getName() {
        return mName;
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
    public String getUri() {
        return mUri;
    }

    @Override
    @JsonIgnore
    public int hashCode() {
        // Mixes the fields in the same order that equals compares them, with each null field
        // adding 0.
        int result = mName != null ? mName.hashCode() : 0;
        result = 31 * result + (mCommand != null ? mCommand.hashCode() : 0);
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        result = 31 * result + (mTitle != null ? mTitle.hashCode() : 0);
        result = 31 * result + (mDescription != null ? mDescription.hashCode() : 0);
        result = 31 * result + (mUri != null ? mUri.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Event{")
                .append("mName='").append(mName).append('\'')
                .append(", mCommand='").append(mCommand).append('\'')
                .append(", mType='").append(mType).append('\'')
                .append(", mTitle='").append(mTitle).append('\'')
                .append(", mDescription='").append(mDescription).append('\'')
                .append(", mUri='");
        // Null fields print as the text null inside quotes, for example mUri='null'.
        sb.append(mUri).append("'}");
        return sb.toString();
    }

    /**
     * Types of the events that a widget reports about itself (its dialog shown or closed), as
     * opposed to the events the workflow declares for it.
     */
    public enum Type {
        SHOWN,
        CLOSED
    }
}
