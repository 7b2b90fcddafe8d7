/*
 * Contract for one input mode of a participation form: accepted characters and decimal places, the
 * allowed value range, resource-built hint, suffix and switcher texts, and counter button setup on
 * the binding.
 */
package app.accountcard;

import android.content.res.Resources;

import app.ui.binding7.ParticipationBinding;

import java.math.BigDecimal;

import kotlin.ranges.ClosedRange;

public interface ObreRex {
   String getAllowedChars();

   int getDecimalPlaces();

   String getEnterAllHint(Resources resources);

   String getHint(Resources resources);

   String getPurchaseHint(Resources resources);

   ClosedRange<BigDecimal> getRange();

   String getSuffix(Resources resources);

   String getSwitcherText(Resources resources, BigDecimal value);

   void setupCounter(ParticipationBinding binding);
}
