/*
 * Callback given a jsoup element and a deque of string maps.
 */
package html.spans;

import java.util.Map;

import kotlin.collections.ArrayDeque;

import org.jsoup.nodes.Element;

public interface ElementStackHandler {
    void handleElementStack(Element element, ArrayDeque<Map<String, String>> arrayDeque);
}
