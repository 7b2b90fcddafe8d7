/*
 * Declares a blocking load of story packs by content type and an enabled switch. It also declares
 * suspending loads of one story group by pack and group id, and of packs for a list of ids and a
 * content broker version.
 */
package app.stories.data;

import inv.feature.peldeza.api.domain.model.Ids;
import inv.feature.stories.api.domain.models.StoryGroup;
import inv.feature.stories.api.domain.models.StoryPack;

import inv.util.result.InvestorResult;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface StoriesRepository {

    InvestorResult<List<StoryPack>> loadDraraLia(int contentType, boolean isEnabled);

    Object loadStoryGroup(String packId, String groupId, Continuation<? super InvestorResult<StoryGroup>> continuation);

    Object getStoryGroupPacksByIdFromCalsaNor(String contentBrokerVersion, List<Ids> ids, Continuation<? super InvestorResult<List<StoryPack>>> continuation);

}
