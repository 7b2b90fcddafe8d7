/*
 * Loads the target-price forecast into LiveData through the error-handling base class. The
 * constructor first adjusts two error sets from the base class: it adds 503 and two parse
 * exception types to one, and resets the other to hold only -1. load returns early unless the
 * stored state is absent, has a null value or holds a Resource.Failure. Otherwise it installs an
 * error mapper for the tag and launches the load block in the view model scope.
 */
package inv.feature.infoservice.forecast.impl.presentation.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.forecast.AnalystsAnalytics;

import com.squareup.moshi.JsonDataException;

import forecast.TargetPricesForecast;

import inv.feature.infoservice.common.presentation.viewmodel.ErrorHandlingViewModel;
import inv.feature.infoservice.core.domain.model.exceptions.InfoServiceParserException;
import inv.netcore.domain.interactor.ConnectionInteractor;

import kotlin.jvm.internal.Reflection;

import repository.ForecastRepository;
import app.retry.ErrorCodeSet;
import app.info.toggle.InfoFeatureToggles;
import androidx.lifecycle.ViewModelKt;
import app.state.Resource;
import app.retry.ResourceManager;
import scopes.ViewModelScopes;

public final class ForecastDetailViewModel extends ErrorHandlingViewModel {
    public String lastSymbol;
    public final MutableLiveData<Resource<TargetPricesForecast>> liveState;
    public final AnalystsAnalytics analytics;
    public final InfoFeatureToggles mapper;
    public final ForecastRepository repository;
    public final MutableLiveData<Resource<TargetPricesForecast>> stateLiveData;

    public ForecastDetailViewModel(ForecastRepository forecastRepository, InfoFeatureToggles resourceManager, AnalystsAnalytics analystsAnalytics, ConnectionInteractor connectionInteractor) {
        super(connectionInteractor);
        this.repository = forecastRepository;
        this.mapper = resourceManager;
        this.analytics = analystsAnalytics;
        MutableLiveData<Resource<TargetPricesForecast>> liveData = new MutableLiveData<>();
        this.stateLiveData = liveData;
        // Both fields point to the same MutableLiveData, so a write seen through one is seen
        // through the other.
        this.liveState = liveData;
        ErrorCodeSet errorCodeSet = getLoadingState();
        errorCodeSet.addStatusCodes(503);
        // Parse failures from the info service parser and from Moshi are added to the same set as
        // the 503 status.
        errorCodeSet.addExceptionTypes(Reflection.getOrCreateKotlinClass(InfoServiceParserException.class), Reflection.getOrCreateKotlinClass(JsonDataException.class));
        ErrorCodeSet errorCodeSet2 = getRequestCount();
        // Clearing first leaves -1 as the only entry in this set.
        errorCodeSet2.clear();
        errorCodeSet2.add(-1);
    }

    public final void load(String tag) {
        MutableLiveData<Resource<TargetPricesForecast>> liveData = this.stateLiveData;
        Resource resource = liveData.getValue();
        // Reload only from an empty or failed state.
        if (resource != null) {
            Object status = resource.getValue();
            // A stored value other than a failure, such as data already loaded, stops a second
            // request.
            if (!(status instanceof Resource.Failure) && status != null) {
                return;
            }
        }
        // The mapper is replaced on every call that gets this far, so errors are mapped with the
        // latest tag.
        setErrorListener(new LoadErrorMapper(this, tag));
        // The same LiveData checked above receives the outcome, so its next value decides whether
        // a later load call runs.
        launchWithErrorHandling(ViewModelKt.getViewModelScope(this), liveData, LoadTargetPricesKt.loadTargetPricesBlock(this, tag));
    }
}
