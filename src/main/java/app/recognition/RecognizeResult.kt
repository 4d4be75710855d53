package app.recognition

/**
 * Result of recognising a photographed expression, such as SvgSuccess.
 */
interface RecognizeResult
