package app.host

import app.promo.LanviTecProvider

/**
 * This app's in-house ads provider.
 */
class AppLanviTecProvider : LanviTecProvider
