/*
 * Empty marker interface, passed as the only argument to ScopedViewModelFactory.create.
 */
package agreement.coordinator;

public interface AgreementCoordinatorTag {
}
