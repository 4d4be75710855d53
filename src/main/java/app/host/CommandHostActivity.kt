/*
 * Collects the view model's command and route flows while the activity is at least STARTED,
 * passing each value to hooks that do nothing unless overridden, then draws edge to edge with
 * transparent dark bars.
 */
package app.host

import android.graphics.Color
import android.os.Bundle

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import app.ads.BaseHostActivity
import app.base.BaseViewModel
import app.events.Command
import app.events.Route

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class CommandHostActivity : BaseHostActivity {

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Kind 0 dispatches to onHandleCommand and kind 1 to onRoute; flowWithLifecycle stops
        // collecting below STARTED and restarts on return.
        viewModel.commands.onEach(CommandRouteHandler(0, this))
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)

        viewModel.routes.onEach(CommandRouteHandler(1, this))
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)

        enableEdgeToEdge(SystemBarStyle.dark(Color.TRANSPARENT), SystemBarStyle.dark(Color.TRANSPARENT))
    }


    open fun onHandleCommand(command: Command) {

    }

    open fun onRoute(route: Route) {

    }

    /**
     * Read in onCreate right after super.onCreate, so subclasses must be able to supply it by
     * then.
     */
    abstract val viewModel: BaseViewModel

}
