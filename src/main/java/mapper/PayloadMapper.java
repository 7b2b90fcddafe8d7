package mapper;

import androidx.annotation.NonNull;

import coil.request.Options;

import okhttp3.HttpUrl;

public final class PayloadMapper implements Mapper<HttpUrl, String> {

   @NonNull
   @Override
   public final String map(@NonNull HttpUrl data, @NonNull Options options) {
      // Returns the URL's text unchanged as the string.
      return data.toString();
   }

}
