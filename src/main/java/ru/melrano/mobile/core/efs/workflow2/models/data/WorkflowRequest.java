/*
 * Request body that Jackson writes as a document object and a fields map. Constructors take either
 * widget values, which are flattened into string or string-list entries, or plain string maps,
 * which are copied. A null map leaves mFields null rather than empty. equals and hashCode compare
 * both fields null-safely.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import ru.melrano.mobile.core.efs.workflow2.processor.models.WidgetValue;

public class WorkflowRequest {

    @JsonProperty("document")
    private DocumentProperties mDocumentProperties;

    @JsonProperty("fields")
    private Map<String, Object> mFields;

    /**
     * Leaves both the document and the fields map null.
     */
    public WorkflowRequest() {
    }

    public WorkflowRequest(Map<String, WidgetValue> fieldsValues, DocumentProperties documentProperties) {
        mDocumentProperties = documentProperties;
        // A null input stays null. Otherwise a new map is filled entry by entry, and entries that
        // produce no value are left out.
        mFields = fieldsValues == null ? null : new HashMap<>();
        if (fieldsValues != null) {
            for (Map.Entry<String, WidgetValue> entry : fieldsValues.entrySet()) {
                acceptFieldValue(entry);
            }
        }
    }

    public WorkflowRequest(DocumentProperties documentProperties, Map<String, String> fields) {
        mDocumentProperties = documentProperties;
        // The map is copied, so later changes to the caller's map do not alter this request.
        mFields = fields == null ? null : new HashMap<>(fields);
    }

    public WorkflowRequest(DocumentProperties documentProperties) {
        mDocumentProperties = documentProperties;
    }

    public WorkflowRequest(Map<String, String> fields) {
        mFields = fields == null ? null : new HashMap<>(fields);
    }

    private void acceptFieldValue(Map.Entry<String, WidgetValue> entry) {
        // Null values, and values with neither a string nor a strings value, are skipped. The
        // string check runs first, so a value that has both is sent as the single string.
        if (entry.getValue() != null) {
            if (entry.getValue().hasStringValue()) {
                mFields.put(entry.getKey(), entry.getValue().getNonNullStringValue());
            } else if (entry.getValue().hasStringsValue()) {
                mFields.put(entry.getKey(), entry.getValue().getNonNullStringsValue());
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WorkflowRequest that = (WorkflowRequest) o;

        if (!Objects.equals(mDocumentProperties, that.mDocumentProperties))
            return false;
        return Objects.equals(mFields, that.mFields);
    }

    @Override
    public int hashCode() {
        int result = mDocumentProperties != null ? mDocumentProperties.hashCode() : 0;
        result = 31 * result + (mFields != null ? mFields.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("WorkflowRequest{mDocumentProperties=").append(mDocumentProperties)
                .append(", mFields=").append(mFields).append('}').toString();
    }

}
