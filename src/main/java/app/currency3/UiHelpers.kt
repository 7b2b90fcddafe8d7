/*
 * Holds UI and navigation helpers around one class that also reduces the dialog queue and ignores
 * bundles it receives. Navigation helpers get a navigation store, either passed in or looked up
 * from a fragment's parents. They then either push one screen forward or dispatch a Batch of
 * BackToRoot, Back, NewStack and SelectStack actions, and the order inside each batch decides
 * which stacks are reset. Text helpers build a styled SpannableStringBuilder from text and image
 * segments, and one of them also collects a content description. The remaining utilities keep no
 * state of their own, except that getKoin falls back to the companion's koinApp.
 */
package app.currency3

import deeplink2.DeepLinks
import android.app.AppOpsManager
import app.instrument5.InstrumentInfo2
import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.database.Cursor
import android.media.MediaFormat
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.app.AppOpsManagerCompat
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.LifecycleOwner

import app.bundle.BundleListener
import app.ui.segment.DrawableSpan
import app.ui.segment.ImageSegment
import app.ui.segment.SpanItem
import app.ui.segment.TextSegment
import app.resource2.ColorResolver
import app.params2.EventParams
import app.params2.ParamsHolder
import app.history5.HistoryFilter
import app.navstate.NavAction
import navstate.NavStateStore
import inv.library.navigation.deeplink.DeeplinkForward
import unnamed.CommonUtils2
import app.navigation4.Reducer
import app.shared.SharedState
import app.tutorials.navigation.TutorialsScreenMapper
import ui.calendarpicker.MonthData

import inv.convey.action.Back
import inv.convey.action.BackToRoot
import inv.convey.action.Batch
import inv.convey.action.DismissDialog
import inv.convey.action.NewStack
import inv.convey.action.SelectStack
import inv.convey.action.ShowDialog
import inv.convey.screen.Screen
import inv.convey.state.DialogNavState
import inv.convey.state.RootNavState
import inv.core.instruments.InstrumentGrowFall
import inv.coreui.extensions.openInBrowser
import inv.feature.chat.api.presentation.navigation.ChatScreen
import inv.feature.sbercmsservice.api.domain.models.actions.ActionType
import inv.network.entity.account.Account
import inv.network.entity.enums.BondType
import inv.network.entity.enums.DictionaryInstrumentTypeName
import inv.network.entity.enums.InstrumentType
import inv.network.entity.instrument.Instrument
import inv.util.instruments.MarketType

import java.io.File
import java.io.UnsupportedEncodingException
import java.math.BigDecimal
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.util.AbstractCollection
import java.util.ArrayList
import java.util.Arrays
import java.util.Currency
import java.util.Locale
import java.util.NoSuchElementException
import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import ru.pellalor.nova.icons.iconMap
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen

import share.app.navigation.TutorialsScreen
import androidx.activity.t_2
import inv.feature.welsaria.api.domain.models.StatusType
import inv.feature.welsaria.impl.entity.Attempt
import inv.feature.welsaria.impl.entity.WelsaRiaAttemptsViewState

public open class UiHelpers : BundleListener, Reducer<DialogNavState> {
  public constructor()

  public constructor(value: Int)

  /**
   * Only this constructor sets type, so actionType and getDefaultActionType throw
   * NullPointerException on instances built with the other two constructors unless a subclass
   * overrides actionType.
   */
  public constructor(type: ActionType) {
    this.type = type
  }

  /** The type an action is made with; the other roles of this class have none. */
  private var type: ActionType? = null

  /** An action's type; actions that hold it themselves override it. */
  public open val actionType: ActionType get() = type ?: throw NullPointerException()

  public open fun getDefaultActionType(): ActionType = actionType

  // Keeps the dialog queue ordered by priority; dismissing removes the top dialog.
  override fun reduce(state: DialogNavState, action: NavAction): DialogNavState {
    var result: DialogNavState = state
    if (action is ShowDialog) {
      if (!result.queue.isEmpty()) {
        val dialogs = result.queue
        // Goes before the first lower-priority dialog that is not sticky
        val index: Int = dialogs.indexOfFirst { dialog ->
          dialog.priority < action.dialog.priority && !(dialog.hasExtras() && dialog.extras.isDialogShowing())
        }
        // Worked example: with queue priorities [5, 3, 1] and a new dialog of priority 3, the
        // first lower one is at index 2, giving [5, 3, new, 1]. An equal priority therefore lands
        // after the existing ones, and -1 means append at the end.
        val insertAt: Int = if (index == -1) dialogs.size else index
        val updated = dialogs.toMutableList()
        updated.add(insertAt, action.dialog)
        return DialogNavState(updated)
      }
      // Only reached when the queue was empty, so the new dialog becomes the sole entry whatever
      // its priority.
      result = DialogNavState(listOf(action.dialog))
    } else if (action is DismissDialog) {
      // A queue of zero or one dialog collapses to the shared empty state rather than to a new
      // empty list. Actions other than ShowDialog and DismissDialog fall through and return the
      // incoming state unchanged.
      if (result.queue.size <= 1) {
        result = DialogNavState.emptyState
      } else {
        result = DialogNavState(result.queue.drop(1))
      }
    }
    return result
  }

  override fun onBundle(bundle: Bundle) {}

  public companion object {
    /** The marker that stands for a missing neighbour in the persistent set's links. */
    @JvmField
    public val INSTANCE: UiHelpers = UiHelpers()

    /**
     * Plain mutable holders with no reads in these helpers.
     */
    public var primaryInstance: UiHelpers? = null

    public var secondaryInstance: UiHelpers? = null

    /**
     * getKoin falls back to this when its argument is not a KoinComponent, so it has to be
     * assigned before that call.
     */
    public var koinApp: org.koin.core.Koin? = null

    public var koinRegistry: org.koin.core.KoinApplication? = null

    @Volatile
    public var lazyHolder: SharedState? = null

    @JvmField
    public var defaultInstance: UiHelpers? = null

    /**
     * A factor of 1 on both axes, so scaling content by it leaves its size as it is.
     */
    public val unitScale: androidx.compose.ui.layout.ScaleFactor = androidx.compose.ui.layout.ScaleFactor(1.0f, 1.0f)

    @JvmStatic
    public val firstInstance: UiHelpers = UiHelpers()

    @JvmStatic
    public val secondInstance: UiHelpers = UiHelpers()

    @JvmStatic
    public val thirdInstance: UiHelpers = UiHelpers()

    @JvmStatic
    public val fourthInstance: UiHelpers = UiHelpers()

    /**
     * Entry i of a TypedArray obtained with one of these arrays matches entry i of the array, so
     * reordering an array shifts every index read from it.
     */
    @JvmStatic
    public val dialogStyleableAttrs: IntArray = intArrayOf(R.attr.dhvDialogText, R.attr.dhvDialogTitle, R.attr.dhvInfo, R.attr.dhvText)

    @JvmStatic
    public val swipeRefreshAttrs: IntArray = intArrayOf(R.attr.swipeRefreshLayoutProgressSpinnerBackgroundColor)

    @JvmStatic
    public val viewAttrsNameIdTag: IntArray = intArrayOf(android.R.attr.name, android.R.attr.id, android.R.attr.tag)

    @JvmStatic
    public val viewAttrsNameTag: IntArray = intArrayOf(android.R.attr.name, android.R.attr.tag)

    /**
     * Closes the fragment: a dialog is dismissed, any other fragment pops its parent's back stack.
     * False when there was nothing to pop.
     */
    /** The color of a Nova token in the current theme (see UiFeatureHelpers.getNovaColor). */
    @androidx.compose.runtime.Composable
    public fun convertColor(token: ru.pellalor.nova.composecore.theming.NovaTokens): androidx.compose.ui.graphics.Color =
      app.currency3.UiFeatureHelpers.getNovaColor(token)

    /**
     * A DialogFragment counts as closed as soon as dismiss is called. Other fragments report the
     * result of popBackStackImmediate, which pops synchronously and is false when the parent's
     * back stack was empty.
     */
    @JvmStatic
    public fun canPopBack(fragment: Fragment): Boolean {
      if (fragment is androidx.fragment.app.DialogFragment) {
        fragment.dismiss()
        return true
      }
      return fragment.parentFragmentManager.popBackStackImmediate()
    }

    @JvmStatic
    public fun getKoin(ctx: ComponentCallbacks): org.koin.core.Koin {
      // The component's own Koin wins over koinApp. With neither available, error throws
      // IllegalStateException.
      if (ctx is org.koin.core.component.KoinComponent) {
        return ctx.getKoin()
      }
      return koinApp ?: error("KoinApplication has not been started")
    }

    @JvmStatic
    public fun last(iterable: Iterable<*>): Any? {
      // Lists are read by index in constant time. An empty list throws explicitly, and an empty
      // non-list iterable throws NoSuchElementException from its first iterator.next().
      if (iterable is List<*>) {
        if (iterable.isEmpty()) {
          throw NoSuchElementException()
        }
        return iterable[iterable.size - 1]
      }
      val iterator = iterable.iterator()
      var element: Any?
      do {
        element = iterator.next()
      } while (iterator.hasNext())
      return element
    }

    @OptIn(InternalComposeApi::class)
    @JvmStatic
    public fun scaleByFontSize(initial: Int, composer: Composer): Int {
      composer.startReplaceableGroup(-633374619)
      if (initial == Int.MAX_VALUE) {
        composer.endReplaceableGroup()
        return initial
      }
      val fontScale: Float = composer.consume(LocalContext).resources.configuration.fontScale
      if (fontScale < 1.2f) {
        composer.endReplaceableGroup()
        return initial
      }
      if (fontScale < 1.4f) {
        composer.endReplaceableGroup()
        return initial * 2
      }
      if (fontScale < 1.6f) {
        composer.endReplaceableGroup()
        return initial * 3
      }
      if (fontScale < 1.8f) {
        composer.endReplaceableGroup()
        return initial * 4
      }
      composer.endReplaceableGroup()
      return initial * 5
    }

    /**
     * The parent argument is the file's full path, so /data/a.bin yields /data/a.bin/a.bin.meta, a
     * file inside a directory named after the original file.
     */
    @JvmStatic
    public fun getMetaFile(file: File): File = File(file.absolutePath, file.name + ".meta")

    /**
     * Passes the bond's face value to the instrument so its own rule decides the result.
     * getValidMinStep below does the same.
     */
    @JvmStatic
    public fun getMinFractionDigits(info: InstrumentInfo2): Int =
      info.instrument.getMinFractionDigits(info.value.bondData.bondFaceValue)

    /**
     * getIdentifier returns 0 when the platform has no such dimension, and getDimensionPixelSize
     * then throws Resources.NotFoundException.
     */
    @JvmStatic
    public fun getStatusBarHeight(resources: Resources): Int =
      resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"))

    @JvmStatic
    public fun getValidMinStep(info: InstrumentInfo2): BigDecimal =
      info.instrument.getValidMinStep(info.value.bondData.bondFaceValue)

    @JvmStatic
    public fun throwInvalidApplier() {
      // error throws IllegalStateException with this message.
      error("Invalid applier")
    }

    @JvmStatic
    public fun openStack101(fragment: Fragment) {
      val navStore: NavStateStore = CommonUtils2.findConveyRouterInParents(fragment)
      navStore.state
      val actions = ArrayList<NavAction>()
      // BackToRoot is listed before SelectStack(101), so the batch resets the stack that is
      // current when it runs and then switches. openStack100 has the same shape with stack 100.
      actions.add(BackToRoot)
      actions.add(SelectStack(101))
      navStore.dispatch(Batch(actions))
    }

    /**
     * Leaves a result screen by its close button: the current stack goes back to its root and
     * stack 101 opens, as the result screens' close buttons and back do (openStack101).
     */
    @JvmStatic
    public fun exitFlow(fragment: Fragment) {
      openStack101(fragment)
    }

    /**
     * Leaves a result screen for the portfolio: the current stack goes back to its root and the
     * main stack 100 opens, as the result screens' to-portfolio buttons do (openStack100).
     */
    @JvmStatic
    public fun dismissScreen(fragment: Fragment) {
      openStack100(fragment)
    }

    @JvmStatic
    public fun openStack100(fragment: Fragment) {
      val navStore: NavStateStore = CommonUtils2.findConveyRouterInParents(fragment)
      navStore.state
      val actions = ArrayList<NavAction>()
      actions.add(BackToRoot)
      actions.add(SelectStack(100))
      navStore.dispatch(Batch(actions))
    }

    @JvmStatic
    public fun MediaFormat.setIntegerIfSet(key: String, value: Int) {
      // -1 marks an unset value, so the format keeps whatever it had for that key.
      if (value != -1) {
        setInteger(key, value)
      }
    }

    @JvmStatic
    public fun openChat(fragment: Fragment) {
      CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(fragment), ChatScreen())
    }

    @JvmStatic
    public fun openUri(fragment: Fragment, uri: Uri) {
      CommonUtils2.findConveyRouterInParents(fragment).dispatch(DeeplinkForward(uri, false))
    }

    /**
     * Opens an asset's card through its deeplink (asset with main_type, ticker and classcode), as
     * the portfolio's product rows do.
     */
    @JvmStatic
    public fun openMarketScreen(fragment: Fragment, instrumentType: String, classcode: String, ticker: String) {
      // The ticker query parameter goes before classcode, although the parameters arrive in the
      // opposite order.
      val uri = DeepLinks.createBaseBuilder()
        .authority("asset")
        .appendQueryParameter("main_type", instrumentType)
        .appendQueryParameter("ticker", ticker)
        .appendQueryParameter("classcode", classcode)
        .build()
      openUri(fragment, uri)
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    @JvmStatic
    public fun openMarketScreen(
      fragment: Fragment,
      baseScreen: String?,
      currencyCode: String?,
      isinCminimal: String?,
      pif: String?,
      isin: String?,
      sector: String?,
      searchString: String?,
      ticker: String?,
      yieldFrom: String?,
      yieldTo: String?,
      nominalFrom: Long,
      onlyAvailableBonds: Boolean,
      defaultsMask: Int,
    ) {
      // Bits 0x1 and 0x2 have no matching argument. When they are set, the screen gets
      // BondType.ALL and InstrumentGrowFall.NONE; the screen takes no null, so it gets them when they
      // are clear too. Bits 0x2000 to 0x20000 are not read.
      val bondType: BondType = BondType.ALL
      val growFall: InstrumentGrowFall = InstrumentGrowFall.NONE
      // A null baseScreen also becomes "DEFAULT" with bit 0x4 clear. Worked example: mask 0x204
      // gives screen "DEFAULT" and ticker null, and every other argument passes through as given.
      val screen: String = if ((defaultsMask and 4) != 0 || baseScreen == null) "DEFAULT" else baseScreen
      val currency: String? = if ((defaultsMask and 0x8) != 0) null else currencyCode
      val isinMinimal: String? = if ((defaultsMask and 0x10) != 0) null else isinCminimal
      val pifValue: String? = if ((defaultsMask and 0x20) != 0) null else pif
      val isinValue: String? = if ((defaultsMask and 0x40) != 0) null else isin
      val sectorValue: String? = if ((defaultsMask and 0x80) != 0) null else sector
      val search: String? = if ((defaultsMask and 0x100) != 0) null else searchString
      val tickerValue: String? = if ((defaultsMask and 0x200) != 0) null else ticker
      val yieldFromValue: String? = if ((defaultsMask and 0x400) != 0) null else yieldFrom
      val yieldToValue: String? = if ((defaultsMask and 0x800) != 0) null else yieldTo
      // Bit 0x1000 sets the nominal to 0, and bit 0x40000 sets onlyAvailable to false.
      val nominal: Long = if ((defaultsMask and 0x1000) != 0) 0L else nominalFrom
      val onlyAvailable: Boolean = if ((defaultsMask and 0x40000) != 0) false else onlyAvailableBonds
      // MarketRootScreen takes its arguments by position, so the constructor's parameter order
      // decides which field each value fills. The slots with no matching argument get fixed
      // literals.
      CommonUtils2.navigateForward(
        CommonUtils2.findConveyRouterInParents(fragment),
        MarketRootScreen(
          bondType, growFall, screen, false, currency, isinMinimal, pifValue, null, isinValue, sectorValue,
          search, tickerValue, yieldFromValue, yieldToValue, nominal, 0.0f, null, null, null, false, onlyAvailable,
        ),
      )
    }

    @JvmStatic
    public fun openBuyScreen(
      fragment: Fragment,
      instrumentId: String?,
      fromTab: String?,
      fromAccount: String?,
      fromPortfolio: String?,
      price: String?,
    ) {
      // Fixes the screen to "buy" and places the five arguments by position into MarketRootScreen.
      // Every other slot gets a fixed value, with nominal 0.
      CommonUtils2.navigateForward(
        CommonUtils2.findConveyRouterInParents(fragment),
        MarketRootScreen(
          BondType.ALL, InstrumentGrowFall.NONE, "buy", false, null, fromPortfolio, null, null, null, price, null, fromTab, instrumentId,
          fromAccount, 0L, 0.0f, null, null, null, false, false,
        ),
      )
    }

    /**
     * Opens the portfolio's agreements list, where the user picks an agreement and the markets it
     * shows.
     */
    @JvmStatic
    public fun openAgreementSelection(navStore: NavStateStore) {
      CommonUtils2.navigateForward(
        navStore,
        inv.feature.portfolio.agreements.presentation.navigation.PortfolioTotalAgreementsScreen,
      )
    }

    @JvmStatic
    public fun openStackWithRoot(fragment: Fragment) {
      val navStore: NavStateStore = CommonUtils2.findConveyRouterInParents(fragment)
      navStore.state
      val actions = ArrayList<NavAction>()
      // One BackToRoot object is added twice: first it resets the stack that was current, then,
      // after SelectStack(100), it resets stack 100 too. selectStackAndBackToRoot resets only
      // stack 100.
      val backToRoot = BackToRoot
      actions.add(backToRoot)
      actions.add(SelectStack(100))
      actions.add(backToRoot)
      navStore.dispatch(Batch(actions))
    }

    @JvmStatic
    public fun newStack(fragment: Fragment, code: Int, screens: Array<Screen>) {
      val navStore: NavStateStore = CommonUtils2.findConveyRouterInParents(fragment)
      val state: RootNavState = navStore.state
      val actions = ArrayList<NavAction>()
      // When the current stack shows more than its root, Back removes its top screen before the
      // new stack is created and selected under the same code.
      if (state.currentStack.chain.size > 1) {
        actions.add(Back)
      }
      // Copies the caller's array, so later writes to that array do not reach the screens handed
      // to NewStack.
      val copied: Array<Screen> = Arrays.copyOf(screens, screens.size)
      actions.add(NewStack(code, copied.toList()))
      actions.add(SelectStack(code))
      navStore.dispatch(Batch(actions))
    }

    @JvmStatic
    public fun openTutorial(fragment: Fragment, tutorialScreen: TutorialsScreen) {
      openTutorialScreen(CommonUtils2.findConveyRouterInParents(fragment), tutorialScreen)
    }

    @JvmStatic
    public fun createList(vararg args: Any?): org.koin.core.parameter.ParametersHolder = org.koin.core.parameter.ParametersHolder(args.toMutableList())

    @JvmStatic
    public fun popBack(fragment: Fragment): Boolean = popIfPossible(CommonUtils2.findConveyRouterInParents(fragment))

    @JvmStatic
    public fun requireNonNull(obj: Any?, message: String) {
      if (obj == null) {
        throw NullPointerException(message)
      }
    }

    @OptIn(InternalComposeApi::class)
    @JvmStatic
    public fun currentResources(composer: Composer): Resources {
      // Reading LocalConfiguration subscribes the caller to configuration changes, so the returned
      // Resources are re-read when the configuration changes.
      composer.consume(LocalConfiguration)
      return composer.consume(LocalContext).resources
    }

    @JvmStatic
    public fun create(resId: Int, weight: androidx.compose.ui.text.font.FontWeight): androidx.compose.ui.text.font.Font =
      androidx.compose.ui.text.font.Font(resId, weight)

    @JvmStatic
    public fun buildSpannable(context: Context, spans: List<SpanItem>): SpannableStringBuilder {
      val builder = SpannableStringBuilder()
      // Items that are neither TextSegment nor ImageSegment are skipped and add nothing.
      for (item in spans) {
        if (item is TextSegment) {
          appendStyledText(builder, item, context)
        } else if (item is ImageSegment) {
          appendImage(builder, item, context)
        }
      }
      return builder
    }

    @JvmStatic
    public fun buildSpannableWithDescription(
      spans: List<SpanItem>,
      context: Context,
      textView: TextView,
    ): SpannableStringBuilder {
      val objectDescription = SpannableStringBuilder()
      var contentDescription: String = ""
      for (spannedItem in spans) {
        if (spannedItem is TextSegment) {
          // The description is the text of each segment in order, with images contributing their
          // contentDescription. A null one is appended as the text "null", because
          // StringBuilder.append renders null that way.
          contentDescription = StringBuilder(contentDescription).append(spannedItem.text).toString()
          appendStyledText(objectDescription, spannedItem, context)
        } else if (spannedItem is ImageSegment) {
          contentDescription = StringBuilder(contentDescription).append(spannedItem.contentDescription as Any?).toString()
          appendImage(objectDescription, spannedItem, context)
        }
      }

      textView.setContentDescription(contentDescription)
      return objectDescription
    }

    @JvmStatic
    public fun packIntPair(x: Int, y: Int): Long = (y.toLong() and 0xffffffffL) or (x.toLong() shl 32)

    @JvmStatic
    public fun selectStackAndBackToRoot(navStore: NavStateStore) {
      navStore.state
      val actions = ArrayList<NavAction>()
      // Selects stack 100 first, so only that stack is sent back to its root, and the stack that
      // was current stays as it was.
      actions.add(SelectStack(100))
      actions.add(BackToRoot)
      navStore.dispatch(Batch(actions))
    }

    // Sets the requested amount to unbounded unless it already is.
    @JvmStatic
    public fun requestUnbounded(requested: AtomicLong) {
      var current: Long
      var next: Long
      do {
        current = requested.get()
        next = Long.MAX_VALUE
        if (current == Long.MAX_VALUE) {
          return
        }
        // Retries until compareAndSet succeeds against the value read. For a current value of 0 or
        // more the sum is Long.MAX_VALUE or overflows negative, so next stays Long.MAX_VALUE. For
        // example, 3 gives MAX. A negative current c yields Long.MAX_VALUE + c instead.
        val sum: Long = current + Long.MAX_VALUE
        if (sum >= 0L) {
          next = sum
        }
      } while (!requested.compareAndSet(current, next))
    }

    @JvmStatic
    public fun setCsdBuffers(format: MediaFormat, buffers: List<ByteArray>) {
      // Keys follow list order as csd-0, csd-1 and so on. ByteBuffer.wrap shares each array
      // instead of copying it.
      for (i in 0 until buffers.size) {
        format.setByteBuffer("csd-" + i, ByteBuffer.wrap(buffers[i]))
      }
    }

    @JvmStatic
    public fun addBackCallback(
      dispatcher: OnBackPressedDispatcher,
      owner: LifecycleOwner?,
      onBackPressed: OnBackPressedCallback.() -> Unit,
    ) {
      // The callback starts enabled and hands itself to the lambda, so the lambda can disable or
      // remove it.
      val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          onBackPressed(this)
        }
      }
      if (owner != null) {
        // With an owner, the dispatcher ties the callback to that lifecycle. Without one, the
        // callback stays registered until the code removes it.
        dispatcher.addCallback(owner, callback)
      } else {
        dispatcher.addCallback(callback)
      }
    }

    // Removes matching elements after end, then every element in [start, end).
    @JvmStatic
    public fun removeIfInRange(
      list: MutableList<Any?>,
      filter: java.util.function.Predicate<in Any?>,
      start: Int,
      end: Int,
    ) {
      // Walks from the end down to end + 1, so the element at index end is never tested. Going
      // downward keeps the indices still to visit valid after each removal.
      var index: Int = list.size
      while (--index > end) {
        if (filter.test(list[index])) {
          list.removeAt(index)
        }
      }

      var position: Int = end
      // Removes positions end - 1 down to start without testing them. Example: for a size-6 list
      // with start 1 and end 3, indices 5 and 4 are tested, index 3 is kept, and indices 2 and 1
      // are removed.
      while (--position >= start) {
        list.removeAt(position)
      }
    }

    @JvmStatic
    public fun appendImage(
      spannable: SpannableStringBuilder,
      imageSegment: ImageSegment,
      context: Context,
    ) {
      val dspan: Any
      val drawable = imageSegment.image.create(context)
      // The bounds start at leftPadding and widen by it, so padding 8 with a width of 24 gives
      // left 8 and right 32. The span then reserves that padding before the image.
      drawable.setBounds(imageSegment.leftPadding, 0, drawable.width + imageSegment.leftPadding, drawable.height)
      if (imageSegment.alignCentre) {
        dspan = DrawableSpan(drawable)
      } else {
        dspan = ImageSpan(drawable)
      }

      val start: Int = spannable.length
      // A single space is the character the image span covers, so each image adds exactly one
      // character to the text.
      spannable.append(" ")
      spannable.setSpan(dspan, start, spannable.length, 17)
    }

    @JvmStatic
    public fun appendStyledText(
      builder: SpannableStringBuilder,
      segment: TextSegment,
      context: Context,
    ) {
      // The foreground color is always applied, and a StrikethroughSpan is added only when the
      // segment asks for it.
      val spans: Array<Any> = arrayOf(
        ForegroundColorSpan(ColorResolver(segment.color.attrRes).resolve(context)),
        *(if (segment.strikethrough) arrayOf<Any>(StrikethroughSpan()) else arrayOf<Any>()),
      )
      val start: Int = builder.length
      builder.append(segment.text)
      for (span in spans) {
        // Each span covers only the range just appended, from the old length to the new one, so
        // earlier segments keep their own styling.
        builder.setSpan(span, start, builder.length, 17)
      }
    }

    @JvmStatic
    public fun popIfPossible(navState: NavStateStore): Boolean {
      // A chain of one screen is the stack's root, so nothing is popped and the caller can treat
      // false as unhandled.
      if (navState.state.currentStack.chain.size <= 1) {
        return false
      } else {
        CommonUtils2.goBack(navState)
        return true
      }
    }

    @JvmStatic
    public fun handleNotificationIntent(
      context: Context,
      intent: Intent,
      processPayload: (String?, Int, String?, String?, String?) -> Unit,
    ) {
      // Intents without a true isCoHandable extra are ignored entirely.
      if (intent.hasExtra("isCoHandable") && intent.getBooleanExtra("isCoHandable", false)) {
        val messageId: String? = intent.getStringExtra("messageId")
        // A missing notificationType arrives as -1.
        val notificationType: Int = intent.getIntExtra("notificationType", -1)
        val campaignCode: String? = intent.getStringExtra("campaignId")
        val action: String? = intent.getStringExtra("action")
        val buttonType: String? = intent.getStringExtra("buttonType")
        // The callback runs before any browser launch, and it gets the five extras even when some
        // of them are missing and therefore null.
        processPayload.invoke(messageId, notificationType, campaignCode, action, buttonType)
        // The browser opens only when launchAnUri is true and theUrlToLaunch holds a non-blank
        // string.
        if (intent.hasExtra("launchAnUri") && intent.getBooleanExtra("launchAnUri", false) &&
          intent.hasExtra("theUrlToLaunch")
        ) {
          val theUrlToInvokeThroughBrowser: String? = intent.getStringExtra("theUrlToLaunch")
          if (theUrlToInvokeThroughBrowser != null && !theUrlToInvokeThroughBrowser.isBlank()) {
            context.openInBrowser(theUrlToInvokeThroughBrowser)
          }
        }
      }
    }

    @JvmStatic
    public fun buildConfig(builderAction: ParamsHolder.() -> Unit): EventParams {
      val builder = ParamsHolder()
      // The lambda fills a fresh holder, and EventParams is built from whatever method, name, body
      // and headers it left there.
      builderAction.invoke(builder)
      return EventParams(builder.method, builder.name, builder.body, builder.headers as Map<String, String>)
    }

    @JvmStatic
    public fun checkAppOpPermission(context: Context, permName: String): Int {
      val pid: Int = android.os.Process.myPid()
      val uid: Int = android.os.Process.myUid()
      var packageName: String? = context.packageName
      // A result of -1 returns -1 right away, and a permission with no matching app op returns 0
      // once checkPermission passes.
      val permissionResult: Int = context.checkPermission(permName, pid, uid)
      var result: Int = -1
      if (permissionResult != -1) {
        val op: String? = AppOpsManagerCompat.permissionToOp(permName)
        if (op != null) {
          if (packageName == null) {
            // Without a package name, the first package sharing this uid is used. If there is
            // none, the method returns -1.
            val packagesForUid: Array<String>? = context.packageManager.getPackagesForUid(uid)
            if (packagesForUid == null || packagesForUid.size <= 0) {
              return result
            }
            packageName = packagesForUid[0]
          }
          val ownUid: Int = android.os.Process.myUid()
          val ownPackageName: String? = context.packageName
          val opResult: Int
          if (ownUid == uid && ownPackageName == packageName) {
            if (Build.VERSION.SDK_INT >= 29) {
              val manager: AppOpsManager = context.getSystemService(AppOpsManager::class.java)!!
              // On API 29 and later, the op is checked for the calling uid first. Only when that
              // returns 0 is it checked again for this uid and opPackageName. Earlier versions and
              // other packages use noteProxyOpNoThrow instead.
              var mode: Int = manager.checkOpNoThrow(op, Binder.getCallingUid(), packageName!!)
              if (mode == 0) {
                mode = manager.checkOpNoThrow(op, uid, context.opPackageName)
              }
              opResult = mode
            } else {
              opResult = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName!!)
            }
          } else {
            opResult = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName!!)
          }
          // Any non-zero op mode turns a granted permission into -2.
          if (opResult != 0) {
            return -2
          }
        }
        result = 0
      }
      return result
    }

    @JvmStatic
    public fun urlEncode(value: String): String {
      try {
        // URLEncoder produces form encoding. The replacements turn its "+" for a space into %20
        // and restore ! ' ( ) ~ to their literal form, so "a b!" becomes "a%20b!". A literal "+"
        // in the input was already encoded as %2B and is not touched.
        var encoded: String = URLEncoder.encode(value, "UTF-8")
        encoded = encoded.replace("+", "%20")
        encoded = encoded.replace("%21", "!")
        encoded = encoded.replace("%27", "'")
        encoded = encoded.replace("%28", "(")
        encoded = encoded.replace("%29", ")")
        return encoded.replace("%7E", "~")
      } catch (e: UnsupportedEncodingException) {
        throw RuntimeException(e)
      }
    }

    @JvmStatic
    public fun filterAccounts(filter: HistoryFilter, portfolios: List<Account>): ArrayList<Account> = portfolios.filterTo(ArrayList()) { account ->
      val preselectedAgreement: String? = filter.preselectedAgreement
      // Each criterion passes when it is unset: a null preselected agreement, an empty agreements
      // set or an empty market-type set. An account is kept only if all three pass.
      val satisfiesPreselectedAgreement: Boolean = if (preselectedAgreement != null) preselectedAgreement == account.agreementNumber else true
      val agreementsInFilter: Set<String>? = if (filter.agreements.isNotEmpty()) filter.agreements else null
      val agreementAllowedByFilter: Boolean = if (agreementsInFilter != null) agreementsInFilter.contains(account.agreementNumber) else true
      val marketTypesInFilter: Set<MarketType>? = if (filter.marketTypes.isNotEmpty()) filter.marketTypes else null
      val marketAllowedByFilter: Boolean = if (marketTypesInFilter != null) marketTypesInFilter.contains(account.marketType) else true
      satisfiesPreselectedAgreement && agreementAllowedByFilter && marketAllowedByFilter
    }

    @JvmStatic
    public fun countDaysUntil(targetDateMillis: Long, day: MonthData): Int? {
      var startMillis: Long = day.startMillis
      // A start after the target returns null. Otherwise the loop counts whole 86 400 000 ms
      // steps, and the final decrement makes a target on the start day return 0. Worked example: a
      // target 2.5 days after the start runs the loop 3 times and returns 2.
      if (startMillis > targetDateMillis) {
        return null
      }
      var days: Int = 0
      while (startMillis <= targetDateMillis) {
        days++
        startMillis += 86400000L
      }
      days--
      return days
    }

    @JvmStatic
    public fun openTutorialScreen(navBuilder: NavStateStore, tutorialScreen: TutorialsScreen) {
      CommonUtils2.navigateForward(navBuilder, TutorialsScreenMapper.toScreen(tutorialScreen))
    }

    @JvmStatic
    public fun findColumnIndex(cursor: Cursor, columnName: String): Int {
      var index: Int = cursor.getColumnIndex(columnName)
      return if (index >= 0) {
        index
      } else {
        // Falls back to the backtick-quoted name, for cursors whose column names kept the quotes.
        val escaped: Int = cursor.getColumnIndex("`$columnName`")
        if (escaped >= 0) escaped else -1
      }
    }

    @JvmStatic
    public fun requireColumnIndex(cursor: Cursor, columnName: String): Int {
      val index: Int = findColumnIndex(cursor, columnName)
      if (index >= 0) {
        return index
      }
      var columns: String = "unknown"
      try {
        // If the cursor cannot list its columns, the message says "unknown" and the
        // IllegalArgumentException for the missing column is still thrown.
        columns = cursor.columnNames.joinToString()
      } catch (e: Exception) {
        // The column list only enriches the error message.
      }
      throw IllegalArgumentException("column '" + columnName + "' does not exist. Available columns: " + columns)
    }

    @JvmStatic
    public fun getOrCreateLifecycleScope(lifecycle: Lifecycle): LifecycleCoroutineScope =
      // The lifecycle keeps one scope, created on first use and cancelled when it is destroyed.
      lifecycle.coroutineScope

    @JvmStatic
    public fun getCurrencyOrThrow(rawCurrency: String): Currency {
      val currency: Currency? = findCurrency(rawCurrency)
      if (currency == null) {
        // Throws IllegalArgumentException with the raw code in the message when findCurrency
        // returns null.
        throw IllegalArgumentException(rawCurrency + " - невалидный код валюты (Cм. ISO 4217)")
      } else {
        return currency
      }
    }

    @JvmStatic
    public fun findCurrency(rawCurrency: String?): Currency? {
      if (rawCurrency == null) {
        return null
      }
      return try {
        // RUB, RUR, SUB and SUR in any case all map to RUB. Other codes reach getInstance with
        // their original case, so a lowercase code such as "usd" throws and becomes null.
        when (rawCurrency.uppercase(Locale.ROOT)) {
          "RUB", "RUR", "SUB", "SUR" -> Currency.getInstance("RUB")
          else -> Currency.getInstance(rawCurrency)
        }
      } catch (e: IllegalArgumentException) {
        null
      }
    }

    @JvmStatic
    public fun firstOrDefault(collection: AbstractCollection<*>, defaultValue: String): Any? {
      val iterator = collection.iterator()
      // Only the first element from the iterator is returned. The default is used only when the
      // collection is empty.
      return if (iterator.hasNext()) iterator.next() else defaultValue
    }

    @JvmStatic
    public fun findIconByName(name: String): Int? =
      iconMap.value[name.lowercase(Locale.ENGLISH).removePrefix("ds_")]
  }
}
