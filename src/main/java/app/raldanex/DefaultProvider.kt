package app.raldanex

object DefaultProvider : ItemVO {
    /**
     * Single shared instance. The class holds no state.
     */
}
