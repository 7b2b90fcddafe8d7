package x11

import terms.model.TermsContentModel

/** The dictionary kept on the device: the terms last loaded, or null before the first load. */
interface TermPreferences {
    fun getTerms(): TermsContentModel?

    fun saveTerms(terms: TermsContentModel)
}
