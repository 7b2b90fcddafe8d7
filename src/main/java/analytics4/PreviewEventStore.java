/*
 * Contract for reading and wholesale replacing one stored list of strings.
 */
package analytics4;

import java.util.List;

public interface PreviewEventStore {
    List<String> getSentPreviewEventList();

    void setSentPreviewEventList(List<String> list);
}
