package content.source;

import app.meltenor.participate.MelteNorParticipateEntity;
import report.ReportCreationSummary;

import kotlin.coroutines.Continuation;

public interface ContentSource {

    ReportCreationSummary getSummary();

    /**
     * Suspends and resumes with the participate entity built for the given summary.
     */
    Object getItems(ReportCreationSummary summary, Continuation<? super MelteNorParticipateEntity> continuation);
}
