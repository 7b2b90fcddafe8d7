package html.spans;


import org.jsoup.nodes.Element;
import androidx.activity.r_2;

public final class HrefLinkExtractor implements LinkExtractor {
    @Override // html.spans.LinkExtractor
    public final String extract(Element element) {
        // touches HeadingConstants so that its static initializer runs
        int i = HeadingConstants.defaultLevel;
        // strips quotes and backslashes from the href value
        String href = element.attr("href").replaceAll("[\"\\\\]", "");
        // An href that is empty after stripping gives null, so callers never receive an empty
        // link.
        return href.length() > 0 ? href : null;
    }
}
