/*
 * Converts Coil request data of type T into type V; the result may be null.
 */
package mapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import coil.request.Options;

public interface Mapper<T, V> {

   @Nullable
   V map(@NonNull T data, @NonNull Options options);

}
