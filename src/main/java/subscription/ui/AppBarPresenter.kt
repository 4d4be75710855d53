package subscription.ui

import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ComponentAppBarBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.TitleProvider
import app.subscription.SubscriptionScreenAction
// import app.ixvonia.ui.ReflectionLookup
// import subscription.style.PriceStyle

internal class AppBarPresenter(internal val config: Config) {

    internal var onBackClick: SubscriptionScreenAction? = null
    // DEFECT: the app bar's scroll styling needs subscription.style.PriceStyle and the title's
    // spring (SpringTitleAnimator on an obfuscated spring listener), not in the build yet.
    // private var backgroundStyle: PriceStyle? = null
    private var titleColor = 0

    private var scrollOffset = 0
    // private var titleAnimator: SpringTitleAnimator? = null

    internal var binding: ComponentAppBarBinding? = null
    // private var titleStateListener: ReflectionLookup? = null

    /**
     * Settings for the app bar: the title source, the starting title state, and whether the
     * background is opaque.
     */
    data class Config(
        val titleProvider: TitleProvider,
        val titleState: TitleState,
        val useOpaqueBackground: Boolean,
    )
}

/** Whether the app bar's title shows from the start or fades in with scrolling. */
internal enum class TitleState { ALWAYS_VISIBLE, SCROLL_DEPENDENT }
