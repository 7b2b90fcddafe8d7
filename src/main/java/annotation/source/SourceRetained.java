package annotation.source;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Аннотация, сохраняемая только в исходном коде.
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SourceRetained {
}
