/*
 * Room access to UploadEntity rows looked up by their uploadFilePath: insert or replace one, read
 * one, delete by path.
 */
package app.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.gh.gamecenter.video.upload.UploadEntity;

@Dao
public interface UploadDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplaceUpload(UploadEntity upload);

    /**
     * Returns null when no row has this path.
     */
    @Query("select * from UploadEntity where uploadFilePath = :uploadFilePath")
    UploadEntity getUploadByPath(String uploadFilePath);

    @Query("delete from UploadEntity where uploadFilePath = :uploadFilePath")
    void deleteUploadByPath(String uploadFilePath);
}
