/*
 * The default getter calls InHouseConfiguration.create() on every read unless overridden.
 */
package app.promo

import ua.InHouseConfiguration

/**
 * The in-house (cross-promotion) ads an ad host shows.
 */
interface LanviTecProvider {
    val inHouseConfiguration: InHouseConfiguration
        get() = InHouseConfiguration.create()
}
