package instruments;

import inv.util.extension.InvestorResultFlowExtensionsKt$mapResult$$inlined$map$1;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import app.instrument5.InstrumentInfo2;
import app.repository.ResultFlowSource;
import inv.util.result.InvestorResult;

/**
 * A source of instruments, each emission wrapping the full list in a result.
 */
public interface InstrumentSource extends ResultFlowSource {

  /**
   * Emits a result per update, so each item carries either the whole list or a failure.
   */
  Flow<InvestorResult<List<InstrumentInfo2>>> instruments();

  /**
   * Exposes the mapped-result flow for callers that need that concrete type.
   */
  InvestorResultFlowExtensionsKt$mapResult$$inlined$map$1 getInstruments();
}
