package subscription.ui

import app.ixvonia.ui.ReflectionLookup
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ComponentAppBarBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.TitleProvider
import app.subscription.SubscriptionScreenAction
import subscription.style.PriceStyle

internal class AppBarPresenter(private val config: Config) {

    private var onBackClick: SubscriptionScreenAction? = null
    private var backgroundStyle: PriceStyle? = null
    private var titleColor = 0

    private var scrollOffset = 0
    private var titleAnimator: SpringTitleAnimator? = null

    private var binding: ComponentAppBarBinding? = null
    private var titleStateListener: ReflectionLookup? = null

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
