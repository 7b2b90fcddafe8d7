package viewholder

/** HintViewHolder under the name that the first commit's imports give it. */
typealias HintViewHolder = ideasection.HintViewHolder
