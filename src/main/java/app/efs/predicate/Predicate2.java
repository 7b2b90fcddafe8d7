package app.efs.predicate;

/**
 * A test on one object of any type, as the list helpers take it (helpers.CollectionUtils2.findFirst).
 */
public interface Predicate2 {

    boolean apply(Object target);
}
