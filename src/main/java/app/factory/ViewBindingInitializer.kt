/*
 * Implements a zero-argument function whose body is selected by index. Each branch casts argument
 * to the type it needs and builds or returns one object, so a mismatched argument throws
 * ClassCastException. Any index outside 1 through 8, including 0 and negatives, falls to the last
 * branch.
 */
package app.factory

import android.media.AudioManager
import android.view.View
import androidx.lifecycle.k1_2
import androidx.lifecycle.x1_2
import app.data2.HistoryDao
import app.sound.SoundController
import com.zenrolio.aicalc.database.AppDatabase_Impl
import java.io.File
import app.invalidation.q0_2
import nf.b0_2
import nf.e0_2
import r3.f_2
import ui.viewbinding2.FragmentViewBindingDelegate
import v3.d_2

/** Runs one of several deferred initializers, chosen by [index], on [argument]. */
class ViewBindingInitializer(
    val argument: Any?,
    val index:Int,

    ) : () -> Any? {

    override fun invoke(): Any? = when (index) {
        8->{
            val db = argument as d_2
            // When b is null or d is false, b is passed unchanged; otherwise b is resolved to an
            // absolute path as below.
            val openHelper = if (db.b == null || !db.d) {
                d_2.c_2(
                    db.a,
                    db.b,
                    d_2.b_2(null),
                    db.c,
                    db.e,
                )
            }
            else {
                // The database file is kept in the no-backup directory
                val noBackupDir = File(db.a.noBackupFilesDir, db.b).absolutePath
                d_2.c_2(
                    db.a,
                    noBackupDir,
                    d_2.b_2(null),
                    db.c,
                    db.e,
                )
            }
            // Runs after either branch, so both helpers get the flag from g.
            openHelper.setWriteAheadLoggingEnabled(db.g)
            openHelper
        }
        7->{
            val frag = argument as f_2
            frag.lifecycle.a(r3.a_2(frag))
        }
        6 -> {
           ( argument as e0_2).f.value.run{b0_2(this)}
        }
        5 -> {
            val db = argument as AppDatabase_Impl
            HistoryDao(db)
        }
        4 -> {
            val db=argument as q0_2
            val sql=db.b()
            val database=db.a
            database.a()
            database.b()
            database.j()
                .S()
                .v(sql)

        }
        3 -> {
            argument
        }
        2 -> {
            val context=(argument as SoundController).context

        // A null service becomes IllegalStateException, so this branch never returns null.
        p1.a_2.getSystemService(context, AudioManager::class.java)
                ?: throw IllegalStateException(       "The service AudioManager could not be retrieved.",)
        }

        1 -> {
            val viewModel=argument as x1_2
            k1_2.c(viewModel)
        }
        else ->{
            val a=argument as FragmentViewBindingDelegate
             // Returns the reflective Method for bind(View), not a binding; getMethod throws
             // NoSuchMethodException when the class has no public bind taking a View.
             a.viewBindingClass.getMethod("bind", View::class.java)
        }

    }
}
