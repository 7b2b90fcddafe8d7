/*
 * Source of story groups, each wrapped in InvestorResult; getStoryGroup takes a force flag.
 */
package app.story.repository;

import inv.feature.stories.api.domain.models.StoryGroup;

import inv.util.result.InvestorResult;

import java.util.List;

public interface StoryRepository {
   InvestorResult<List<StoryGroup>> getStoryGroups();

   InvestorResult<StoryGroup> getStoryGroup(boolean force);
}
