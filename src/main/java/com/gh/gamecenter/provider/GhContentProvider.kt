/*
 * Exposes a small SQLite database through a content provider with three paths: certification
 * status, sync_certification and device. The UriMatcher codes 1, 2 and 3 select the table for
 * insert, query and delete. Inserts into certification and device replace a single row keyed 1 and
 * notify observers. An insert into sync_certification stores nothing; it decodes a real name and
 * an id card number and submits them through UserRepository unless stored user info already holds
 * an id card number. Updates do nothing.
 */
package com.gh.gamecenter.provider

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteFullException
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import app.user.UserRepository
import app.util.AppUtils
import app.util2.JsonUtils
import app.util2.SettingsStore
import com.gh.gamecenter.login.entity.UserInfoEntity
import com.fenrovio.assistant.HaloApp

class GhContentProvider : ContentProvider() {

    companion object {

        private const val AUTHORITY = "com.gh.gamecenter.a1.provider"

        private const val DB_NAME = "gh_certification.db"
        
        private const val TABLE_CERTIFICATION = "certification"

        private const val COLUMN_PRIMARY_KEY = "primary_key"

        private const val COLUMN_IS_CERTIFICATED = "is_certificated"

        private const val COLUMN_IS_CERTIFICATING = "is_certificating"

        private const val COLUMN_IS_ADULT = "is_adult"



        private const val TABLE_SYNC_CERTIFICATION = "sync_certification"

        private const val COLUMN_REAL_NAME = "real_name"

        private const val COLUMN_ID_CARD = "id_card"

        // 设备信息
        private const val TABLE_DEVICE = "device"

        private const val COLUMN_GID = "gid"

        private const val COLUMN_ANDROID_ID = "android_id"
    }

    /**
     * Path "device" maps to code 3. Any unregistered path gives NO_MATCH (-1) and reaches the
     * default return.
     */
    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        addURI(AUTHORITY, TABLE_CERTIFICATION, 1)
        addURI(AUTHORITY, TABLE_SYNC_CERTIFICATION, 2)
        addURI(AUTHORITY, TABLE_DEVICE, 3)
    }

    /**
     * The database is opened once in onCreate and shared by every call. Each use goes through ?.,
     * so a null handle gives 0 or null.
     */
    private var database: SQLiteDatabase? = null

    private fun initDatabase(context: Context?) {
        val openHelper = CertificationDbHelper(context)
        database = openHelper.writableDatabase
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        // Rows in certification cannot be deleted through the provider. Only sync_certification
        // applies the caller's selection.
        if (uriMatcher.match(uri) == 1) {
            return 0
        } else if (uriMatcher.match(uri) == 2) {
            return database?.delete(TABLE_SYNC_CERTIFICATION, selection, selectionArgs)
                    ?: 0
        }

        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // Without a context no insert happens and null is returned.
        val context = context ?: return null
   
        if (uriMatcher.match(uri) == 1) {
            try {
                // Forcing primary key 1 under CONFLICT_REPLACE keeps at most one row, so a second
                // insert overwrites row 1 instead of adding row 2.
                values?.put(COLUMN_PRIMARY_KEY, 1)
                val id = database?.insertWithOnConflict(TABLE_CERTIFICATION, null, values, SQLiteDatabase.CONFLICT_REPLACE)
                // insertWithOnConflict returns -1 on failure, which skips the notification and
                // leads to a null result.
                if (id != null && id > 0) {
                    val insertUri = ContentUris.withAppendedId(uri, id)
                    context.contentResolver.notifyChange(insertUri, null)
            
                    return insertUri
                }
            } catch (e: SQLiteFullException) {
                AppUtils.showToastText(context, "数据库内存已满，无法同步")
            }
        } else if (uriMatcher.match(uri) == 2) {
            // The key is the prefix followed by the current game id, and its value is read as
            // UserInfoEntity JSON.
            val idCardPrefix = SettingsStore.getString("device_certification_prefix" + HaloApp.getInstance().gameId)
            val userInfo = if (!TextUtils.isEmpty(idCardPrefix)) JsonUtils.fromJson(idCardPrefix, UserInfoEntity::class.java) else null
            // This is true only when the stored user info has a non-empty id card number. A
            // missing entry, a null idCard or an empty number all let the submission go ahead.
            var uploadToServer = !(userInfo?.idCard?.number?.isEmpty() ?: true)

            if (!uploadToServer) {
                val realName = values?.getAsString(COLUMN_REAL_NAME)
                val idCard = values?.getAsString(COLUMN_ID_CARD)
                // If either value is empty, nothing is submitted and the method returns null.
                if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(idCard)) {
                    // Both values arrive as Base64 of UTF-8 text and are decoded before
                    // submission. They are never written to the table.
                    val realNameDecoded = String(Base64.decode(realName, Base64.DEFAULT), Charsets.UTF_8)
                    val idCardDecoded = String(Base64.decode(idCard, Base64.DEFAULT), Charsets.UTF_8)
             
                    UserRepository.getInstance().submitIdCard(realNameDecoded, idCardDecoded)
                    // The returned URI always ends in 1, even though no row was written and no
                    // change notification is sent.
                    return ContentUris.withAppendedId(uri, 1)
                }
            }

        } else if (uriMatcher.match(uri) == 3) {
            try {
                values?.put(COLUMN_PRIMARY_KEY, 1)
                val id = database?.insertWithOnConflict(TABLE_DEVICE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
                if (id != null && id > 0) {
                    val insertUri = ContentUris.withAppendedId(uri, id)
                    context.contentResolver.notifyChange(insertUri, null)
              
                    return insertUri
                }
            } catch (e: SQLiteFullException) {
                AppUtils.showToastText(context, "数据库内存已满，无法同步")
            }
        }

        return null
    }

    /**
     * The database is opened here so that later calls share one handle.
     */
    override fun onCreate(): Boolean {
        initDatabase(context)
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
  
        if (uriMatcher.match(uri) == 1) {
            // Projection, selection and sort order are ignored, so the whole table is returned.
            // The caller owns the cursor.
            return database?.query(TABLE_CERTIFICATION, null, null, null, null, null, null)
        } else if (uriMatcher.match(uri) == 2) {
            return database?.query(TABLE_SYNC_CERTIFICATION, null, null, null, null, null, null)
        } else if (uriMatcher.match(uri) == 3) {
            return database?.query(TABLE_DEVICE, null, null, null, null, null, null)
        }

        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        // Updates change nothing and report 0 rows; insert's replace behaviour serves as the
        // update path.
        return 0
    }

    /**
     * Schema version 3. A fresh install creates all three tables in their final shape, while older
     * databases go through onUpgrade.
     */
    class CertificationDbHelper(context: Context?) : SQLiteOpenHelper(context, DB_NAME, null, 3) {

        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE $TABLE_CERTIFICATION($COLUMN_PRIMARY_KEY INTEGER PRIMARY KEY AUTOINCREMENT,$COLUMN_IS_CERTIFICATED BOOL,$COLUMN_IS_ADULT BOOL,$COLUMN_IS_CERTIFICATING BOOL)")
            db.execSQL("CREATE TABLE $TABLE_SYNC_CERTIFICATION($COLUMN_PRIMARY_KEY INTEGER PRIMARY KEY AUTOINCREMENT,$COLUMN_REAL_NAME TEXT,$COLUMN_ID_CARD TEXT)")
            db.execSQL("CREATE TABLE $TABLE_DEVICE($COLUMN_PRIMARY_KEY INTEGER PRIMARY KEY AUTOINCREMENT,$COLUMN_GID TEXT,$COLUMN_ANDROID_ID TEXT)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
          
            // Version 1 databases have no device table, so it is created here.
            if (oldVersion == 1) { // 加了个设备信息表
                db.execSQL("CREATE TABLE $TABLE_DEVICE($COLUMN_PRIMARY_KEY INTEGER PRIMARY KEY AUTOINCREMENT,$COLUMN_GID TEXT,$COLUMN_ANDROID_ID TEXT)")
            }

            // Versions 1 and 2 both lack is_certificating. Upgrading from 1 runs both steps, from
            // 2 only this one, and existing rows get FALSE.
            if (oldVersion == 1 || oldVersion == 2) {
                db.execSQL("ALTER TABLE $TABLE_CERTIFICATION ADD COLUMN $COLUMN_IS_CERTIFICATING BOOL DEFAULT FALSE")
            }

        }
    }

}
