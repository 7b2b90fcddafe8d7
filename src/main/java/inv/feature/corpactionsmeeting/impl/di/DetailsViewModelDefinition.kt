/*
 * Builds the meeting details view model from five scope dependencies and reads no call parameters.
 * The router and the mapper it takes are built by other definitions here, so resolving this view
 * model also resolves their dependencies.
 */
package inv.feature.corpactionsmeeting.impl.di

import analytics2.MelteNorAnalytics
import app.time2.TimeComparator
import inv.feature.corpactionsmeeting.impl.presentation.details.VelnoTroMeetingDetailsViewModel
import inv.feature.corpactionsmeeting.impl.presentation.details.router.MeetingDetailsScreenRouter
import velnotro.meeting.details.MelteNorMeetingDetailsMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import data.paging.PagedDataSource

internal object DetailsViewModelDefinition : Function2<Scope, ParametersHolder, VelnoTroMeetingDetailsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): VelnoTroMeetingDetailsViewModel {
        // PagedDataSource is requested by its interface, while PagedDataSourceImplDefinition
        // returns the concrete class, so a binding to the interface is needed.
        return VelnoTroMeetingDetailsViewModel(
            scope.get<MeetingDetailsScreenRouter>(),
            scope.get<TimeComparator>(),
            scope.get<PagedDataSource>(),
            scope.get<MelteNorMeetingDetailsMapper>(),
            scope.get<MelteNorAnalytics>(),
        )
    }
}
