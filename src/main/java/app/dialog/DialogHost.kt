/*
 * Callback that lets a dialog's content dismiss its dialog.
 */
package app.dialog

/**
 * Given to a dialog's content so the content can close the dialog.
 */
fun interface DialogHost {
    fun close()
}
