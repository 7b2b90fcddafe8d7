/*
 * Holds one history entry read by Jackson from a JSON object with the id, flow, state, title and
 * status strings. Each field is stored as given with no defaults or checks, so any of them is null
 * when its key is missing. equals and hashCode treat a null field as matching only another null,
 * and they combine the five fields in the same order, so the two stay consistent.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class History implements Serializable {

    private final String mId;

    private final String mFlow;

    private final String mState;

    private final String mTitle;

    private final String mStatus;

    @JsonCreator
    public History(@JsonProperty("id")
                   String id,
                   @JsonProperty("flow")
                   String flow,
                   @JsonProperty("state")
                   String state,
                   @JsonProperty("title")
                   String title,
                   @JsonProperty("status")
                   String status) {

        mId = id;
        mFlow = flow;
        mState = state;
        mTitle = title;
        mStatus = status;
    }

    public String getFlow() {
        return mFlow;
    }

    public String getId() {
        return mId;
    }

    public String getState() {
        return mState;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using instanceof rather than getClass() lets a subclass instance compare equal to a
        // History with the same five values; a null argument fails this test and returns false.
        if (!(o instanceof History)) return false;

        History history = (History) o;

        if (mId != null ? !mId.equals(history.mId) : history.mId != null) return false;
        if (mFlow != null ? !mFlow.equals(history.mFlow) : history.mFlow != null) return false;
        if (mState != null ? !mState.equals(history.mState) : history.mState != null) return false;
        if (mTitle != null ? !mTitle.equals(history.mTitle) : history.mTitle != null) return false;
        return mStatus != null ? mStatus.equals(history.mStatus) : history.mStatus == null;
    }

    @Override
    public int hashCode() {
        // Each null field adds 0; for example, when all five fields are null the result is 0.
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mFlow != null ? mFlow.hashCode() : 0);
        result = 31 * result + (mState != null ? mState.hashCode() : 0);
        result = 31 * result + (mTitle != null ? mTitle.hashCode() : 0);
        result = 31 * result + (mStatus != null ? mStatus.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("History{");
        // The labels keep the m prefix of the field names.
        sb.append("mId='").append(mId).append('\'');
        sb.append(", mFlow='").append(mFlow).append('\'');
        sb.append(", mState='").append(mState).append('\'');
        sb.append(", mTitle='").append(mTitle).append('\'');
        sb.append(", mStatus='").append(mStatus).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
