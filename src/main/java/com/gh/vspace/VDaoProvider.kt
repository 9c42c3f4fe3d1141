/*
 * Supplies the game DAO from the VGameDatabase singleton on each call.
 */
package com.gh.vspace

import app.vspace2.VGameDao
import com.gh.vspace.db.VGameDatabase

internal object VDaoProvider : Function0<VGameDao> {
    override fun invoke(): VGameDao {
        return VGameDatabase.getInstance().gameDao()
    }
}
