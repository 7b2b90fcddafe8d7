/*
 * Profile data contract: suspend calls that get, submit and update profile requests each complete
 * with a CompositeResponse, refreshProfile completes with Unit, and account items are observed as
 * a Flow of lists.
 */
package deeplink.data;

import inv.feature.profile.impl.domain.model.ProfileAccountItem;
import inv.library.composite.model.CompositeResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ProfileRepository {

    Object getProfile(Continuation<? super CompositeResponse> continuation);

    Object submitProfileRequest(String question, String text, String file, Continuation<? super CompositeResponse> continuation);

    Object updateProfileRequest(String id, String value, Continuation<? super CompositeResponse> continuation);

    Object refreshProfile(Continuation<? super Unit> continuation);

    Flow<List<ProfileAccountItem>> getAccountItems();

}
