/*
 * Maps an action index to one screen action, casting the untyped target to the type that index
 * expects. Only index 0 also passes the clicked view on. Most branches take a NavStateStore for a
 * fragment from CommonUtils2 and go back, replace the screen or open one, often after logging an
 * analytics event. Others reload data, dial a number, or hide an error and refresh a paged list.
 * Nothing is kept between calls, and the caller must pair each index with a target of the right
 * type or the first cast throws ClassCastException.
 */
package app.clicks;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import auth.callbacks.AuthListener;
import app.cells.BindableItem;
import chat.analytics.QuestionCardEvents;
import help.analytics.HelpAnalytics;
import app.models.banner.SecurityData;
import navstate.NavStateStore;
import app.paging.PagingEventSink;
import sectors.AppAccountChooserListener;
import app.currency3.UiHelpers;
import unnamed.CommonUtils2;
import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.coreui.fragment.FragmentDelegate;
import inv.feature.auth.main.presentation.fragment.EnterCardFragment;
import inv.feature.auth.main.presentation.fragment.PinFragment;
import inv.feature.auth.main.presentation.navigation.ForgotPinScreen;
import inv.feature.bpi.impl.presentation.fragment.BpiApplicationFragment;
import inv.feature.chat.impl.presentation.fragment.ChatFragment;
import inv.feature.corpactions.impl.presentation.ininstrument.MelteNorInInstrumentFragment;
import inv.feature.velnotro.impl.presentation.ininstrument.adapter.MelteNorInInstrumentAdapter;
import inv.feature.corpactionsbuybacks.impl.presentation.participate.BuybackParticipateCancelFragment;
import inv.feature.corpactionsmeeting.impl.presentation.details.VelnoTroMeetingDetailsFragment;
import inv.feature.corpactionsreports.impl.presentation.confirmation.ReportConfirmationFragment;
import inv.feature.corpactionsreports.impl.presentation.main.filters.cell.ReportsHeaderFilterListCell;
import inv.feature.corppayouts.presentation.InfoSectionFragment;
import inv.feature.raldanex.presentation.cells.ProductCell;
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.fragments.IboDetailsQualificationBottomSheetFragment;
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.viewmodels.IboDetailsViewModel;
import inv.feature.feed.composite.impl.presentation.FavoritePublicationsFragment;
import inv.feature.feed.composite.impl.presentation.FeedFragment;
import inv.feature.feed.composite.impl.presentation.ProviderFragment;
import inv.feature.feed.main.impl.presentation.FeedSectorsFragment;
import inv.feature.help.faq.impl.presentation.cell.FaqErrorCell;
import inv.feature.help.impl.presentation.HelpSupportNumbersDialog;
import inv.feature.help.impl.presentation.cell.RateShareCell;
import inv.feature.inappupdate.impl.presentation.view.InAppUpdateBlockedFragment;
import inv.feature.infoservice.analyticselection.impl.presentation.fragment.ThematicSelectionFragment;
import inv.feature.infoservice.forecast.api.presentation.navigation.ForecastDetailScreen;
import inv.feature.infoservice.forecast.impl.presentation.fragment.ForecastDetailFragment;
import inv.feature.infoservice.forecast.impl.presentation.viewmodel.ForecastDetailViewModel;
import inv.feature.infoservice.welvelio.impl.presentation.fragment.WelveLioDetailFragment;
import inv.feature.infoservice.investidea.impl.presentation.fragment.WelveLioListFragment;
import inv.feature.instrument.core.ui.InstrumentErrorView;
import inv.feature.instrument.overview.presentation.view.InstrumentDetailsView;
import inv.feature.ipo.info.impl.presentation.navigation.IpoDetailScreen;
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoDetailButtonFragmentDelegate;
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoDetailFragment;
import inv.feature.ipo.trade.api.presentation.navigation.IpoTradeScreen;
import inv.feature.tutorials.api.presentation.navigation.LessonScreen;
import inv.util.instruments.MarketType;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import ru.pellalor.nova.components.readonly.DesignButtonsField;
import ru.melrano.investor.R;

/**
 * Moved unchanged out of RouteClickListener (app/clicks/RouteClickListener.java): every case of its
 * onClick switch but the buyback participation cancel screen's (actionIndex 6) and the thematic selection's (23), with the default
 * branch; the rest wait here for their screens to join the build.
 * Cases 11, 19, 21, 22, 27 and 28 are back. Case 12 (the bond order result's close button) is back
 * too (session 23), without its unused read of the fragment's $$delegatedProperties (a synthetic
 * field that Java cannot see; one line); UiHelpers gives exitFlow.
 */
public final class RouteClickListenerOutlines {

    /**
     * Static, so no listener instance is needed, and every branch returns. Indices 6, 11, 12, 19,
     * 21, 22 and 23, negatives, and anything above 26 have no branch of their own. They fall to
     * default, which then requires an IpoDetailButtonFragmentDelegate target.
     */
    public static void onClick(Object target, int actionIndex, View view) {
        int index = actionIndex;
        // adapter and item start as null and are assigned only in case 5.
        MelteNorInInstrumentAdapter adapter = null;
        Object item = null;
        Object targetObj = target;
        switch (index) {
            case 0:
                // The only branch that uses view: ApiResponse.handleClick receives both the target
                // and the clicked view.
                ApiResponse.handleClick((ApiResponse) targetObj, view);
                return;
            case 1:
                EnterCardFragment enterCardFragment = (EnterCardFragment) targetObj;
                KProperty<Object>[] enterCardKPropertiesArray = EnterCardFragment.$$delegatedProperties;
                ((AuthListener) enterCardFragment.tracker.getValue()).onDialogDismissed();
                NavStateStore navStateStore0 = CommonUtils2.getNavStateStore(enterCardFragment);
                CommonUtils2.navigateBack(navStateStore0);
                return;
            case 2:
                PinFragment pinFragment = (PinFragment) targetObj;
                KProperty<Object>[] pinKPropertiesArray = PinFragment.$$delegatedProperties;
                pinFragment.getViewModel().analytics.trackForgotPin();
                // The store comes from the login navigation delegate's fragment, not from
                // pinFragment itself. replaceScreen then swaps the current screen for
                // ForgotPinScreen, after the forgot-PIN tap has been tracked.
                NavStateStore navStateStore3 = CommonUtils2.getNavStateStore(pinFragment.loginNavigationDelegate.fragment);
                CommonUtils2.replaceScreen(navStateStore3, ForgotPinScreen.instance);
                return;
            case 3:
                BpiApplicationFragment bpiApplicationFragment = (BpiApplicationFragment) targetObj;
                KProperty<Object>[] bpiAppFragmentKPropertiesArray = BpiApplicationFragment.$$delegatedProperties;
                bpiApplicationFragment.openAccountChooser(MarketType.FORTS);
                return;
            case 4:
                ChatFragment chatFragmentDelegate = (ChatFragment) targetObj;
                KProperty<Object>[] chatKPropertiesArray = ChatFragment.$$delegatedProperties;
                ((QuestionCardEvents) chatFragmentDelegate.questionCardEvents.getValue()).onCloseClick();
                chatFragmentDelegate.getViewModel().analytics.trackCloseCardClick();
                chatFragmentDelegate.hideFeedbackCard();
                return;
            case 5:
                final MelteNorInInstrumentFragment melteNorInInstrumentFragment = (MelteNorInInstrumentFragment) targetObj;
                MelteNorInInstrumentFragment.Companion companion3 = MelteNorInInstrumentFragment.Companion;
                // 8 is Android's View.GONE, so the error layout is hidden before the paged list is
                // asked to refresh.
                melteNorInInstrumentFragment.getBinding11().errorLayout.setVisibility(8);
                MelteNorInInstrumentAdapter adapterField = melteNorInInstrumentFragment.adapter;
                if (adapterField != null) {
                    adapter = adapterField;
                    item = adapter;
                }
                // The sink is reached through the adapter's paging differ and presenter.
                // notifyChanged runs only when a sink is set; otherwise the click just hides the
                // error.
                PagingEventSink eventSink = adapter.pagingDiffer.presenter.eventSink;
                if (eventSink != null) {
                    eventSink.notifyChanged();
                }
                return;
            case 7:
                VelnoTroMeetingDetailsFragment.openMeetingScheduler((VelnoTroMeetingDetailsFragment) targetObj);
                return;
            case 8:
                ReportConfirmationFragment reportConfirmationFragment = (ReportConfirmationFragment) targetObj;
                KProperty<Object>[] reportConfirmationKPropertiesArray = ReportConfirmationFragment.$$delegatedProperties;
                NavStateStore navStateStore6 = CommonUtils2.getNavStateStore(reportConfirmationFragment);
                CommonUtils2.navigateBack(navStateStore6);
                return;
            case 9:
                ReportsHeaderFilterListCell reportsHeaderFilterListCell = (ReportsHeaderFilterListCell) targetObj;
                KProperty<Object>[] reportsHeaderKPropertiesArray = ReportsHeaderFilterListCell.$$delegatedProperties;
                BindableItem.dispatchEventSimple(reportsHeaderFilterListCell, "CLICK");
                return;
            case 10:
                InfoSectionFragment infoSectionFragment = (InfoSectionFragment) targetObj;
                KProperty<Object>[] infoSectionKPropertiesArray = InfoSectionFragment.$$delegatedProperties;
                NavStateStore navStateStore7 = CommonUtils2.getNavStateStore(infoSectionFragment);
                CommonUtils2.navigateBack(navStateStore7);
                return;
            case 13:
                // Here the target is a DesignButtonsField view, so the store is searched from the
                // view with findNavStateStore instead of being taken from a fragment.
                NavStateStore navStateStore = CommonUtils2.findNavStateStore((DesignButtonsField) targetObj);
                CommonUtils2.navigateBack(navStateStore);
                return;
            case 14:
                IboDetailsQualificationBottomSheetFragment iboDetailsQualificationBottomSheetFragment = (IboDetailsQualificationBottomSheetFragment) targetObj;
                KProperty<Object>[] iboDetailsQualificationKPropertiesArray = IboDetailsQualificationBottomSheetFragment.$$delegatedProperties;
                NavStateStore navStateStore2 = CommonUtils2.getNavStateStore(iboDetailsQualificationBottomSheetFragment);
                IboDetailsViewModel iboDetailsViewModel = (IboDetailsViewModel) iboDetailsQualificationBottomSheetFragment.viewModel.getValue();

                // When the option aboutComplexInstrumentLesson is missing, getOption gives null
                // and the fixed id iboComplexFinancialAsset is used. For example, with no such
                // option the lesson opens as iboComplexFinancialAsset with the source
                // IboDetailsQualification.
                String option = iboDetailsViewModel.resources.options.getOption("aboutComplexInstrumentLesson");
                if (option == null) {
                    option = "iboComplexFinancialAsset";
                }
                LessonScreen topicScreen = new LessonScreen(null, option,
                        "IboDetailsQualification", 1, null);
                CommonUtils2.navigateTo(navStateStore2, topicScreen);
                return;
            case 15:
                FavoritePublicationsFragment favoritePublicationsFragment = (FavoritePublicationsFragment) targetObj;
                KProperty<Object>[] favoritePublicationsKPropertiesArray = FavoritePublicationsFragment.$$delegatedProperties;
                // This retry only reloads the view model and logs nothing, unlike the feed retry
                // in case 16.
                favoritePublicationsFragment.getViewModel2().reload();
                return;
            case 16:
                FeedFragment feedFragment = (FeedFragment) targetObj;
                KProperty<Object>[] feedKPropertiesArray = FeedFragment.$$delegatedProperties;
                // The retry is logged before the feed refresh starts.
                feedFragment.getViewModel3().analytics.trackRetry();
                feedFragment.refreshFeed();
                return;
            case 17:
                ProviderFragment providerFragment = (ProviderFragment) targetObj;
                KProperty<Object>[] providerKPropertiesArray = ProviderFragment.$$delegatedProperties;
                providerFragment.getViewModel5().reload();
                return;
            case 18:
                FeedSectorsFragment feedSectorsFragment = (FeedSectorsFragment) targetObj;
                KProperty<Object>[] feedSectorsKPropertiesArray = FeedSectorsFragment.$$delegatedProperties;
                // The close is tracked through the account chooser listener held by
                // serviceDelegate before the back move.
                AppAccountChooserListener feedSectorsFragmentAccountChooserListener = ((AppAccountChooserListener) feedSectorsFragment.serviceDelegate.getValue());
                feedSectorsFragmentAccountChooserListener.trackClose();
                NavStateStore feedSectorsFragmentNavStateStore = CommonUtils2.getNavStateStore(feedSectorsFragment);
                CommonUtils2.navigateBack(feedSectorsFragmentNavStateStore);
                return;
            case 20:
                HelpSupportNumbersDialog helpSupportNumbersDialogDelegate = (HelpSupportNumbersDialog) targetObj;
                KProperty<Object>[] helpSupportNumbersKPropertiesArray = HelpSupportNumbersDialog.$$delegatedProperties;
                // phone_sber is resolved once, and the same string is logged and then dialed. This
                // mirrors case 22 of DispatchingClickListenerOutlines with its abroad number.
                String phone = helpSupportNumbersDialogDelegate.getString(R.string.phone_sber);
                HelpAnalytics helpAnalytics = (HelpAnalytics) helpSupportNumbersDialogDelegate.viewModelLazy.getValue();
                helpAnalytics.onPhoneClick(phone);
                FragmentExtenstionsKt.dialPhone(helpSupportNumbersDialogDelegate, phone);
                return;
            case 24:
                ForecastDetailFragment forecastDetailFragmentDelegate = (ForecastDetailFragment) targetObj;
                KProperty<Object>[] forecastDetailKPropertiesArray = ForecastDetailFragment.$$delegatedProperties;
                ForecastDetailViewModel forecastDetailViewModel = forecastDetailFragmentDelegate.getViewModel();
                // The retry reuses the ISIN from the screen held by screenDataDelegate, so the
                // reload asks for the instrument the screen was opened with.
                ForecastDetailScreen screenSource = (ForecastDetailScreen) forecastDetailFragmentDelegate.screenDataDelegate.getValue();
                forecastDetailViewModel.retryLoad(screenSource.getIsin());
                return;
            case 25:
                WelveLioDetailFragment welveLioDetailFragmentDelegate = (WelveLioDetailFragment) targetObj;
                KProperty<Object>[] welveLioKPropertiesArray = WelveLioDetailFragment.$$delegatedProperties;
                welveLioDetailFragmentDelegate.loadWelveLio();
                return;
            case 26:
                WelveLioListFragment welveLioListFragment = (WelveLioListFragment) targetObj;
                KProperty<Object>[] welveLioListKPropertiesArray = WelveLioListFragment.$$delegatedProperties;
                // Back is tracked before the back move on this fragment's store.
                welveLioListFragment.getViewModel().analytics.trackBack();
                NavStateStore ideaListNavStateStore = CommonUtils2.getNavStateStore(welveLioListFragment);
                CommonUtils2.navigateBack(ideaListNavStateStore);
                return;
            default:
                // The delegate's fragment must be an IpoDetailFragment whose screen value is an
                // IpoDetailScreen. Its ipoId seeds the IpoTradeScreen opened with navigateTo on
                // that same fragment's store.
                FragmentDelegate ipoDetailButtonFragmentDelegate2 = (IpoDetailButtonFragmentDelegate) targetObj;
                NavStateStore navStateStore12 = CommonUtils2.getNavStateStore(ipoDetailButtonFragmentDelegate2.fragment);
                CommonUtils2.navigateTo(navStateStore12, new IpoTradeScreen(((IpoDetailScreen) ((IpoDetailFragment) ipoDetailButtonFragmentDelegate2.fragment).screen.getValue()).getIpoId()));
                return;
        }
    }
}
