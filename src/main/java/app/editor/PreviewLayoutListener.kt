/*
 * Runs the deferred half of IxvoNiaFragment's preview setup. On the viewfinder's first layout
 * change it sends the view model the surface provider, viewPort and pixel size, then calls
 * refreshPreview to bind or unbind the camera.
 */
package app.editor

import android.util.Size
import android.view.View
import camera.preview.PreviewInfo

class PreviewLayoutListener(private val fragment: IxvoNiaFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first makes this fire only once, so later layout changes send no new
        // preview info.
        v.removeOnLayoutChangeListener(this)
        val fragmentInstance = fragment
        fragmentInstance.viewModel.updatePreviewInfo(
            PreviewInfo(
                fragmentInstance.binding.viewFinder.surfaceProvider,
                checkNotNull(fragmentInstance.binding.viewFinder.viewPort),
                Size(
                    fragmentInstance.binding.viewFinder.width,
                    fragmentInstance.binding.viewFinder.height
                )
            )
        )
        IxvoNiaFragment.refreshPreview(fragmentInstance)
    }
}
