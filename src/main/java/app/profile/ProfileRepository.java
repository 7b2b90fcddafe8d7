package app.profile;

import inv.feature.profile.impl.domain.model.ProfileAccountItem;
import inv.library.composite.model.CompositeResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * The interface which allows to interact with Investor profile.
 */
public interface ProfileRepository {
    /**
     * @return accounts
     */
    Flow<List<ProfileAccountItem>> observeAccounts();

    /**
     * Fetch Composite
     *
     * @param continuation
     * @return - [CompositeResponse] model
     */
    Object fetchComposite(Continuation<? super CompositeResponse> continuation);

    /**
     * This suspending update takes three string values and answers with a CompositeResponse, like
     * fetchComposite.
     */
    Object updateProfile(String firstValue, String secondValue, String thirdValue, Continuation<? super CompositeResponse> continuation);

    /**
     * Removes an account by its id.
     *
     * @param accountId id of the account to remove
     * @param continuation
     */
    Object removeAccount(String accountId, Continuation<? super Unit> continuation);

    /**
     * Unlike the other methods, this one takes no continuation, so it is not a suspend function
     * and cannot suspend.
     */
    String clearCache();

    /**
     * Updates investor password
     *
     * @param oldPassword  Old password
     * @param newPassword  New password
     * @param continuation
     * @return - [CompositeResponse] model
     */
    Object changePassword(String oldPassword, String newPassword, Continuation<? super CompositeResponse> continuation);
}
