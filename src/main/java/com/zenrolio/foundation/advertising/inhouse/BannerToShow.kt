/*
 * Result of banner selection: promote a given app, subscribe, purchase, or nothing.
 */
package com.zenrolio.foundation.advertising.inhouse

public sealed class BannerToShow {

    public class Promote(val app: LanviTecBannerApp) : BannerToShow()

    public data object Subscribe : BannerToShow()

    public data object Purchase : BannerToShow()

    public data object Nothing : BannerToShow()
}
