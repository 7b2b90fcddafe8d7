/*
 * Marker interface with no members, implemented by each payload class shown here.
 */
package inv.library.auth.api.domain.model

interface PayloadData
