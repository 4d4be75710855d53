/*
 * Holds many unrelated one-argument bodies in one function object. The id picks the branch on
 * every call. Each branch casts its argument to the type it expects and returns that branch's
 * value, or Unit when it only has a side effect. The branches add event and params fields, request
 * the camera permission through a headless fragment, step SQLite statements, read or clear the
 * history table, and reshape text.
 */
package app.debug

import analytics.EventBuilder
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import camerapermission.PermissionFragment
import currency.ExchangeRate
import eventparams.EventParameter
import app.analytics3.ParamsBuilder
import app.list.TextFormatter
import history.ExchangeRateEntity
import kotlin.reflect.KProperty

// Runs one of several small function bodies, chosen by the id given at construction.
internal class DispatchFunction(val lambdaId: Int) : (Any?) -> Any? {
    /**
     * Every branch uses an unchecked as cast, so an argument of the wrong type throws
     * ClassCastException instead of returning. Any id other than 0 to 28 goes to the else branch.
     */
    public override fun invoke(o: Any?): Any? {
        return when (this.lambdaId) {
            // Pads to two lowercase hex digits: 10 gives "0a". A negative byte is formatted
            // unsigned, so -1 gives "ff".
            0 -> String.format("%02x", o as Byte)
            1 -> {
                (o as EventBuilder).add(EventParameter("success", true))
                Unit
            }
            2 -> {
                (o as EventBuilder).add(EventParameter("success", false))
                Unit
            }
            3 -> (o as ExchangeRate).status
            4 -> {
                val activity = o as FragmentActivity
                val manager: FragmentManager = activity.supportFragmentManager
                // Looking up a fixed tag means repeated calls reuse one headless fragment instead
                // of stacking a new one each time.
                var fragment = manager.findFragmentByTag("RetainedPermissionsFragment") as PermissionFragment?
                if (fragment == null) {
                    fragment = PermissionFragment()
                    // The synchronous commit attaches the fragment before launch is called below.
                    // The state-loss variant does not throw once the activity has saved its state.
                    manager.beginTransaction()
                        .add(fragment, "RetainedPermissionsFragment")
                        .commitNowAllowingStateLoss()
                }
                fragment.permissionLauncher.launch("android.permission.CAMERA")
                Unit
            }
            5 -> (o as Sequence<*>).iterator()
            6 -> o
            // Returns whether stepping produced a row.
            7 -> (o as SQLiteStatement).step()
            8 -> {
                val statement = o as SQLiteStatement
                buildSet {
                    // Reads column 0 of every row as a Long and narrows it to Int. Duplicate
                    // values collapse in the set.
                    while (statement.step()) {
                        add(statement.getLong(0).toInt())
                    }
                }
            }
            9 -> o as String
            10 -> {
                var line = o as String
                // A blank line shorter than four characters becomes exactly four spaces, and a
                // longer blank line is kept. Any other line gets four leading spaces, so "ab"
                // becomes "    ab".
                if (line.isBlank()) {
                    if (line.length < 4) {
                        line = "    "
                    }
                } else {
                    line = "    " + line
                }
                line
            }
            11 -> {
                (o as ParamsBuilder).addString("type", "calculator")
                Unit
            }
            12 -> {
                (o as ParamsBuilder).addString("type", "converter")
                Unit
            }
            13 -> {
                o as EventBuilder
                Unit
            }
            14 -> {
                val value = (o as Map.Entry<*, *>).value as String?
                val formatted: String? = if (value != null) TextFormatter.format(value) else null
                // A null entry value yields an empty string, never null.
                formatted ?: ""
            }
            // For "usd" this returns "U". An empty string makes first throw
            // NoSuchElementException.
            15 -> (o as String).first().uppercase()
            16 -> (o as String).trim()
            17 -> {
                // The descending timestamp order returns the newest rows first.
                val statement: SQLiteStatement = (o as SQLiteConnection).prepare("SELECT * FROM history ORDER BY timestamp DESC")
                try {
                    // Columns are resolved by name once, before the loop. A missing column throws
                    // before any row is read, and finally still closes the statement.
                    val idIndex: Int = getColumnIndexOrThrow(statement, "id")
                    val expressionIndex: Int = getColumnIndexOrThrow(statement, "expression")
                    val resultIndex: Int = getColumnIndexOrThrow(statement, "result")
                    val timestampIndex: Int = getColumnIndexOrThrow(statement, "timestamp")
                    val entries = ArrayList<ExchangeRateEntity>()
                    while (statement.step()) {
                        val id: Long = statement.getLong(idIndex)
                        val expression: String = statement.getText(expressionIndex)
                        val resultText: String = statement.getText(resultIndex)
                        val timestamp: Long = statement.getLong(timestampIndex)
                        entries.add(ExchangeRateEntity(id, expression, resultText, timestamp))
                    }
                    entries
                } finally {
                    statement.close()
                }
            }
            18 -> {
                val statement: SQLiteStatement = (o as SQLiteConnection).prepare("DELETE FROM history")
                try {
                    // One step runs the whole delete.
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            19 -> {
                (o as ParamsBuilder).addString("type", "calculator")
                Unit
            }
            20 -> 200L
            21 -> {
                // Checks only the argument type and always returns null.
                o as SupportSQLiteDatabase
                null
            }
            // Returns the row id of the inserted row.
            22 -> (o as SupportSQLiteStatement).executeInsert()
            // Returns the number of rows changed.
            23 -> (o as SupportSQLiteStatement).executeUpdateDelete()
            24 -> {
                (o as SupportSQLiteStatement).execute()
                Unit
            }
            25 -> {
                (o as ParamsBuilder).addString("type", "converter")
                Unit
            }
            26 -> {
                o as ParamsBuilder
                Unit
            }
            27 -> {
                // The property is only type-checked. The branch returns a fixed preference key.
                o as KProperty<*>
                "session_number_on_update"
            }
            28 -> {
                o as KProperty<*>
                "was_shown"
            }
            else -> {
                o as EventBuilder
                Unit
            }
        }
    }
}
