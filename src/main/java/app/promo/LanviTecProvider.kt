package app.promo

/**
 * The in-house (cross-promotion) ads an ad host shows.
 */
interface LanviTecProvider
