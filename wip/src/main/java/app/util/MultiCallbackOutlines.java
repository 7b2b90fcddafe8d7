/*
 * Implements a set of unrelated callbacks, each acting on the object held in target: HTTP sending,
 * cursor grouping, window inset handling, fragment results, curve evaluation, config activation
 * and cancellations. The case 4 branch of apply is the longest path. It builds a gzip-compressed
 * JSON POST, maps send failures to fixed status codes, and turns the reply into a response holding
 * a status, a redirect URL or a delay. Most other overrides read or update fields on target and
 * return at once. No state is kept between calls beyond type and target.
 */
package app.util;

import android.animation.ValueAnimator;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.SpecialEffectsController;
import androidx.fragment.app.h0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics5.AnalyticsListener;
import cancellation.CancelSignal;
import app.cells.CellGroup;
import config.ConfigClient;
import core.ActivationContinuation;
import core.EventStore;
import navbinding.NavHostBinding;
import dialog.ConfirmDialog;
import editable.FieldPresenter;
import encoding.Encoding;
import event.Listeners;
import expandable.ExpandListener;
import widget.input.InputWidgetPresenter;
import loading.LoadingCallback;
import model.ServerResponse;
import app.state2.StateFlowHolder;
import app.contract.kf0.ValueProvider;
import reactive.Functions;
import selection.MetadataConfig;
import text.TextListener;
import transport.HttpBackend;
import values.ConfigValues;
import view.ChildrenSequence;
import view.InsetsListener;
import view.WindowInsetsCompat;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.encoders.EncodingException;

import inv.design.components.appbar.DesignPromoCollapsingAppBarLayout;
import inv.design.components.editable.AmountTextInputField;
import inv.design.view.button.DesignLoadingButton;
import inv.feature.corpactionsmeeting.impl.presentation.voting.VelnoTroVotingFragment;
import inv.feature.ipo.trade.impl.presentation.view.delegate.IpoTradeFragmentDelegate;
import inv.feature.ipo.trade.impl.presentation.view.fragment.IpoTradeFragment;
import inv.feature.nontrade.impl.presentation.delegates.agreement.AgreementPagerFragmentDelegate;
import inv.feature.portfolio.main.composite.impl.presentation.cells.assetSection.AssetGroupHeaderBase;
import inv.feature.portfolio.main.composite.impl.presentation.cells.assetSection.AssetGroupTypesHeaderCell;
import inv.feature.promo.screen.impl.presentation.PromoScreenFragment;
import inv.feature.tradeoperations.impl.presentation.viewmodel.OrderViewModel;
import inv.feature.tutorials.term.presentation.cell.TermHeaderCell;
import inv.network.entity.enums.OrderType;
import inv.network.entity.enums.TransactionType;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.reflect.KProperty;
import kotlin.sequences.SequencesKt;

import lombok.SneakyThrows;

import ru.pellalor.nova.components.editable.DesignExpandableField;
import ru.melrano.investor.R;
import ru.melrano.sberinvestor.NavHostActivity;
import ru.melrano.sberinvestor.market.presentation.trade.BuyViewModel;
import ru.melrano.sberinvestor.market.view.trade.BuyFragment;

/**
 * Moved unchanged out of MultiCallback (app/util/MultiCallback.java): every callback but the
 * carousel's previous page command (scrollToLast), since no built or tab-root file constructs them.
 * Each goes back into MultiCallback when its constructing screen comes in.
 * The year field's masked value (onValueChanged, as text.TextListener) went back in session 22, its
 * cast pointed at YearWidgetPresenter and its value (editable.FieldPresenter exists nowhere).
 *
 * One object backs many callback interfaces. The type code picks the branch, and target must be an
 * instance of the class that branch casts to, or a ClassCastException follows. Methods without a
 * switch ignore type, and an unlisted type falls to each switch's default branch.
 */
public final class MultiCallbackOutlines implements
        Curve,
        CancelSignal.OnCancelListener,
        Functions.Consumer,
        EventStore.Function,
        Listeners.Event,
        SuccessContinuation,
        InsetsListener,
        LoadingCallback,
        h0_2,
        AssetGroupHeaderBase.ExpandableStateListener,
        ExpandListener,
        DesignExpandableField.ExpandableStateListener,
        inv.workflow.engine.impl.router.RouteHandler.Listener,
        ConfirmDialog.Listener,
        ValueProvider,
        TextListener {

    /**
     * Fixed at construction; every switching method selects its branch from this value.
     */
    public final int type;
    /**
     * The object each branch casts and acts on; its class must match the branch that type selects.
     */
    public final Object target;

    public MultiCallbackOutlines(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onExpandedChanged(boolean p0) {
        // Both branches toggle the optional group state and report the change, but in opposite
        // order. Case 18 toggles first, then passes the model type with the new flag. The default
        // reports first, then toggles.
        switch (this.type) {
            case 18: {
                AssetGroupTypesHeaderCell thisCell = (AssetGroupTypesHeaderCell) this.target;

                CellGroup cellState = thisCell.expandState;

                if (cellState != null) {
                    cellState.toggle();
                }

                String type = thisCell.model.type;
                Boolean isExpanded = p0;

                thisCell.toggleListener.invoke(type, isExpanded);

                break;
            }

            default: {
                TermHeaderCell thisCell = (TermHeaderCell) this.target;

                thisCell.onExpandChanged.invoke(p0);

                CellGroup state = thisCell.state;
                if (state != null) {
                    state.toggle();
                }

                break;
            }
        }
    }

    @Override
    public void accept(Object obj) {
        // Sets the presenter's readonly flag from the boxed value passed in; type is ignored.
        InputWidgetPresenter originalCallback = (InputWidgetPresenter) this.target;
        InputWidgetPresenter ref = (InputWidgetPresenter) originalCallback;
        Boolean aBoolean = (Boolean) obj;

        ref.readonly = aBoolean;
    }

    /**
     * Lombok's SneakyThrows lets checked exceptions the body does not catch, such as an
     * IOException while reading the reply, leave apply without being declared.
     */
    @SneakyThrows
    @Override
    public Object apply(Object p0) {
        switch (this.type) {
            // Case 4 sends one request as a POST with a gzip-compressed JSON body. The reply
            // becomes a Response made of a status, a redirect URL and a next-request delay.
            case 4: {
                HttpBackend thisCell = (HttpBackend) this.target;

                HttpBackend.Request request = (HttpBackend.Request) p0;

                thisCell.getClass();
                URLConnection urlConnection = request.url.openConnection();
                com.dynatrace.android.callback.a_2.g(urlConnection);
                HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;
                // The connect timeout is fixed at 30,000 ms, while the read timeout comes from the
                // backend.
                httpURLConnection.setConnectTimeout(30000);
                httpURLConnection.setReadTimeout(thisCell.readTimeout);
                // Output is enabled before the body stream is opened. Redirects are not followed,
                // so the code below can return the Location itself.
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setInstanceFollowRedirects(false);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", new Object[]{"3.1.9"}));
                httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                String str = request.apiKey;
                // The API key header is added only when the request carries a key.
                if (str != null) {
                    httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
                }
                // Only failures while sending the body are mapped to 500 / 400
                try (OutputStream outputStream = com.dynatrace.android.callback.a_2.b(httpURLConnection);
                     OutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
                    // The encoder writes through a gzip stream that the try block closes, which
                    // finishes the compressed body before the response code is read.
                    thisCell.requestEncoder.encode(request.body, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
                } catch (ConnectException | UnknownHostException e) {
                    // Both mapped failures come back with no URL and a zero delay, so the caller
                    // gets a status instead of an exception.
                    return new HttpBackend.Response(500, (URL) null, 0L);
                } catch (EncodingException | IOException e) {
                    return new HttpBackend.Response(400, (URL) null, 0L);
                }
                int responseCode = com.dynatrace.android.callback.a_2.d(httpURLConnection);
                httpURLConnection.getHeaderField("Content-Type");
                httpURLConnection.getHeaderField("Content-Encoding");
                boolean notRedirected = false;
                // Codes 301, 302 and 307 count as redirects; every other code takes the
                // non-redirect path.
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    notRedirected = true;
                }
                if (notRedirected) {
                    // Any non-redirect status other than 200, for example 404 or 503, returns that
                    // code with no body read and a zero delay.
                    if (responseCode != 200) {
                        return new HttpBackend.Response(responseCode, (URL) null, 0L);
                    }
                    HttpBackend.Response response;
                    try (InputStream inputStream = com.dynatrace.android.callback.a_2.a(httpURLConnection);
                         InputStream decodedStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                        // Only nextRequestDelay is kept from the parsed server response.
                        long nextRequestDelay = ServerResponse.parse(new BufferedReader(new InputStreamReader(decodedStream))).nextRequestDelay;
                        response = new HttpBackend.Response(responseCode, (URL) null, nextRequestDelay);
                    }
                    return response;
                } else {
                    // A redirect returns its status, the Location header as the URL, and a zero
                    // delay.
                    String headerField = httpURLConnection.getHeaderField("Location");
                    return new HttpBackend.Response(responseCode, new URL(headerField), 0L);
                }
            }

            // Any other type groups metadata rows by event id into the map held in target,
            // creating each id's set the first time that id appears, and returns null.
            default: {
                Map map = (Map) this.target;

                Cursor cursor = (Cursor) p0;

                Encoding encoding = EventStore.ENCODING;
                // Reading starts from the cursor's current position. For example, rows (5,a,x),
                // (5,b,y) and (7,a,z) give 5 -> {a/x, b/y} and 7 -> {a/z}.
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    // The long id is boxed to a Long for the lookup, so map keys must be Long for
                    // an existing set to be found.
                    Set metadataSet = (Set) map.get(id);
                    if (metadataSet == null) {
                        metadataSet = new HashSet();
                        map.put(id, metadataSet);
                    }
                    metadataSet.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2)));
                }
                return null;
            }
        }
    }

    @Override
    public void startLoadingAnimation() {
        DesignLoadingButton originalCallback = (DesignLoadingButton) this.target;
        DesignLoadingButton ref = (DesignLoadingButton) originalCallback;

        Rect bounds = ref.flareClipBounds;
        // The clip rect's right edge is reset to 0 in place, before the grow animator is touched.
        bounds.right = 0;

        ValueAnimator anim = ref.flareGrowAnimator;
        // With no animator, neither the 600 ms start delay nor the start happens, but the clip
        // rect is still reset.
        if (anim != null) {
            anim.setStartDelay(600L);
        }

        ValueAnimator anim2 = ref.flareGrowAnimator;
        if (anim2 != null) {
            anim2.start();
        }
    }

    @Override
    public Object get() {
        int ci;
        // Case 2 returns the LTE cell id; any other type returns the GSM mobile country code.
        // Either value is returned boxed as an Integer.
        switch (this.type) {
            case 2:
                ci = ((CellIdentityLte) this.target).getCi();
                break;
            default:
                ci = ((CellIdentityGsm) this.target).getMcc();
                break;
        }
        return ci;
    }

    @Override
    public void invoke(Object obj) {
        // Case 6 passes the result's tracks to the listener's Y, and case 7 passes the target's N
        // to G. Any other type only checks that obj is an AnalyticsListener, which throws on null
        // or on another type.
        switch (this.type) {
            case 6: {
                MetadataConfig v1 = (MetadataConfig) this.target;
                com.google.android.exoplayer2.Player.Listener listener = (com.google.android.exoplayer2.Player.Listener) obj;
                int ignored = com.google.android.exoplayer2.k_2.m0;
                listener.Y(v1.result.tracks);
                break;
            }
            case 7: {
                com.google.android.exoplayer2.k_2 v0 = (com.google.android.exoplayer2.k_2) this.target;
                ((com.google.android.exoplayer2.Player.Listener) obj).G(v0.N);
                break;
            }
            default:
                ((AnalyticsListener) obj).getClass();
                break;
        }
    }

    @Override
    public void j(Bundle p0, String p1) {
        // The request key p1 is never read; type alone picks the handler.
        switch (this.type) {
            case 17: {
                AgreementPagerFragmentDelegate outerRef = ((AgreementPagerFragmentDelegate) this.target);
                // A missing key passes null to selectMarketType, since Bundle.getString returns
                // null for an absent key.
                outerRef.getViewModel().selectMarketType(p0.getString("selected_market_type"));

                break;
            }

            case 27: {
                NavHostActivity outerRef = ((NavHostActivity) this.target);
                int stable = NavHostActivity.$stable;

                // The loading container changes only when the result carries the flag. True shows
                // the container, and false hides it with GONE so it takes no space.
                if (p0.containsKey("core_is_loading")) {
                    NavHostBinding binding = outerRef.binding;
                    FrameLayout frameLayout = (FrameLayout) binding.loadingContainer;
                    frameLayout.setVisibility(p0.getBoolean("core_is_loading") ? View.VISIBLE : View.GONE);
                }

                break;
            }

            default: {
                BuyFragment outerRef = ((BuyFragment) this.target);
                KProperty<Object>[] kPropertyArr = BuyFragment.$$delegatedProperties;

                // A null or unrecognised tag leaves the screen unchanged.
                String tag = p0.getString("tag");

                if (tag != null) {
                    switch (tag) {
                        case "no_trade_available": {
                            // Acts only when trading is not available for this offer: it switches
                            // to a limit order and applies it, and for a buy it also clears the
                            // action title.
                            if (outerRef.getViewModel().offerForTrade == BuyViewModel.OfferForTrade.NOT_AVAILABLE) {
                                outerRef.getViewModel().orderType = OrderType.LIMIT;
                                outerRef.applyOrderType(true);

                                if (outerRef.getViewModel().transactionType == TransactionType.BUY) {
                                    outerRef.getBinding().actionField.setActionTitle("");
                                }
                            }
                            break;
                        }
                        case "no_positions_loaded": {
                            // Reloads positions for the security, board and account of the current
                            // screen.
                            outerRef.getViewModel().reloadPositions(outerRef.getScreen().securityId, outerRef.getScreen().boardId, outerRef.getScreen().accountId);
                            break;
                        }
                    }
                }

                break;
            }
        }
    }

    @Override
    public WindowInsetsCompat applyWindowInsets(View v0, WindowInsetsCompat insets) {
        // Case 13 returns whatever the layout's static helper returns. Cases 15 and 16 return the
        // insets unchanged, and the default consumes them.
        switch (this.type) {
            case 13: {
                DesignPromoCollapsingAppBarLayout promoCollapsingAppBarLayout = (DesignPromoCollapsingAppBarLayout) this.target;
                DesignPromoCollapsingAppBarLayout ref = (DesignPromoCollapsingAppBarLayout) promoCollapsingAppBarLayout;

                return DesignPromoCollapsingAppBarLayout.applyInsets(ref, insets);
            }

            case 15: {
                VelnoTroVotingFragment outerRef = ((VelnoTroVotingFragment) this.target);
                KProperty<Object>[] kPropertyArr = VelnoTroVotingFragment.$$delegatedProperties;

                // The bottom inset becomes the content's bottom padding, and the top inset becomes
                // the app bar's top padding.
                int bottomPadding = insets.getInsets(8).bottom;
                int topPadding = insets.getInsets(1).top;

                View appBar = outerRef.getBinding().appBar;
                appBar.setPadding(appBar.getPaddingLeft(), topPadding, appBar.getPaddingRight(), appBar.getPaddingBottom());

                ViewGroup.MarginLayoutParams mcLayout = ((ViewGroup.MarginLayoutParams) outerRef.getBinding().content.getLayoutParams());

                TypedValue typedValueAttr = new TypedValue();

                // The action bar height is resolved from the theme with references followed, then
                // converted from its complex dimension to pixels.
                outerRef.requireContext().getTheme().resolveAttribute(R.attr.actionBarSize, typedValueAttr, true);

                int actionBarSize = typedValueAttr.data;

                int resultAttr = TypedValue.complexToDimensionPixelSize(
                        actionBarSize, outerRef.getResources().getDisplayMetrics()
                );

                // Places the content below the app bar. For example, 56dp at density 2.625 gives
                // 147 px, and adding a 63 px top inset makes a 210 px top margin.
                resultAttr += topPadding;

                mcLayout.setMargins(
                        mcLayout.leftMargin,
                        resultAttr,
                        mcLayout.rightMargin,
                        mcLayout.bottomMargin
                );

                View mc = outerRef.getBinding().content;
                mc.setPadding(mc.getPaddingLeft(), mc.getPaddingTop(), mc.getPaddingRight(), bottomPadding);
                break;
            }

            case 16: {
                IpoTradeFragment outerRef = ((IpoTradeFragment) this.target);
                KProperty<Object>[] kPropertyArr = IpoTradeFragment.$$delegatedProperties;
                int bottomInset = insets.getInsets(8).bottom;
                int bottom = v0.getBottom();
                // Subtract the space below the last amount field, skipping the last child
                for (int index = outerRef.getBinding().list.getChildCount() - 2; -1 < index; index--) {
                    View childAt = outerRef.getBinding().list.getChildAt(index);
                    if (childAt instanceof AmountTextInputField) {
                        Rect rect = new Rect();
                        childAt.getGlobalVisibleRect(rect);
                        // Example: an inset of 800, a v0 bottom of 2000 and an amount field ending
                        // at 1400 leave 800 - 600 = 200. With no amount field, the inset stays
                        // whole.
                        bottomInset -= bottom - rect.bottom;
                        break;
                    }
                }
                outerRef.getBinding().list.q0(0, bottomInset, false);
                View mainListView = outerRef.getBinding().list;
                // The list padding and the snackbar padding are reset to 0 here, so a call that
                // adds no extra space leaves both at 0.
                mainListView.setPadding(mainListView.getPaddingLeft(), mainListView.getPaddingTop(), mainListView.getPaddingRight(), 0);
                IpoTradeFragmentDelegate delegate = outerRef.delegate;
                delegate.setSnackbarBottomPadding(0);
                if (bottomInset > 0) {
                    outerRef.getBinding().appBar.f(false, true);
                }
                // With no children, the list keeps its zero bottom padding.
                if (outerRef.getBinding().list.getChildCount() > 0) {
                    RecyclerView list = outerRef.getBinding().list;
                    View lastView = SequencesKt.last(new ChildrenSequence(list));
                    // When the last child is the continue button, extra space = remaining inset
                    // minus the button's bottom offset from v0's bottom. For example, 200 - (1900
                    // - 2000) = 300, applied to both the list and the snackbar only if positive.
                    if (lastView.getId() == R.id.ipo_trade_continue_button) {
                        Rect rect = new Rect();
                        lastView.getGlobalVisibleRect(rect);
                        int i = rect.bottom;
                        int extraPadding = bottomInset - (i - bottom);
                        if (extraPadding > 0) {
                            View mainListView2 = outerRef.getBinding().list;
                            mainListView2.setPadding(mainListView2.getPaddingLeft(), mainListView2.getPaddingTop(), mainListView2.getPaddingRight(), extraPadding);
                            delegate.setSnackbarBottomPadding(extraPadding);
                        }
                    } else {
                        // Any other last child gets the medium design margin as bottom padding for
                        // both the list and the snackbar.
                        int margin = (int) v0.getContext().getResources().getDimension(R.dimen.ds_margin_medium);
                        View mainListView3 = outerRef.getBinding().list;
                        mainListView3.setPadding(mainListView3.getPaddingLeft(), mainListView3.getPaddingTop(), mainListView3.getPaddingRight(), margin);
                        delegate.setSnackbarBottomPadding(margin);
                    }
                }
                return insets;
            }

            default: {
                PromoScreenFragment outerRef = ((PromoScreenFragment) this.target);

                // Publishes the top inset to mutableCount and the bottom inset to mutablePage,
                // then returns CONSUMED so the insets go no further.
                StateFlowHolder stateFlowHolder = outerRef.state;
                int topPadding = insets.getInsets(1).top;
                int bottomPadding = insets.getInsets(2).bottom;

                stateFlowHolder.mutableCount.setValue(topPadding);
                stateFlowHolder.mutablePage.setValue(bottomPadding);

                return WindowInsetsCompat.CONSUMED;
            }
        }

        // Reached only after case 15, which returns the insets it was given.
        return insets;
    }

    @Override
    public double applyCurve(double d) {
        // The two branches switch at e * d. For example, with a 2, b 1, c 0, d 1, e 0.5, f 0 and g
        // 0, input 0.81 gives sqrt(0.81) = 0.9, and input 0.25 gives (0.25 - 0) / 1 = 0.25.
        ParametricCurve thisCurve = (ParametricCurve) this.target;

        if (d >= thisCurve.e * thisCurve.d) {
            return (Math.pow(d - thisCurve.f, 1.0 / thisCurve.a) - thisCurve.c) / thisCurve.b;
        } else {
            return (d - thisCurve.g) / thisCurve.d;
        }
    }

    @Override
    public void onCancel() {
        // Case 1 calls the operation's a(); any other type cancels the order view model.
        switch (this.type) {
            case 1: {
                SpecialEffectsController.Operation operation = (SpecialEffectsController.Operation) this.target;

                operation.a();

                break;
            }

            default: {
                OrderViewModel outerRef = ((OrderViewModel) this.target);

                outerRef.cancel();

                break;
            }
        }
    }

    @Override
    public Task then(Object p0) {
        switch (this.type) {
            case 10: {
                ConfigClient client = (ConfigClient) this.target;

                Void arg = (Void) p0;

                // Case 10 starts loading the fetched and the active config values before either
                // result is needed.
                Task<ConfigValues> staticDataFuture = client.fetchedStore.load();
                Task<ConfigValues> persistentDataFuture = client.activeStore.load();

                // whenAllComplete finishes even when a load fails. ActivationContinuation then
                // runs on the client's executor and receives both tasks in whatever state they
                // ended.
                return Tasks.whenAllComplete(staticDataFuture, persistentDataFuture)
                        .continueWithTask(client.executor, new ActivationContinuation(client, staticDataFuture, persistentDataFuture));
            }

            default: {
                // Any other type returns an already completed task holding target; the incoming
                // merged config is cast but not used.
                com.google.firebase.remoteconfig.internal.b_2.a_2 thisCell = (com.google.firebase.remoteconfig.internal.b_2.a_2) this.target;

                ConfigValues mergedConfig = (ConfigValues) p0;

                int[] nativeDataTypeMapping = com.google.firebase.remoteconfig.internal.b_2.k;

                return Tasks.forResult(thisCell);
            }
        }
    }

}
