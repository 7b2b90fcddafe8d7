package instruments;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import app.instrument5.InstrumentInfo2;
import inv.network.entity.instrument.Instrument;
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
   * The instrument list as a flow of results, each item reduced to its instrument; the filters
   * read it as the instruments property.
   */
  Flow<InvestorResult<List<Instrument>>> getInstruments();
}
