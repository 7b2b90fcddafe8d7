/*
 * Serves meeting details for an ItemsSource consumer by handing both of its calls straight to the
 * details repository. The delegate keeps no state of its own between calls.
 */
package app.velnotro.meeting;

import app.repo.ItemsSource;
import meltenor.meeting.model.MelteNorMeetingDetails;
import meltenor.meeting.model.MeetingAccountEntity;
import depository.BuybackFlags;
import inv.feature.corpactionsmeeting.impl.data.details.repository.VelnoTroMeetingDetailsRepositoryImpl;
import inv.feature.corpactionsmeeting.impl.data.details.repository.FakeVelnoTroMeetingDetailsRepository;
import kotlin.coroutines.Continuation;

public final class VelnoTroMeetingDetailsDelegate implements ItemsSource {
    public final BuybackFlags analytics;
    public final VelnoTroMeetingDetailsRepositoryImpl detailsRepository;

    public VelnoTroMeetingDetailsDelegate(VelnoTroMeetingDetailsRepositoryImpl detailsRepository, FakeVelnoTroMeetingDetailsRepository detailsFake, BuybackFlags analytics) {
        this.detailsRepository = detailsRepository;
        this.analytics = analytics;
    }

    @Override
    public final Object loadItems(int i, boolean z, Continuation<? super MelteNorMeetingDetails> continuation) {
        // The arguments and continuation go through unchanged, so suspension and the resulting
        // details come from the repository.
        return this.detailsRepository.loadItems(i, z, continuation);
    }

    @Override
    public final void saveItem(MeetingAccountEntity meetingAccountEntity) {
        // Saving is a plain synchronous pass-through to the same repository that loadItems reads
        // from.
        this.detailsRepository.saveItem(meetingAccountEntity);
    }
}
