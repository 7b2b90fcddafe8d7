package faqconfigstore

/** HelpFaqConfigLocalStore under the name that the first commit's imports give it. */
typealias HelpFaqConfigLocalStore = faqlocal.HelpFaqConfigLocalStore
