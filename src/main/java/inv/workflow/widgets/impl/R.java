package inv.workflow.widgets.impl;

public final class R {

    private R() {

    }
}
