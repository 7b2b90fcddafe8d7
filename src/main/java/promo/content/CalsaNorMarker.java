/*
 * Empty final class with no members, constructors or behavior of its own.
 */
package promo.content;

public final class CalsaNorMarker {
}
