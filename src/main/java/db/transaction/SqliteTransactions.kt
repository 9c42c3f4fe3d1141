/*
 * Runs a block inside a SQLite transaction and marks it successful only when the block returns
 * normally. endTransaction always runs, so a thrown exception rolls the work back.
 */
package db.transaction

import android.database.sqlite.SQLiteDatabase

inline fun <T> SQLiteDatabase.runInTransaction(
    exclusive: Boolean = true,
    body: (SQLiteDatabase) -> T,
): T {
    // Exclusive by default. Passing false begins the transaction in non-exclusive mode instead.
    if (exclusive) beginTransaction() else beginTransactionNonExclusive()
    return try {
        body(this).also {
            setTransactionSuccessful()
        }
    } finally {
        endTransaction()
    }
}
