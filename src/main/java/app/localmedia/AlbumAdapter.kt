/*
 * Binds album rows from a cursor: newView inflates the row layout, and bindView reads an Album
 * from the cursor's current row to fill the name, count and cover image. The check mark follows
 * selectedPosition, which callers set; the adapter only shows the new value once rows are bound
 * again.
 */
package app.localmedia

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CursorAdapter
import android.widget.TextView
import app.analytics.setGone
import app.res.R
import com.facebook.drawee.view.SimpleDraweeView
import com.zhihu.matisse.internal.entity.Album

class AlbumAdapter(context: Context) : CursorAdapter(context, null) {

    /**
     * Cursor row that shows the check mark; 0 marks the first album until callers change it.
     */
    var selectedPosition = 0

    override fun bindView(view: View, context: Context, cursor: Cursor?) {
        val album = Album.valueOf(cursor)
        val selectImage = view.findViewById<View>(R.id.checkIv)
        // A null cursor makes the position null, which never equals selectedPosition.
        selectImage.setGone(!(cursor?.position == selectedPosition))

        val albumName = view.findViewById<TextView>(R.id.albumNameTv)
        albumName.text = album.getDisplayName(context)

        val albumCount = view.findViewById<TextView>(R.id.albumCountTv)
        // Shows count as plain text.
        albumCount.text = album.count.toString()

        val albumImage = view.findViewById<SimpleDraweeView>(R.id.albumCoverIv)
        albumImage.setImageURI(album.coverUri)
    }

    override fun newView(context: Context?, cursor: Cursor?, parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.albums_item, parent, false)
    }
}
