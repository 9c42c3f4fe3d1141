/*
 * Room row holding one filtered package name, which is its primary key.
 */
package app.filter

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "FilterPackageNameEntity")
class PackageNameEntity(@PrimaryKey var packageName: String)
