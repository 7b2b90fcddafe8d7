/*
 * Wraps a list of messages that is built directly by code, not through a Jackson creator; the list
 * is stored and returned as given and may be null. equals and hashCode depend only on that list,
 * and two null lists count as equal.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data;

import java.io.Serializable;
import java.util.List;

import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.messages.Message;

public class Messages implements Serializable {

    private List<Message> mMessages;

    public Messages(List<Message> messages) {
        mMessages = messages;
    }

    public List<Message> getMessages() {
        return mMessages;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Messages messages = (Messages) o;

        return mMessages != null ? mMessages.equals(messages.mMessages) : messages.mMessages == null;
    }

    @Override
    public int hashCode() {
        return mMessages != null ? mMessages.hashCode() : 0;
    }

    @Override
    public String toString() {
        // The output begins with Message{ and the label Message=, not with the class name.
        final StringBuilder sb = new StringBuilder("Message{");
        sb.append("Message=").append(mMessages);
        sb.append('}');
        return sb.toString();
    }
}
