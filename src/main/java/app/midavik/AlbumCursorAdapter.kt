/*
 * Turns a cursor of album rows into list items: newView inflates one item layout per row, and
 * bindView reads the Album at the cursor's current row and fills in its display name, media count
 * and cover image.
 */
package app.midavik

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CursorAdapter
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.gamecenter.a1.R
import com.zhihu.matisse.internal.entity.Album

/**
 * The adapter starts with a null cursor, so it shows no rows until a cursor is swapped in.
 */
internal class AlbumCursorAdapter constructor(context:Context): CursorAdapter(context,null) {

    override fun bindView(view: View, context: Context, cursor: Cursor?) {
        val album = Album.valueOf(cursor)
        val name = view.findViewById<TextView>(R.id.album_name)
        name.text = album.getDisplayName(context)
        val mediaCount = view.findViewById<TextView>(R.id.album_media_count)
        mediaCount.text = album.count.toString()
        val cover = view.findViewById<SimpleDraweeView>(R.id.album_cover)
        cover.setImageURI(album.coverUri)
    }

    override fun newView(context: Context?, cursor: Cursor?, parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.photo_poster_albums_item,parent,false)
    }
}
