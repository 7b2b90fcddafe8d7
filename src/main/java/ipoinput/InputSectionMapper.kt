package ipoinput

/** InputSectionMapper under the name that the first commit's imports give it. */
typealias InputSectionMapper = inputsection.InputSectionMapper
