/*
 * Bundles a BpifRepository and a QualificationChecker into one object; the checker sits in the
 * field named calculator.
 */
package market2;

import app.sync.QualificationChecker;

import ru.melrano.sberinvestor.market.data.BpifRepository;

public final class BpifDependencies {
    public final BpifRepository bpifRepository;
    public final QualificationChecker calculator;

    public BpifDependencies(BpifRepository bpifRepository, QualificationChecker qualificationChecker) {
        this.bpifRepository = bpifRepository;
        this.calculator = qualificationChecker;
    }
}
