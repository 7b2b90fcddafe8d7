/*
 * Names four strategies for calculating affinity; the enum carries no behaviour of its own.
 */
package ru.pellalor.nova.components.editable.inputmask

enum class AffinityCalculationStrategy {
    WHOLE_STRING,
    PREFIX,
    CAPACITY,
    EXTRACTED_VALUE_CAPACITY,
}
