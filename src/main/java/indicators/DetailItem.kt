package indicators

/**
 * A row of an instrument's financial indicators list: a section header, an indicator's value, an
 * indicator's period or the authors line.
 */
interface DetailItem
