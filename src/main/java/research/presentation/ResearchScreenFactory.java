/*
 * Declares how the research daily and comment screens are built from an initial view state and
 * preview data. It also provides a static helper that nulls out arguments according to a bit mask.
 */
package research.presentation;

import inv.feature.infoservice.research.api.model.presentation.ResearchCommentViewState;
import inv.feature.infoservice.research.api.model.presentation.ResearchDailyViewState;
import inv.feature.infoservice.research.api.presentation.navigation.ResearchCommentScreen;
import inv.feature.infoservice.research.api.presentation.navigation.ResearchDailyScreen;

import java.util.List;

/**
 * Фабрика для создания экранов Research Screen
 */
public interface ResearchScreenFactory {
    ResearchDailyScreen dailyScreen(
        ResearchDailyViewState initialState,
        List previewData
    );

    ResearchCommentScreen commentScreen(
        ResearchCommentViewState initialState,
        List<ResearchCommentViewState> previewData
    );

    // Default arguments
    final class DefaultArgs {
        public static ResearchDailyScreen dailyScreen(ResearchScreenFactory factory, ResearchDailyViewState initialState, List list, int mask) {
            // Bit 2 of mask replaces initialState with null, and bit 4 replaces list with null.
            // For example, mask 6 calls dailyScreen(null, null), while mask 0 passes both values
            // through unchanged.
            return factory.dailyScreen((mask & 2) != 0 ? null : initialState, (mask & 4) != 0 ? null : list);
        }
    }
}
