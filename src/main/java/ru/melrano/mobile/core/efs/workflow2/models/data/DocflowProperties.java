/*
 * Holds a document id, template id, source document id and a map of other string attributes, and
 * builds them from a JSON object with a custom Jackson deserializer. The deserializer walks every
 * field of the object: the three known keys fill the fixed fields and every other key goes into
 * the attribute map. equals and hashCode cover all four values, so two instances with the same ids
 * but different extra attributes are not equal.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Model to store the basic flow properties
 */
@JsonDeserialize(using = DocflowProperties.Deserializer.class)
@SuppressWarnings({"unused", "WeakerAccess"})
public class DocflowProperties implements Serializable {

    private String mDocumentId;
    private String mTemplateId;
    private String mSrcDocumentId;
    private Map<String, String> mAdditionalAttrs;

    // Stores the attribute map as given, without copying; equals and hashCode call methods on it
    // directly, so it must be non-null.
    public DocflowProperties(String documentId, String templateId, String srcDocumentId, Map<String, String> additionalAttrs) {
        this.mDocumentId = documentId;
        this.mTemplateId = templateId;
        this.mSrcDocumentId = srcDocumentId;
        mAdditionalAttrs = additionalAttrs;
    }

    public String getSrcDocumentId() {
        return mSrcDocumentId;
    }

    // Returns the stored map itself, so changes made through it also change this object's equality
    // and hash code.
    public Map<String, String> getAdditionalAttrs() {
        return mAdditionalAttrs;
    }

    public String getDocumentId() {
        return mDocumentId;
    }

    public String getTemplateId() {
        return mTemplateId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof rather than getClass, so an instance of a subclass can compare equal to
        // a plain DocflowProperties.
        if (!(o instanceof DocflowProperties)) {
            return false;
        }

        final DocflowProperties that = (DocflowProperties) o;

        if (mDocumentId != null ? !mDocumentId.equals(that.mDocumentId) : that.mDocumentId != null) {
            return false;
        }
        if (mTemplateId != null ? !mTemplateId.equals(that.mTemplateId) : that.mTemplateId != null) {
            return false;
        }
        if (mSrcDocumentId != null ? !mSrcDocumentId.equals(that.mSrcDocumentId) : that.mSrcDocumentId != null) {
            return false;
        }
        return mAdditionalAttrs.equals(that.mAdditionalAttrs);
    }

    @Override
    public int hashCode() {
        int result = mDocumentId != null ? mDocumentId.hashCode() : 0;
        // With all three ids null every step is 31 * 0 + 0, so the result reduces to the hash code
        // of the attribute map alone.
        result = 31 * result + (mTemplateId != null ? mTemplateId.hashCode() : 0);
        result = 31 * result + (mSrcDocumentId != null ? mSrcDocumentId.hashCode() : 0);
        result = 31 * result + mAdditionalAttrs.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DocflowProperties{")
                .append("mDocumentId='").append(mDocumentId).append('\'')
                .append(", mTemplateId='").append(mTemplateId).append('\'')
                .append(", mSrcDocumentId='").append(mSrcDocumentId).append('\'')
                .append(", mAdditionalAttrs=");
        sb.append(mAdditionalAttrs).append('}');
        return sb.toString();
    }

    public static class Deserializer extends JsonDeserializer<DocflowProperties> {

        private static final String DOCUMENT_ID = "documentId";
        private static final String TEMPLATE_ID = "templateId";
        private static final String SRC_DOCUMENT_ID = "srcDocumentId";

        @Override
        public DocflowProperties deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
            ObjectCodec oc = jp.getCodec();
            // The whole value is read as a tree first, so the keys may appear in any order.
            JsonNode node = oc.readTree(jp);
            // вытаскиваем docId
            String docId = null;
            String templId = null;
            String srcDocId = null;
            Map<String, String> attributes = new HashMap<>();
            // A missing key leaves its variable null; the attribute map is always created, so a
            // deserialized instance never holds a null map.
            Iterator<Map.Entry<String, JsonNode>> it = node.fields();
            while (it.hasNext()) {
                Map.Entry<String, JsonNode> node1 = it.next();
                if (DOCUMENT_ID.equals(node1.getKey())) {
                    // asText flattens the value: a number such as 42 becomes "42" and a JSON null
                    // becomes the text "null", not a Java null; objects and arrays do not keep
                    // their content.
                    docId = node1.getValue().asText();
                } else if (TEMPLATE_ID.equals(node1.getKey())) {
                    templId = node1.getValue().asText();
                } else if (SRC_DOCUMENT_ID.equals(node1.getKey())) {
                    srcDocId = node1.getValue().asText();
                } else {
                    // Any key other than the three known ones lands here as text, whatever its
                    // name.
                    attributes.put(node1.getKey(), node1.getValue().asText());
                }

            }
            return new DocflowProperties(docId, templId, srcDocId, attributes);
        }
    }
}
