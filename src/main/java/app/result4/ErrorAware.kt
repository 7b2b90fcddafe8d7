/*
 * Lets a type report, through one boolean property, whether it is in error.
 */
package app.result4

interface ErrorAware {

    val error: Boolean
}
