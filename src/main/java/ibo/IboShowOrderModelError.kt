package ibo

data class IboShowOrderModelError(
    val code: String,
    val title: String,
    val message: String,
)
