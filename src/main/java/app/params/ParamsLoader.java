/*
 * Loads a named map from string keys to parameter values of any type.
 */
package app.params;

import java.util.Map;

public interface ParamsLoader {

    Map<String, Object> load(final String mapName);

}
