/*
 * Holds LiveData of ReferralProgressVO load results and a single-shot event stream. messagesLive
 * is the very same object as messagesState, so a value set on either is seen through both.
 */
package app.viewmodel3;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import inv.core.android.livedata.SingleLiveEvent;

import app.result2.LoadResult;
import referral.model.ReferralProgressVO;

public final class MessagesViewModel extends ViewModel {
    public final MutableLiveData<LoadResult<ReferralProgressVO>> messagesState = new MutableLiveData<LoadResult<ReferralProgressVO>>();

    public final MutableLiveData<LoadResult<ReferralProgressVO>> messagesLive = messagesState;

    public final SingleLiveEvent events = new SingleLiveEvent<>();
}
