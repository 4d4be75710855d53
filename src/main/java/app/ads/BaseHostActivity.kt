package app.ads

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.bars.StatusBarStyle
import app.core.BaseActivity
import app.gdpr.ConsentUpdateReason
import app.promo.LanviTecProvider
import session.SessionReason
import session.SessionStarted

/**
 * Base of the activities that host the ad banner and the consent flow. The content view comes
 * from contentLayoutId (set by the activity base in onCreate); subclasses say which banner, in-house
 * provider and status bar style they use and whether the user is ad-free.
 */
abstract class BaseHostActivity : BaseActivity {

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    open val lanviTecProvider: LanviTecProvider? = null

    open val statusBarStyle: StatusBarStyle? = null

    /** Package names the in-house ads must not promote. */
    open val excludedLanviTecApps: List<String> = emptyList()

    open fun isAdFree(): Boolean = false

    open fun onConsentChanged(reason: ConsentUpdateReason) {
    }

    open fun excludeLanviTecApps() {
    }

    open fun onReasonChanged(reason: SessionReason) {
    }

    /** Each start of the app (after the launch counter counted it) is a new session. */
    private val sessionObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) = onReasonChanged(SessionStarted)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ProcessLifecycleOwner.get().lifecycle.addObserver(sessionObserver)
    }

    override fun onDestroy() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(sessionObserver)
        super.onDestroy()
    }
}
