/*
 * Groups a WebServiceHolder and an InstrumentsRepository so they can be passed as one dependency;
 * it stores them in public final fields and adds no behavior.
 */
package instrument.data;

import share.instrument.data.repository.InstrumentsRepository;

public final class InstrumentDataHolder {
    public final WebServiceHolder webServiceHolder;
    public final InstrumentsRepository instrumentsRepository;

    public InstrumentDataHolder(WebServiceHolder webServiceHolder, InstrumentsRepository instrumentsRepository) {
        this.webServiceHolder = webServiceHolder;
        this.instrumentsRepository = instrumentsRepository;
    }
}
