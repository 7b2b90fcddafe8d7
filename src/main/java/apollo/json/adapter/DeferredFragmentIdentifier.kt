package apollo.json.adapter

/**
 * A key that identifies a fragment by its path and optional label.
 *
 * @param path path that identifies the fragment.
 * @param label the label of the fragment. Can be null if not present.
 */
class DeferredFragmentIdentifier(
    val path: List<Any>,
    val label: String?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // An exact class match, not an is-check, so a subclass never equals a base instance and equals
    // stays symmetric.
    if (javaClass != other?.javaClass) return false

    other as DeferredFragmentIdentifier

    if (path != other.path) return false
    if (label != other.label) return false

    return true
  }

  /**
   * Hashes the same two fields that equals compares; a null label adds 0.
   */
  override fun hashCode(): Int {
    var result = path.hashCode()
    result = 31 * result + (label?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "DeferredFragmentIdentifier(path=$path, label=$label)"
  }
}
