/*
 * Builds an object from a string map; convert declares reflection's checked exceptions.
 */
package app.deeplink;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public interface DeeplinkConverter {

    public Object convert(Map<String, String> map) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

}
