/*
 * Turns slider progress into a zoom value by dividing by 100, so progress 50 sets 0.5. fromUser is
 * ignored, so programmatic changes also set the zoom.
 */
package app.editor

import android.widget.SeekBar

class ZoomSeekBarListener(private val fragment: IxvoNiaFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val fragmentInstance = fragment
        fragmentInstance.viewModel.setZoom(progress / 100f)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
