package ideaitem

/** WelveLioListViewHolder under the name that the first commit's imports give it. */
typealias WelveLioViewHolder = ideaholder.WelveLioListViewHolder
