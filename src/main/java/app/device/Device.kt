/*
 * Pairs a brand and a device name, equal when both fields match.
 */
package app.device

internal data class Device(val brand: String, val device: String)
