/*
 * Room access to stored ArticleEntity rows: delete one, save one over any row with the same
 * primary key, or read a page with the highest orderTag first.
 */
package app.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.gh.gamecenter.feature.entity.ArticleEntity;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.List;

@Dao
public interface ArticleDao {

    @Delete
    void deleteArticle(ArticleEntity article);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplaceArticle(ArticleEntity answer);

    /**
     * The query runs when the Single is subscribed, and an empty page comes back as an empty list.
     */
    @Query("select * from ArticleEntity order by orderTag desc limit :pageSize offset :offset")
    Single<List<ArticleEntity>> getArticlesPage(int pageSize, int offset);
}
