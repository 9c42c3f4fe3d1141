/*
 * Lets the dialog's host receive the archive the user confirmed.
 */
package app.fenrirex

import com.gh.gamecenter.entity.ArchiveEntity

interface ArchiveDialogListener {
    fun onArchiveSelected(archive: ArchiveEntity)
}
