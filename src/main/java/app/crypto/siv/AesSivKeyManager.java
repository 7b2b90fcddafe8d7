/*
 * Manages AES-SIV keys stored as p protos under one fixed type URL. It creates new keys from q_2
 * formats, parses and validates serialized keys and formats, and turns a p key into a d_2 cipher.
 * Both format validation and key validation require exactly 64 key bytes. Creating a key sets its
 * key bytes first, then calls p.s on the same builder before building.
 */
package app.crypto.siv;

import cd.p;
import cd.q_2;

import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import dd.d_2;
import dd.r_2;
import dd.s_2;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import vc.f_2;

public final class AesSivKeyManager extends f_2 {

  /**
   * The only accepted size, checked both for requested formats and for stored keys.
   */
  private static final int KEY_SIZE_BYTES = 64;

  public AesSivKeyManager() {
    super(
        p.class,
        new f_2.b_2(vc.c_2.class) {
          @Override
          public Object a(Object key) throws GeneralSecurityException {
            p keyProto = (p) key;
            // The d_2 cipher is constructed from the key proto's bytes as read from u().
            return new d_2(keyProto.u().toByteArray());
          }
        });
  }

  @Override
  public String a() {
    // Identifies this key type. Keys carrying any other type URL are not handled by this manager.
    return "type.googleapis.com/google.crypto.tink.AesSivKey";
  }

  @Override
  public f_2.a_2<q_2, p> c() {
    return new f_2.a_2(q_2.class) {
      @Override
      public Object a(MessageLite format) throws GeneralSecurityException {
        q_2 keyFormat = (q_2) format;
        // builds the key proto from fresh random key bytes
        GeneratedMessageLite.Builder key = p.w();
        // keyFormat.t() is the requested size, so a format passing validation asks r_2.a for 64
        // bytes.
        byte[] keyValue = r_2.a(keyFormat.t());
        ByteString keyBytes = ByteString.e(0, keyValue, keyValue.length);
        // k() is called on the builder before each static setter that writes into key.b.
        key.k();
        p.t((p) key.b, keyBytes);
        key.k();
        p.s((p) key.b);
        return (p) key.i();
      }

      @Override
      public MessageLite b(ByteString byteString) throws InvalidProtocolBufferException {
        // Parses a serialized format with an empty extension registry.
        return q_2.v(byteString, ExtensionRegistryLite.a());
      }

      @Override
      public void c(MessageLite format) throws GeneralSecurityException {
        q_2 keyFormat = (q_2) format;
        // Only an exact match passes. For example, t() of 32 or 128 is rejected with a message
        // naming both the given and the required size.
        if (keyFormat.t() != KEY_SIZE_BYTES) {
          throw new InvalidAlgorithmParameterException(
              "invalid key size: " + keyFormat.t() + ". Valid keys must have " + KEY_SIZE_BYTES + " bytes.");
        }
      }
    };
  }

  @Override
  public KeyData.KeyMaterialType d() {
    return KeyData.KeyMaterialType.SYMMETRIC;
  }

  @Override
  public MessageLite e(ByteString byteString)
      throws InvalidProtocolBufferException {
    // Parses a stored key proto from bytes. Its content is checked separately by f.
    return p.x(byteString, ExtensionRegistryLite.a());
  }

  @Override
  public void f(MessageLite keyProto) throws GeneralSecurityException {
    p key = (p) keyProto;
    // The value from v() is passed to s_2.c before the size check, so a failure there is thrown
    // before any size error.
    s_2.c(key.v());
    // Keys read from storage must hold exactly 64 bytes. A 32-byte key fails here with
    // InvalidKeyException.
    if (key.u().size() != KEY_SIZE_BYTES) {
      throw new InvalidKeyException(
          "invalid key size: " + key.u().size() + ". Valid keys must have " + KEY_SIZE_BYTES + " bytes.");
    }
  }
}
