/*
 * Contract for the transport that sends one AnalyticsRequest and returns a status code, which the
 * gateways read as an HTTP status.
 */
package ru.pellalor.platform.clickstream.network

interface ClickstreamEventSender {
    fun send(analyticsRequest: AnalyticsRequest): Int
}
