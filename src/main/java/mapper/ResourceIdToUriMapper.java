/*
 * Turns a numeric resource id into an android.resource URI for the app's own package, returning
 * null when the id names no resource.
 */
package mapper;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import coil.request.Options;

public final class ResourceIdToUriMapper implements Mapper<Number, Uri> {

   @Nullable
   @Override
   public final Uri map(@NonNull Number data, @NonNull Options options) {
      // Non-int numbers are truncated by intValue.
      final int resId = data.intValue();
      final Context context = options.getContext();

      boolean containsKey;

      try {
         String entryName = context.getResources().getResourceEntryName(resId);
         containsKey = entryName != null;
      } catch (Resources.NotFoundException notFound) {
         containsKey = false;
      }

      if (!containsKey) {
         return null;
      }

      return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + '/' + resId);
   }

}
