/*
 * getItems returns a ReportCreationSummary directly; loadContent takes one and, as a Kotlin
 * suspend call, yields a MelteNorParticipateEntity.
 */
package content.source;

import app.meltenor.participate.MelteNorParticipateEntity;
import report.ReportCreationSummary;

import kotlin.coroutines.Continuation;

public interface ContentSource {

    ReportCreationSummary getItems();

    Object loadContent(ReportCreationSummary summary, Continuation<? super MelteNorParticipateEntity> continuation);
}
