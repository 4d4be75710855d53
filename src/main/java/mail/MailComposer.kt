/*
 * Builds a mailto SENDTO intent carrying the recipients, subject and body, and starts it only when
 * some app can handle it.
 */
package mail

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens the user's mail app with a message to the address (none when null), subject and body.
 */
object MailComposer {
    fun sendEmail(activity: Activity, email: String?, subject: String, body: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, listOfNotNull(email).toTypedArray())
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
            .putExtra("allow_start_activity", true)
        // Without a handler the method returns without starting anything, so no
        // ActivityNotFoundException is thrown and the user sees nothing.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }
}
