/*
 * On a click of the dialog's button, writes the field's text to the preference store under
 * integrity_circumvention_password. The text is read when the click happens, not when the handler
 * is built.
 */
package ads.dispatch

import android.content.DialogInterface
import android.widget.EditText
import prefs.PreferenceStore

/**
 * A dialog button's click; kind 2 is the debug menu's circumvention password dialog: its OK
 * stores the typed password, which the integrity interceptor sends.
 */
class DialogClickHandler(val kind: Int, private val editText: EditText, private val store: PreferenceStore) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        store.putString("integrity_circumvention_password", editText.text.toString())
    }
}
