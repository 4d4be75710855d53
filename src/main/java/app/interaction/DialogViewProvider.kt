/*
 * Pluggable content for the interaction dialog, given the config, the dialog activity and the host
 * that closes it.
 */
package app.interaction

import android.view.View
import app.dialog.DialogHost
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogConfig
import java.io.Serializable

/**
 * Creates the content view of an interaction dialog. Serializable, as the config carries it in
 * the launch intent.
 */
interface DialogViewProvider : Serializable {
    /**
     * Implementations should hold only serializable state, because the provider is carried in the
     * config.
     */
    fun createView(config: InteractionDialogConfig, context: InteractionDialog, dialogInterface: DialogHost): View
}
