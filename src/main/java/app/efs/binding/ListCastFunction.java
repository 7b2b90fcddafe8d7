/*
 * Returns its argument cast to List; a non-list throws ClassCastException.
 */
package app.efs.binding;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListCastFunction implements Function1 {

    @Override
    public Object invoke(Object list) {
        return (List) list;
    }
}
