/*
 * Refreshable hook whose refresh only logs that the BMS SDK was initialized.
 */
package inv.library.bms.impl.di;

import logging.Logger;

import service.host.Refreshable;

public final class BmsInitializer implements Refreshable {

    public BmsInitializer() {
        super();
    }

    @Override
    public final void refresh() {
        Logger.INSTANCE.log("BMS SDK Initialized");
    }
}
