package mapper;

import android.net.Uri;

import androidx.annotation.NonNull;

import coil.request.Options;

public final class StringToUriMapper implements Mapper<String, Uri> {

   @NonNull
   @Override
   public final Uri map(@NonNull String data, @NonNull Options options) {
      // Uri.parse does not validate, so malformed input still yields a Uri.
      return Uri.parse(data);
   }

}
