/*
 * ViewModel holding one MutableLiveData of GetGiftStocksVO, created without an initial value.
 */
package promotion.gift;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import inv.feature.promotions.impl.presentation.model.GetGiftStocksVO;

public final class PromotionStateViewModel extends ViewModel {
    public final MutableLiveData<GetGiftStocksVO> liveData = new MutableLiveData<>();
}
