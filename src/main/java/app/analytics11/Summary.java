/*
 * Exposes a title and a list of tag strings.
 */
package app.analytics11;

import java.util.List;

public interface Summary {
    String getTitle();

    List<String> getTags();
}
