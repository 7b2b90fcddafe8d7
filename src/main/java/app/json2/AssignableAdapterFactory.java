package app.json2;

import com.squareup.moshi.Types;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

public final class AssignableAdapterFactory implements JsonAdapter.Factory {
    public static final AssignableAdapterFactory INSTANCE = new AssignableAdapterFactory();

    @Override
    public JsonAdapter<?> create(Type t, Set<? extends Annotation> annotations, Moshi moshi) {
        Class cls = Types.getRawType(t);
        // The check runs in this direction, so it matches ParametrizedComponent or any of its
        // supertypes, Object included.
        if (cls.isAssignableFrom(ParametrizedComponent.class)) {
            return new ParametrizedComponentJsonAdapter(moshi);
        }
        return null;
    }
}
