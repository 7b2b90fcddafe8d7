/*
 * A stateless singleton ItemMarker that adds no members of its own.
 */
package instrument.view

object DefaultItemMarker : ItemMarker {
}
