/*
 * Strategy for pulling a link string out of a jsoup element.
 */
package html.spans;

import org.jsoup.nodes.Element;

public interface LinkExtractor {
    String extract(Element element);
}
