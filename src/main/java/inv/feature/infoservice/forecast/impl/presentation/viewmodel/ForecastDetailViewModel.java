package inv.feature.infoservice.forecast.impl.presentation.viewmodel;

import androidx.lifecycle.MutableLiveData;

import analysts.AnalystsAnalytics;

import com.squareup.moshi.JsonDataException;

import forecast.TargetPricesForecast;

import inv.feature.infoservice.common.presentation.viewmodel.ErrorHandlingViewModel;
import inv.feature.infoservice.core.domain.model.exceptions.InfoServiceParserException;
import inv.netcore.domain.interactor.ConnectionInteractor;

import kotlin.jvm.internal.Reflection;

import repository.ForecastRepository;
import app.retry.ErrorCodeSet;
import app.retry.ResourceManager;
import androidx.lifecycle.ViewModelKt;
import app.state.Resource;

public final class ForecastDetailViewModel extends ErrorHandlingViewModel {
    public String lastSymbol;
    public final MutableLiveData<Resource<TargetPricesForecast>> liveState;
    public final AnalystsAnalytics analytics;
    public final ResourceManager mapper;
    public final ForecastRepository repository;
    public final MutableLiveData<Resource<TargetPricesForecast>> stateLiveData;

    public ForecastDetailViewModel(ForecastRepository forecastRepository, ResourceManager resourceManager, AnalystsAnalytics analystsAnalytics, ConnectionInteractor connectionInteractor) {
        super(connectionInteractor);
        this.repository = forecastRepository;
        this.mapper = resourceManager;
        this.analytics = analystsAnalytics;
        // One LiveData instance is exposed under both fields, so both always show the same state.
        MutableLiveData<Resource<TargetPricesForecast>> liveData = new MutableLiveData<>();
        this.stateLiveData = liveData;
        this.liveState = liveData;
        // Status 503 and the parser and JSON-data exception types are added to loadingState.
        ErrorCodeSet errorCodeSet = this.loadingState;
        errorCodeSet.addStatusCodes(503);
        errorCodeSet.addExceptionTypes(Reflection.getOrCreateKotlinClass(InfoServiceParserException.class), Reflection.getOrCreateKotlinClass(JsonDataException.class));
        // requestCount is emptied and then holds only the code -1.
        ErrorCodeSet errorCodeSet2 = this.requestCount;
        errorCodeSet2.clear();
        errorCodeSet2.codes.add(-1);
    }

    public final void load(String tag) {
        MutableLiveData<Resource<TargetPricesForecast>> liveData = this.stateLiveData;
        Resource resource = liveData.d();
        // Reload only from an empty or failed state.
        if (resource != null) {
            Object status = resource.status;
            if (!(status instanceof Resource.Error) && !(status instanceof Resource.Empty)) {
                return;
            }
        }
        // The listener is replaced on every load and keeps this call's tag.
        this.errorListener = new ForecastDetailViewModel$load$1(this, tag);
        launchWithErrorHandling(ViewModelKt.getViewModelScope(this), liveData, new ForecastDetailViewModel$load$2(this, tag, null));
    }
}
