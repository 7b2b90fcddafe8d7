package app.deeplink;

import java.util.Map;

// Maps deeplink URL patterns to the converters that build their screens
public interface DeeplinkRoutes {

    /**
     * Keys are URL patterns with {name} placeholders. Values are the converters that build the
     * target screen.
     */
    Map<String, DeeplinkConverter> getRoutes();

}
