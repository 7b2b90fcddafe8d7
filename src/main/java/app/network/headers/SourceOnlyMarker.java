/*
 * Marker annotation with SOURCE retention, so reflection never sees it at runtime.
 */
package app.network.headers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SourceOnlyMarker {
}
