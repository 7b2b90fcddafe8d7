/*
 * Source of a ReportCreationSummary plus a Kotlin suspend load that turns such a summary into a
 * MelteNorParticipateEntity.
 */
package cms.data.source;

import app.meltenor.participate.MelteNorParticipateEntity;

import report.ReportCreationSummary;

import kotlin.coroutines.Continuation;

public interface ContentSource {
  ReportCreationSummary getSource();

  Object load(ReportCreationSummary info, Continuation<? super MelteNorParticipateEntity> continuation);
}
