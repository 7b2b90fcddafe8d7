package app.json2;

import com.squareup.moshi.Types;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import inv.feature.raldanex.api.data.Joined;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

public final class JoinedAdapterFactory implements JsonAdapter.Factory {
    public static final JoinedAdapterFactory INSTANCE = new JoinedAdapterFactory();

    @Override
    public JsonAdapter<?> create(Type t, Set<? extends Annotation> annotations, Moshi moshi) {
        // The annotation alone decides, whatever the type; returning null lets Moshi try its other
        // factories.
        if (Types.nextAnnotations(annotations, Joined.class) != null) {
            return new LinesJsonAdapter();
        }
        return null;
    }
}
