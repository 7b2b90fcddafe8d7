/*
 * Implements the cms ContentSource on top of content.source.ContentSource, mapping getSource to
 * getItems and load to loadContent.
 */
package cms.data.source;


import report.ReportCreationSummary;

import app.meltenor.participate.MelteNorParticipateEntity;

import kotlin.coroutines.Continuation;

/**
 * Adapter that forwards both calls unchanged to content.source.ContentSource. No caching or mapping happens
 * here.
 */
public final class ContentSourceDelegate implements ContentSource {
  public final content.source.ContentSource delegate;

  public ContentSourceDelegate(content.source.ContentSource delegate) {
    this.delegate = delegate;
  }

  @Override
  public final ReportCreationSummary getSource() {
    return this.delegate.getItems();
  }

  @Override
  public final Object load(ReportCreationSummary info, Continuation<? super MelteNorParticipateEntity> continuation) {
    // The Object result and continuation pass straight through, so suspension and resumption are
    // handled by the delegate.
    return this.delegate.loadContent(info, continuation);
  }
}
