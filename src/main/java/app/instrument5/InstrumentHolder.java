package app.instrument5;

/**
 * Implemented by anything that can supply the InstrumentInfo for its instrument.
 */
public interface InstrumentHolder {
    /**
     * Returns information about the instrument.
     */
    InstrumentInfo2 getInstrumentInfo();
}
