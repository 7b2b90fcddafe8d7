package app.resource2;

import android.content.Context;

/**
 * Разрешение суррогатов ресурсов в "настоящие" ресурсы по контексту
 */

public interface ContextResolver<T> {
    /**
     * Produces the real value only once a Context is supplied.
     */
    T resolve(Context context);
}
