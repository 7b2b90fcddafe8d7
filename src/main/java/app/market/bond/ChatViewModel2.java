/*
 * Holds a fixed set of event channels for a screen as public fields and has no methods, so other
 * code both posts to them and observes them. Most channels appear twice: a field ending in Event,
 * and a second field assigned that very same object, so a value written through one name is seen
 * through the other. Two fields, commandText and logoutEvent, have no such second name and carry
 * no type argument. Because the class extends the androidx ViewModel, the fields live as long as
 * the ViewModel instance rather than a single view.
 */
package app.market.bond;

import androidx.lifecycle.ViewModel;

import inv.core.android.livedata.SingleLiveEvent;
import inv.core.instruments.InstrumentGrowFall;
import inv.network.entity.enums.BondType;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;

public final class ChatViewModel2 extends ViewModel {

    /**
     * navigation is not a separate channel: it is the same SingleLiveEvent instance as
     * navigationEvent. The same holds for every later field that is initialised from an ...Event
     * field.
     */
    public final SingleLiveEvent<OpenActionDividendTab> navigationEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<OpenActionDividendTab> navigation = navigationEvent;

    public final SingleLiveEvent<OpenRequest> questionCardEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<OpenRequest> questionCard = questionCardEvent;

    public final SingleLiveEvent<OpenActionBasic> dialogEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<OpenActionBasic> dialog = dialogEvent;

    public final SingleLiveEvent<OpenAction> infoEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<OpenAction> info = infoEvent;

    /**
     * Each value pairs a String with a Boolean, so observers read both from one emission rather
     * than from two channels.
     */
    public final SingleLiveEvent<Pair<String, Boolean>> bondPriceEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Pair<String, Boolean>> bondPrice = bondPriceEvent;

    public final SingleLiveEvent<InstrumentGrowFall> growFallEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<InstrumentGrowFall> growFall = growFallEvent;

    public final SingleLiveEvent<BondType> bondTypeEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<BondType> bondType = bondTypeEvent;

    /**
     * Unit-typed channels carry no data; posting Unit.INSTANCE only signals that the action
     * happened.
     */
    public final SingleLiveEvent<Unit> refreshEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Unit> refresh = refreshEvent;

    public final SingleLiveEvent<Unit> closeEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Unit> close = closeEvent;

    /**
     * Declared without a type argument, so any object can be posted here and observers receive it
     * as Object. It is the only channel besides logoutEvent that has no alias field.
     */
    public final SingleLiveEvent commandText = new SingleLiveEvent<>();

    public final SingleLiveEvent<Object> resultEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Object> result = resultEvent;

    public final SingleLiveEvent<BondOrderParams> chatScreenEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<BondOrderParams> chatScreen = chatScreenEvent;

    public final SingleLiveEvent<Unit> shareEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Unit> share = shareEvent;

    public final SingleLiveEvent<Unit> retryEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Unit> retry = retryEvent;

    public final SingleLiveEvent<String> titleEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> title = titleEvent;

    public final SingleLiveEvent<Unit> dismissEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Unit> dismiss = dismissEvent;

    public final SingleLiveEvent<String> subtitleEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> subtitle = subtitleEvent;

    public final SingleLiveEvent<String> textEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> text = textEvent;

    /**
     * Carries three Strings in one emission; their order within the Triple is set by whoever posts
     * it.
     */
    public final SingleLiveEvent<Triple<String, String, String>> versionEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Triple<String, String, String>> version = versionEvent;

    public final SingleLiveEvent<String> linkEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> link = linkEvent;

    public final SingleLiveEvent<Unit> copyVersionEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Unit> copyVersion = copyVersionEvent;

    public final SingleLiveEvent<Unit> clickEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Unit> click = clickEvent;

    public final SingleLiveEvent<String> nameEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> name = nameEvent;

    public final SingleLiveEvent<String> cardNameEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> cardName = cardNameEvent;

    public final SingleLiveEvent<String> urlEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> url = urlEvent;

    public final SingleLiveEvent<MarketDepthData> marketDepthEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<MarketDepthData> marketDepth = marketDepthEvent;

    /**
     * Untyped like commandText, and it also has no alias field.
     */
    public final SingleLiveEvent logoutEvent = new SingleLiveEvent<>();
}
