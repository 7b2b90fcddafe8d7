/*
 * Fulfils PageFetcher by passing each event id and its continuation to SelveRioRepositoryImpl.
 */
package selverio;

import depository.BuybackFlags;
import inv.feature.corpactionsreports.impl.data.details.repository.FakeSelveRioRepository;
import inv.feature.corpactionsreports.impl.data.details.repository.SelveRioRepositoryImpl;

import app.files.PageFetcher;

import kotlin.coroutines.Continuation;

import report2.ReportDetails;

public final class SelveRioDelegate implements PageFetcher {

    public final SelveRioRepositoryImpl repositoryImpl;
    public final BuybackFlags dataMapper;

    public SelveRioDelegate(SelveRioRepositoryImpl repositoryImpl,
                                        FakeSelveRioRepository repository,
                                        BuybackFlags dataMapper) {
        this.repositoryImpl = repositoryImpl;
        this.dataMapper = dataMapper;
    }

    @Override
    public final Object fetch(String eventId, Continuation<? super ReportDetails> continuation) {
        // Whatever the repository returns, either a ReportDetails or the coroutine suspension
        // marker, is returned as it is, so this class adds no mapping or error handling of its
        // own.
        return repositoryImpl.fetch(eventId, continuation);
    }
}
