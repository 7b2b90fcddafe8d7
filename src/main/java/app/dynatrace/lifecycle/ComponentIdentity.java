/*
 * Value object naming a lifecycle component by a name and an integer id, and passed to session
 * track and untrack calls. Equality and hashCode both use the name and the id, and the name may be
 * null. Two instances built from the same pair are therefore interchangeable as map keys or set
 * members.
 */
package app.dynatrace.lifecycle;

public final class ComponentIdentity {

    public final String componentName;
    public final int uniqueId;

    public ComponentIdentity(String componentName, int uniqueId) {
        this.componentName = componentName;
        this.uniqueId = uniqueId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        ComponentIdentity that = (ComponentIdentity) o;

        if (uniqueId != that.uniqueId) return false;
        // Two null names count as equal, and a null name never equals a non-null one.
        return componentName != null ? componentName.equals(that.componentName)
                : that.componentName == null;
    }

    @Override
    public int hashCode() {
        int result = componentName != null ? componentName.hashCode() : 0;
        // For example, a null name with id 7 gives 31 * 0 + 7 = 7.
        result = 31 * result + uniqueId;
        return result;
    }

    @Override
    public String toString() {
        return "ComponentIdentity{" +
                "componentName='" + componentName + '\'' +
                ", uniqueId=" + uniqueId +
                '}';
    }
}
