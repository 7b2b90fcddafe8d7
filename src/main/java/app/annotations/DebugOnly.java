/*
 * Marker annotation that exists only in source and is dropped at compilation.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DebugOnly {
}
