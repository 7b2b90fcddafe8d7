/*
 * ViewModel that holds the agreements interactor and account flags and exposes two LiveData
 * streams: picker items and a picker title. Each stream is one MutableLiveData object kept under
 * two fields. The typed mutable field is for writing and the raw field is for observers, so a
 * value set through either is seen through the other.
 */
package feature.agreements.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.briritia.flags.AccountFlags;

import chart.data2.MarketPickerTitleVO;
import chart.data2.MarketPickerVO;

import feature.agreements.domain.AgreementsInteractor;

import java.util.List;

public final class AgreementsViewModel extends ViewModel {
    public final AgreementsInteractor interactor;
    public final AccountFlags accountFlags;
    public final MutableLiveData<List<MarketPickerVO>> mutableItems;
    public final MutableLiveData items;
    public final MutableLiveData<MarketPickerTitleVO> mutableTitle;
    public final MutableLiveData title;

    public AgreementsViewModel(AgreementsInteractor agreementsInteractor, AccountFlags accountFlags) {
        this.interactor = agreementsInteractor;
        this.accountFlags = accountFlags;
        // A new MutableLiveData holds no value, so observers of items and title get nothing until
        // the first value is set.
        MutableLiveData<List<MarketPickerVO>> itemsLiveData = new MutableLiveData<>();
        this.mutableItems = itemsLiveData;
        this.items = itemsLiveData;
        MutableLiveData<MarketPickerTitleVO> titleLiveData = new MutableLiveData<>();
        this.mutableTitle = titleLiveData;
        this.title = titleLiveData;
    }
}
