/*
 * Immutable value holding a name, an old and a new format and two result codes, compared by value
 * over all five fields.
 */
package media.decoder;

import app.util.TextUtils2;

import android.text.TextUtils;

import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.util.Assertions;

public final class DecoderReuseEvaluation {
  public final String name;
  public final Format oldFormat;
  public final Format newFormat;
  public final int discardReasons;
  public final int reuseResult;

  public DecoderReuseEvaluation(String name, Format oldFormat, Format newFormat, int discardReasons, int reuseResult) {
    // At most one of discardReasons and reuseResult may be nonzero; if both are nonzero the
    // argument check fails.
    boolean validResult = discardReasons == 0 || reuseResult == 0;
    Assertions.checkArgument(validResult);
    if (TextUtils.isEmpty(name)) {
      throw new IllegalArgumentException();
    }
    this.name = name;
    // Calling getClass() on each format throws NullPointerException when it is null, so it works
    // as a null check.
    oldFormat.getClass();
    this.oldFormat = oldFormat;
    newFormat.getClass();
    this.newFormat = newFormat;
    this.discardReasons = discardReasons;
    this.reuseResult = reuseResult;
  }

  @Override // java.lang.Object
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || DecoderReuseEvaluation.class != obj.getClass()) {
      return false;
    }
    DecoderReuseEvaluation evaluation = (DecoderReuseEvaluation) obj;
    return discardReasons == evaluation.discardReasons && reuseResult == evaluation.reuseResult && name.equals(evaluation.name) && oldFormat.equals(evaluation.oldFormat) && newFormat.equals(evaluation.newFormat);
  }

  @Override // java.lang.Object
  public final int hashCode() {
    // 527 is 17 times 31, so the hash starts from 17 and folds in each field with the multiplier
    // 31, in the same order the fields are compared in equals.
    int hashCode = (((discardReasons + 527) * 31) + reuseResult) * 31;
    hashCode = TextUtils2.hashCombine(name, hashCode, 31);
    return ((hashCode + oldFormat.hashCode()) * 31) + newFormat.hashCode();
  }
}
