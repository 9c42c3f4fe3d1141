/*
 * Room access to HomePluggableFilterEntity rows, looked up by tag, by active flag or by package
 * name, and written singly or as a list.
 */
package app.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;
import com.gh.gamecenter.entity.HomePluggableFilterEntity;
import java.util.ArrayList;
import java.util.List;

@Dao
public interface HomePluggableFilterDao {

    @Query("select * from HomePluggableFilterEntity where tag = :tag")
    List<HomePluggableFilterEntity> getFiltersByTag(String tag);

    @Query("select * from HomePluggableFilterEntity where active = :active")
    List<HomePluggableFilterEntity> getFiltersByActive(boolean active);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplaceFilter(HomePluggableFilterEntity filterEntity);

    /**
     * Updates each listed row by primary key; items with no stored row are not written.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void saveFilters(List<HomePluggableFilterEntity> filterEntities);

    /**
     * Null when no row has this pkgName; with several, the first row read.
     */
    @Query("select * from HomePluggableFilterEntity where pkgName = :pkgName")
    HomePluggableFilterEntity getFilterByPackage(String pkgName);
}
