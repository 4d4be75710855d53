package app.resource

/**
 * A text to show: RawText, ResourceText or ResourceId.
 */
interface Message
