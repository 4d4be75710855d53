package app.prireren.client

/**
 * Handles requests to the PrireRen service; PrireRenClient implements it.
 */
interface PrireRenRequestHandler
