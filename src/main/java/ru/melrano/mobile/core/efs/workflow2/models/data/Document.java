/*
 * Holds a document id, template id, source document id and a key list, which no setter can replace
 * after construction, and gives them null-safe equality, hashing and a text form. No value is
 * validated, so any field may be null.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data;

import java.io.Serializable;
import java.util.List;

/**
 * Класс для отображения структуры Documents.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class Document implements Serializable {

    private String mDocumentId;
    private List<String> mKey;
    private String mSrcDocumentId;
    private String mTemplateId;

    // The argument order is documentId, templateId, srcDocumentId, key, which differs from the
    // field order. The key list is kept without copying, so later changes the caller makes to it
    // show through getKey, equals and hashCode.
    public Document(String documentId, String templateId, String srcDocumentId, List<String> key) {
        mDocumentId = documentId;
        mSrcDocumentId = srcDocumentId;
        mTemplateId = templateId;
        mKey = key;
    }

    public String getSrcDocumentId() {
        return mSrcDocumentId;
    }

    public List<String> getKey() {
        return mKey;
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
        // Because of the getClass comparison a subclass instance never equals a plain Document,
        // unlike the instanceof check in DocflowProperties.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Document document = (Document) o;
        if (mDocumentId != null ? !mDocumentId.equals(document.mDocumentId) : document.mDocumentId != null) {
            return false;
        }
        if (mTemplateId != null ? !mTemplateId.equals(document.mTemplateId) : document.mTemplateId != null) {
            return false;
        }
        if (mSrcDocumentId != null ? !mSrcDocumentId.equals(document.mSrcDocumentId)
                : document.mSrcDocumentId != null) {
            return false;
        }
        // List equality depends on order: keys ["a", "b"] and ["b", "a"] make two documents
        // unequal.
        return mKey != null ? mKey.equals(document.mKey) : document.mKey == null;
    }

    @Override
    public int hashCode() {
        int result = mDocumentId != null ? mDocumentId.hashCode() : 0;
        result = 31 * result + (mTemplateId != null ? mTemplateId.hashCode() : 0);
        result = 31 * result + (mSrcDocumentId != null ? mSrcDocumentId.hashCode() : 0);
        result = 31 * result + (mKey != null ? mKey.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Document{")
                .append("DocumentId='").append(mDocumentId).append('\'')
                .append(", TemplateId='").append(mTemplateId).append('\'')
                .append(", SrcDocumentId='").append(mSrcDocumentId).append('\'')
                .append(", Key='");
        // The key list is printed through its own toString inside quotes, for example Key='[a,
        // b]'.
        sb.append(mKey).append("'}");
        return sb.toString();
    }
}
