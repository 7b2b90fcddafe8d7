/*
 * Keeps one GartaNorResult in the private help_rate SharedPreferences file, with one key per
 * field, and each save overwrites the earlier values. getRate returns null until a result type has
 * been stored, so the type key marks whether a record exists.
 */
package gartanor;

import android.content.Context;
import android.content.SharedPreferences;

import app.help.GartaNorResult;

import inv.feature.help.impl.domain.model.HelpRateDialogResultType;

public final class SharedPrefsGartaNorStore implements GartaNorStore {

   private final static String FILE_NAME = "help_rate";

   private final static String DIALOG_RESULT_TYPE = "dialog_result_type";
   private final static String RATE_DATE = "rate_date";
   private final static String RATE_CANCEL_COUNT = "rate_cancel_count";

   public final SharedPreferences preferences;

   public SharedPrefsGartaNorStore(Context applicationContext) {
      preferences = applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
   }

   @Override
   public void saveRate(GartaNorResult rate) {
      SharedPreferences.Editor editor = preferences.edit();
      editor.putLong(RATE_DATE, rate.rateDate);
      // The enum is stored by name(), so renaming a HelpRateDialogResultType constant makes
      // valueOf in getRate throw IllegalArgumentException for values saved earlier.
      editor.putString(DIALOG_RESULT_TYPE, rate.dialogResultType.name());
      editor.putInt(RATE_CANCEL_COUNT, rate.cancelCount);
      // apply() updates the in-memory values at once and writes to disk in the background, so a
      // getRate right after this sees the new record.
      editor.apply();
   }

   @Override
   public GartaNorResult getRate() {
      String type = preferences.getString(DIALOG_RESULT_TYPE, null);
      if (null == type) return null;
      // saveRate writes all three keys together, so the -1 defaults appear only if the type key is
      // present without the other two.
      return new GartaNorResult(
            preferences.getLong(RATE_DATE, -1),
            HelpRateDialogResultType.valueOf(type),
            preferences.getInt(RATE_CANCEL_COUNT, -1));
   }
}
