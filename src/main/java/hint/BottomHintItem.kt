package hint

/** BottomHintItem under the name that the first commit's imports give it. */
typealias BottomHintItem = hints.BottomHintItem
