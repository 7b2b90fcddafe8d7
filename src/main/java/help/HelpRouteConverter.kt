/*
 * Turns a deeplink's string parameters into a screen object, with the screen picked by the
 * screenId fixed at construction. Each branch reads its own keys from the payload. Missing
 * required keys go through throwMissingPlaceholder, and numeric keys are parsed with toInt.
 * Optional keys clear bits in a default mask. When every optional key is present, the screen's
 * ordinary constructor runs. Otherwise the synthetic default constructor is called reflectively,
 * so each absent parameter gets its declared default.
 */
package help

import inv.library.navigation.deeplink.throwMissingPlaceholder
import app.deeplink.DeeplinkConverter
import inv.feature.corpactions.api.presentation.MelteNorListScreen
import inv.feature.corpactionsbuybacks.api.presentation.FensaVioScreen
import inv.feature.raldanex.presentation.RaldaNexScreen
import inv.feature.dcm.initial.info.api.presentation.IboDetailsScreen
import inv.feature.entrypoint.presentation.NotificationDialogScreen
import inv.feature.help.faq.api.presentation.navigation.HelpFaqScreen
import inv.feature.nontrade.api.presentation.navigation.AccountsOperationsDialogRedesignedScreen
import inv.feature.tutorials.api.presentation.navigation.LessonScreen
import kotlin.jvm.internal.DefaultConstructorMarker
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen

/**
 * Builds a screen from deeplink parameters. A bit set in `mask` marks an absent parameter,
 * which then takes its constructor default through the synthetic default constructor.
 */
internal class HelpRouteConverter(
    val screenId: Int
) : DeeplinkConverter {
  override fun convert(payload: Map<String, String>): Any? {
    // Any id without a branch, including 7, falls through to a new MarketRootScreen instead of
    // failing.
    return when (screenId) {
      0 -> {
        FensaVioScreen(
          (payload["melteNorId"] ?: run {
            // A missing required key passes the key and payload to throwMissingPlaceholder, then throws; a
            // non-numeric value makes toInt throw NumberFormatException.
            throwMissingPlaceholder("melteNorId", payload)
            throw NullPointerException()
          }).toInt()
        )
      }
      1 -> {
        val agreementNumber = payload["agreement"]
        // Starting at -1 sets every default bit, and each present key clears its own bit, so
        // agreement and from both present give -1 and ~1 and ~2 = -4.
        var mask = -1
        if (agreementNumber != null) mask = mask and 1.inv()
        val source = payload["from"]
        if (source != null) mask = mask and 2.inv()
        if (mask == -4) {
          RaldaNexScreen(
            agreementNumber,
            source
          )
        } else {
          // For example, with only agreement present the mask is -2, so bit 2 stays set and the
          // constructor default replaces the null source.
          RaldaNexScreen::class.java
            .getDeclaredConstructor(
              String::class.java,
              String::class.java,
              Int::class.javaPrimitiveType,
              DefaultConstructorMarker::class.java
            )
            .newInstance(agreementNumber, source, mask, null)
        }
      }
      2 -> IboDetailsScreen(
        payload["id"] ?: run {
          throwMissingPlaceholder("id", payload)
          throw NullPointerException()
        }
      )
      // Both fields are passed straight through and are null when their key is missing; nothing
      // here is required.
      3 -> NotificationDialogScreen(
        title = payload["title"],
        message = payload["message"],
      )
      // Parameterless screens ignore the payload entirely.
      4 -> HelpFaqScreen
      5 -> {
        val agreementNumber = payload["agreementNumber"]
        var mask = -1
        if (agreementNumber != null) mask = mask and 1.inv()
        if (mask == -2) {
          AccountsOperationsDialogRedesignedScreen(
            agreementNumber = agreementNumber
          )
        } else {
          // The two false arguments are only placeholders: this branch runs only when
          // agreementNumber is absent, the mask is still -1 with every bit set, and all three
          // parameters take their defaults.
          AccountsOperationsDialogRedesignedScreen::class.java
            .getDeclaredConstructor(
              String::class.java,
              Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              DefaultConstructorMarker::class.java
            )
            .newInstance(agreementNumber, false, false, mask, null)
        }
      }
      6 -> {
        // A non-numeric lessonId throws NumberFormatException here rather than being treated as
        // absent.
        val lessonId = payload["lessonId"]?.toInt()
        var mask = -1
        if (lessonId != null) mask = mask and 1.inv()
        val tag = payload["tag"]
        if (tag != null) mask = mask and 2.inv()
        val source = payload["from"]
        if (source != null) mask = mask and 4.inv()
        if (mask == -8) {
          LessonScreen(
            lessonId = lessonId,
            tag = tag,
            source
          )
        } else {
          // lessonId is a nullable boxed Integer, so the lookup uses javaObjectType; the -8 check
          // above means all three keys cleared bits 1, 2 and 4.
          LessonScreen::class.java
            .getDeclaredConstructor(
              Int::class.javaObjectType,
              String::class.java,
              String::class.java,
              Int::class.javaPrimitiveType,
              DefaultConstructorMarker::class.java
            )
            .newInstance(lessonId, tag, source, mask, null)
        }
      }
      8 -> MelteNorListScreen
      else -> MarketRootScreen()
    }
  }
}
