/*
 * Describes a document by six named string properties plus free-form extra attributes, and
 * instances are made only through the nested Builder because the constructor is private. For JSON
 * output each fixed property is written under its attribute name by @JsonGetter, and
 * @JsonAnyGetter writes the extra attributes as sibling fields of the same object. The reserved
 * key list stops addAdditionalAttr from adding an extra attribute that would clash with a fixed
 * name. Equality, hashing and toString consider only the six fixed properties.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonGetter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Модель для представления информации о документе.
 */
public class DocumentProperties {

    private static final String DOCUMENT_ID_ATTR = "documentId";
    private static final String FLOW_ATTR = "flow";
    private static final String SRC_DOCUMENT_ID_ATTR = "srcDocumentId";
    private static final String SRC_TEMPLATE_ID_ATTR = "srcTemplateId";
    private static final String STATE_ATTR = "state";
    private static final String TEMPLATE_ID_ATTR = "templateId";
    private static final List<String> RESERVED_ATTR_KEYS = Arrays.asList(FLOW_ATTR, STATE_ATTR, DOCUMENT_ID_ATTR, TEMPLATE_ID_ATTR, SRC_DOCUMENT_ID_ATTR, SRC_TEMPLATE_ID_ATTR);

    private final String mFlow;
    private final String mState;
    private final String mDocumentId;
    private final String mTemplateId;
    private final String mSrcDocumentId;
    private final String mSrcTemplateId;
    private final Map<String, String> mAdditionalAttrs;

    private DocumentProperties(String flow, String state, String documentId, String templateId, String srcDocumentId, String srcTemplateId, Map<String, String> additionalAttrs) {
        mFlow = flow;
        mState = state;
        mDocumentId = documentId;
        mTemplateId = templateId;
        mSrcDocumentId = srcDocumentId;
        mSrcTemplateId = srcTemplateId;
        mAdditionalAttrs = additionalAttrs;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DocumentProperties that = (DocumentProperties) obj;
        if (!Objects.equals(mFlow, that.mFlow)) {
            return false;
        }
        if (!Objects.equals(mState, that.mState)) {
            return false;
        }
        if (!Objects.equals(mDocumentId, that.mDocumentId)) {
            return false;
        }
        if (!Objects.equals(mTemplateId, that.mTemplateId)) {
            return false;
        }
        if (!Objects.equals(mSrcDocumentId, that.mSrcDocumentId)) {
            return false;
        }
        return Objects.equals(mSrcTemplateId, that.mSrcTemplateId);
    }

    @JsonAnyGetter
    public Map<String, String> getAdditionalAttrs() {
        // Returns a copy, so callers cannot change this object's map through it; returns null when
        // the builder never created a map.
        return mAdditionalAttrs == null ? null : new HashMap<>(mAdditionalAttrs);
    }

    @JsonGetter(DOCUMENT_ID_ATTR)
    public String getDocumentId() {
        return mDocumentId;
    }

    @JsonGetter(FLOW_ATTR)
    public String getFlow() {
        return mFlow;
    }

    @JsonGetter(SRC_DOCUMENT_ID_ATTR)
    public String getSrcDocumentId() {
        return mSrcDocumentId;
    }

    @JsonGetter(SRC_TEMPLATE_ID_ATTR)
    public String getSrcTemplateId() {
        return mSrcTemplateId;
    }

    @JsonGetter(STATE_ATTR)
    public String getState() {
        return mState;
    }

    @JsonGetter(TEMPLATE_ID_ATTR)
    public String getTemplateId() {
        return mTemplateId;
    }

    @Override
    public int hashCode() {
        int result = mFlow != null ? mFlow.hashCode() : 0;
        result = 31 * result + (mState != null ? mState.hashCode() : 0);
        result = 31 * result + (mDocumentId != null ? mDocumentId.hashCode() : 0);
        result = 31 * result + (mTemplateId != null ? mTemplateId.hashCode() : 0);
        result = 31 * result + (mSrcDocumentId != null ? mSrcDocumentId.hashCode() : 0);
        result = 31 * result + (mSrcTemplateId != null ? mSrcTemplateId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Extra attributes are left out of the text form.
        return "DocumentProperties{" +
                "mFlow='" + mFlow + '\'' +
                ", mState='" + mState + '\'' +
                ", mDocumentId='" + mDocumentId + '\'' +
                ", mTemplateId='" + mTemplateId + '\'' +
                ", mSrcDocumentId='" + mSrcDocumentId + '\'' +
                ", mSrcTemplateId='" + mSrcTemplateId +
                '}';
    }

    public static class Builder {

        private String mDocumentId;
        private String mTemplateId;
        private String mSrcDocumentId;
        private String mSrcTemplateId;
        private String mState;
        private String mFlow;
        /**
         * Stays null until addAdditionalAttr or additionalAttrs creates it.
         */
        private Map<String, String> mAdditionalAttrs;

        public Builder addAdditionalAttr(String key, String value) {
            // The map is created before the key check, so a rejected reserved key still leaves an
            // empty, non-null map behind.
            if (mAdditionalAttrs == null) {
                mAdditionalAttrs = new HashMap<>();
            }
            if (RESERVED_ATTR_KEYS.contains(key)) {
                // Example: addAdditionalAttr("state", "x") throws here, and the value has to be
                // set through state(...) instead.
                throw new IllegalArgumentException("Key " + key + " is reserved");
            }
            mAdditionalAttrs.put(key, value);
            return this;
        }

        public Builder additionalAttrs(Map<String, String> additionalAttrs) {
            // Replaces every attribute added before with a copy of the given map, and null drops
            // them all; a later addAdditionalAttr call adds to that copy.
            mAdditionalAttrs = additionalAttrs == null ? null : new HashMap<>(additionalAttrs);
            return this;
        }

        public DocumentProperties build() {
            // Passes the builder's map on without copying, so addAdditionalAttr calls on the same
            // builder after build also change the attributes of the built object.
            return new DocumentProperties(mFlow, mState, mDocumentId, mTemplateId, mSrcDocumentId, mSrcTemplateId, mAdditionalAttrs);
        }

        /**
         * These setters do no null or format checks, and a later call overwrites an earlier one.
         */
        public Builder documentId(String documentId) {
            mDocumentId = documentId;
            return this;
        }

        public Builder flow(String flow) {
            mFlow = flow;
            return this;
        }

        public Builder srcDocumentId(String srcDocumentId) {
            mSrcDocumentId = srcDocumentId;
            return this;
        }

        public Builder srcTemplateId(String srcTemplateId) {
            mSrcTemplateId = srcTemplateId;
            return this;
        }

        public Builder state(String state) {
            mState = state;
            return this;
        }

        public Builder templateId(String templateId) {
            mTemplateId = templateId;
            return this;
        }

    }

}
