/*
 * Base for screens that pair a fragment with a BaseViewModel and a navigator: once the view is
 * created, it collects the view model's command and route flows while the view lifecycle is at
 * least STARTED and passes each item to onHandleCommand or onRoute. The navigator is resolved from
 * the injected Lazy on every read, so lazyNavigator must be set before navigator is used. From
 * onStart to onStop, the status-bar appearance follows isLightStatusBar on API 29 and above. The
 * two screen_b animations get a FragmentTransitionListener, and every other transition falls back
 * to the default.
 */
package app.base

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.CallSuper
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.events.Command
import app.events.Route
import app.events.ShowCameraPermissionRationale
import app.history.DialogClickHandler
import app.inapp.InAppController
import app.systembars.resetSystemBarsAppearance
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.Lazy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navigation.LayoutFragment
import navigation.Navigator

abstract class BaseScreenFragment<VM : BaseViewModel, NA : Navigator> : LayoutFragment {

  constructor() : super()

  constructor(contentLayoutId: Int) : super(contentLayoutId)

  /**
   * Read in onStart on API 29 and above; when true, the status bar uses the light appearance,
   * which means dark icons.
   */
  open val isLightStatusBar = false

  val navigator: NA
    get() = lazyNavigator.get()

  /**
   * Must be assigned by injection before navigator is read, or the lateinit access throws.
   */
  lateinit var lazyNavigator: Lazy<NA>
  lateinit var inAppController: InAppController

  /** Returns view model to use with current fragment. */

  abstract val viewModel: VM

  /** Handles events passed via view model. */
  open fun onHandleCommand(command: Command) {
  }

  /** Handles routes passed via view model. */
  open fun onRoute(route: Route) {
    // Routes other than ShowCameraPermissionRationale are ignored here, so an overriding subclass
    // should call super to keep the rationale dialog.
    when (route) {
      is ShowCameraPermissionRationale -> {
        val context = requireContext()
        MaterialAlertDialogBuilder(context)
          .setMessage(R.string.camera_permission_rationale)
          .setNegativeButton(android.R.string.cancel, null)
          .setPositiveButton(R.string.localization_settings, DialogClickHandler(this,1))
          .show()
      }
    }
  }


  @CallSuper
  final override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
    // Returning null for any other nextAnim, including 0, leaves the transition to the fragment
    // manager's default handling.
    if (nextAnim != R.anim.screen_b_enter_animation && nextAnim != R.anim.screen_b_exit_animation) {
      return null
    }

    val animation =  AnimationUtils.loadAnimation(context, nextAnim)
    return animation.apply {
      // The listener raises the view's translationZ while the animation runs, so this screen draws
      // above the sibling it overlaps.
      setAnimationListener(FragmentTransitionListener(this@BaseScreenFragment))
    }
  }

  @CallSuper
  final override fun onStart() {
    super.onStart()
    // The status-bar appearance changes only on API 29 (Q) and above, and onStop resets it through
    // resetSystemBarsAppearance.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      WindowCompat.getInsetsController(requireActivity().window, requireActivity().window.decorView).isAppearanceLightStatusBars = isLightStatusBar
    }
  }

  @CallSuper
  final override fun onStop() {
    super.onStop()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      resetSystemBarsAppearance(requireActivity().window)
    }
  }

  @CallSuper
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // flowWithLifecycle pauses collection below STARTED and restarts it on return; because both
    // flows come from channels, items sent while stopped wait in the buffer, and the
    // viewLifecycleOwner scope ends collection when the view is destroyed.
    viewModel.commands.onEach(::onHandleCommand)
      .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
      .launchIn(viewLifecycleOwner.lifecycleScope)
    viewModel.routes.onEach(::onRoute)
      .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
      .launchIn(viewLifecycleOwner.lifecycleScope)
  }
}
