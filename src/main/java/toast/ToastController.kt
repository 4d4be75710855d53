/*
 * Turns a Message into display text and shows it as a short toast.
 */
package toast

import android.content.Context
import android.widget.Toast
import app.resource.Message
import app.resource.ResourceId

/**
 * Shows a short toast with a message's text.
 */
class ToastController(private val context: Context) {
    fun show(message: Message) {
        // ResourceId messages are looked up as string resources, and any other Message uses its
        // toString().
        val text = if (message is ResourceId) context.getString(message.resId) else message.toString()
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
