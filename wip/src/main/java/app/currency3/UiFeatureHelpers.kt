/*
 * Gathers standalone helpers that read or convert data for the app's screens. Two of them read
 * composition locals inside replaceable groups. One looks up a design-token color; the other
 * remembers an object built from the current View and rebuilds it only when that View changes. The
 * rest map models: a survey to an attempts view state, an instrument to a bond filter type,
 * instrument info to a copy with a new ticker and name, payload items to display items with a
 * cached label, and an account to a display name.
 */
package app.currency3

import android.view.View

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalView

import app.instrument5.InstrumentCompositeImpl
import app.instrument5.InstrumentCompositeQlImpl
import app.instrument5.InstrumentInfo2
import app.portfolio.model2.AccountShortInfo
import app.payload.PayloadItem
import app.payload.PayloadItemWithExtra
import app.payload.display.DisplayItem
import app.payload.display.DisplayItemWithExtra

import inv.feature.unqualtesting.api.domain.models.StatusType
import inv.feature.unqualtesting.api.domain.models.Survey
import inv.feature.unqualtesting.impl.entity.Attempt
import inv.feature.unqualtesting.impl.entity.WelsaRiaAttemptsViewState
import inv.network.apollo.response.InvInstrumentShort
import inv.network.entity.enums.DictionaryInstrumentTypeName
import inv.network.entity.enums.InstrumentType
import inv.network.entity.enums.MainType
import inv.network.entity.instrument.Instrument
import inv.network.entity.instrument.InstrumentOld
import inv.network.entity.instrument.getInstrumentType
import inv.network.entity.instrument.getMainType

import java.math.BigDecimal
import java.util.Locale

import ru.pellalor.nova.composecore.theming.LocalTokens
import ru.pellalor.nova.composecore.theming.NovaTokens
import ru.melrano.sberinvestor.market.models.domain.FilterBondType

/**
 * The helpers of [UiHelpers] that don't compile against the classes they name yet (instruments,
 * payload display items, the unqualified-investor surveys, account names, the design tokens, two
 * library internals under made-up names), moved out of it until they do.
 */
object UiFeatureHelpers {

  @OptIn(InternalComposeApi::class)
  @JvmStatic
  public fun getNovaColor(token: NovaTokens, composer: Composer): Long {
    // Each startReplaceableGroup here is matched by an endReplaceableGroup before the function
    // returns, so the group nesting stays balanced.
    composer.startReplaceableGroup(-467870908)
    // The cast is unchecked; the token local is read as a map from token to a color holder.
    val colors = composer.consume(LocalTokens) as Map<NovaTokens, z0.s_2>
    // Kotlin's Map.getValue throws NoSuchElementException for an absent key, so every token asked
    // for must be in the provided map.
    val color: Long = colors.getValue(token).a
    composer.endReplaceableGroup()
    return color
  }

  /**
   * True only for instruments whose type is CURRENCY; the instrument comes from the info's
   * getInstrument.
   */
  @JvmStatic
  public fun InstrumentInfo2.isCurrency(): Boolean =
    this.getInstrument().getInstrumentType() == InstrumentType.CURRENCY

  // Bits 2 and 4 of the mask select the default margin and gone margin.
  @JvmStatic
  public fun j2.c_2.linkToWithDefaults(anchor: j2.d_2.a_2, margin: Float, mask: Int) {
    // Example: mask 2 or 3 passes a margin of 0f whatever margin was given, while mask 0 or 4
    // forwards margin unchanged.
    a(anchor, if ((mask and 2) != 0) 0f else margin, if ((mask and 4) != 0) 0f else 0.0f)
  }

  @OptIn(InternalComposeApi::class)
  @JvmStatic
  public fun rememberViewState(composer: Composer): c0.a_2 {
    composer.startReplaceableGroup(-1031410916)
    val view: View = composer.consume(LocalView)
    composer.startReplaceableGroup(1157296644)
    val changed: Boolean = composer.changed(view)
    var remembered: Any? = composer.rememberedValue()
    // The object is rebuilt when the View differs from the previous composition or nothing is
    // stored yet (Composer.Empty); otherwise the remembered one is reused across recompositions.
    if (changed || remembered === Composer.Empty) {
      remembered = c0.a_2(view)
      composer.updateRememberedValue(remembered)
    }
    composer.endReplaceableGroup()
    // This group's slot is written only above, so the value read back is the c0.a_2 stored there.
    val requester = remembered as c0.a_2
    composer.endReplaceableGroup()
    return requester
  }

  @JvmStatic
  internal fun toViewState(survey: Survey): WelsaRiaAttemptsViewState {
    val title = survey.additionalTitle
    val subtitle = survey.description
    val code = survey.code
    // Each client attempt keeps only its date-time and pass flag.
    val attempts: List<Attempt> = survey.clientAttempts.map { attempt -> Attempt(attempt.dateTime, attempt.isPassed) }
    // Passed only for StatusType.PASSED; every other status gives false, while the migration flag
    // passes through separately.
    val passed: Boolean = survey.statusType == StatusType.PASSED
    return WelsaRiaAttemptsViewState(
      title,
      subtitle,
      code,
      attempts,
      passed,
      survey.isPassedByMigration,
    )
  }

  @JvmStatic
  public fun toFilterBondType(instrument: Instrument): FilterBondType {
    val mainType: MainType = instrument.getMainType()
    // Checked first, so an IOS_BOND type name wins over the main type; lowercasing with
    // Locale.ENGLISH keeps the comparison independent of the device locale.
    return if (instrument.typeName.lowercase(Locale.ENGLISH) == DictionaryInstrumentTypeName.IOS_BOND.value) {
      FilterBondType.IOS_BOND
    } else if (mainType == MainType.BOND) {
      FilterBondType.BOND
    } else if (mainType == MainType.EUR_BOND) {
      FilterBondType.EURO_BOND
    } else {
      // Any main type other than BOND or EUR_BOND, with a non-matching type name, becomes UNKNOWN.
      FilterBondType.UNKNOWN
    }
  }

  /**
   * The when has no else branch, so it compiles only because these two cases cover every
   * InstrumentInfo2 subtype.
   */
  @JvmStatic
  public fun copyWithName(
    info: InstrumentInfo2,
    ticker: String,
    name: String,
  ): InstrumentInfo2 = when (info) {
    is InstrumentCompositeImpl -> {
      // A blank name (empty or whitespace only) keeps the old mainTypeName, while the ticker is
      // always replaced. The value and image converter carry over to the new wrapper.
      val modifiedInstrument: InstrumentOld = info.instrumentData.copy(
        mainTypeName = if (name.isBlank()) info.instrumentData.mainTypeName else name,
        ticker = ticker,
      )
      InstrumentCompositeImpl(
        modifiedInstrument,
        info.instrumentValue,
        info.imageUrlConverter,
      )
    }
    is InstrumentCompositeQlImpl -> {
      // Same rule for the other subtype; the named arguments are in a different order, which does
      // not change the result.
      val modifiedInstrument: InvInstrumentShort = info.instrumentData.copy(
        ticker = ticker,
        mainTypeName = if (name.isBlank()) info.instrumentData.mainTypeName else name,
      )
      InstrumentCompositeQlImpl(
        modifiedInstrument,
        info.instrumentValue,
        info.imageUrlConverter,
      )
    }
  }

  /**
   * The label comes from cachedLabel, not from the item; action and payload pass through.
   */
  @JvmStatic
  public fun toDisplayModel(payloadData: PayloadItem, cachedLabel: String): DisplayItem<*> =
    DisplayItem(payloadData.getAction(), cachedLabel, payloadData.getPayload())

  /**
   * Key, value and extra come from the item; the label comes from cachedLabel.
   */
  @JvmStatic
  public fun toDisplayModelWithExtra(item: PayloadItemWithExtra, cachedLabel: String): DisplayItemWithExtra = DisplayItemWithExtra(
    item.key(),
    cachedLabel,
    item.value(),
    item.extra(),
  )

  @JvmStatic
  public fun formatFullName(account: AccountShortInfo?): String {
    // A null account or null name part becomes empty, so the result always holds the single space:
    // last name, space, first name.
    val lastName: String = account?.lastName ?: ""
    val firstName: String = account?.firstName ?: ""
    return lastName + " " + firstName
  }
}
