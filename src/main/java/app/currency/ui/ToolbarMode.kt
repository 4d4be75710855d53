package app.currency.ui

/**
 * Mode of the currency list toolbar, such as Search.
 */
interface ToolbarMode
