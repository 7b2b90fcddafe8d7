/*
 * Describes an outgoing analytics HTTP request as a target URL, headers and a serialized body.
 */
package ru.pellalor.platform.clickstream.network

interface AnalyticsRequest {
    val url: String
    val headers: Map<String, String>
    val requestBody: String
}
