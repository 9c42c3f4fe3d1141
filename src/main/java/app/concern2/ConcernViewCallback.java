package app.concern2;

import androidx.annotation.Nullable;

import com.gh.gamecenter.feature.entity.ConcernEntity;
import com.gh.gamecenter.feature.entity.GameEntity;

import org.jetbrains.annotations.NotNull;

/**
 * What the followed-games news page answers to: taps on a news row and its parts, and the states
 * of the list (content, empty, signed out, load error).
 */
public interface ConcernViewCallback {
    void onItemClick(int position, @NotNull ConcernEntity item);

    void onReadDetailClick(int position, @NotNull ConcernEntity concern);

    void onCommentClick(int position, @NotNull ConcernEntity concern);

    void onShareClick(int position, ConcernEntity concern);

    void onGameClick(int position, @Nullable GameEntity game);

    void showContent();

    void showEmptyState();

    void showLoginState();

    void showLoadError();
}
