/*
 * Coil mapper that wraps a byte array in a ByteBuffer without copying, so later writes to the
 * array show through the buffer.
 */
package mapper;

import androidx.annotation.NonNull;

import coil.request.Options;

import java.nio.ByteBuffer;

public final class ByteArrayToBufferMapper implements Mapper<byte[], ByteBuffer> {

   @NonNull
   @Override
   public final ByteBuffer map(@NonNull byte[] data, @NonNull Options options) {
      return ByteBuffer.wrap(data);
   }

}
