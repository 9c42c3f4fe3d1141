/*
 * Callback that receives a tapped game's list position together with its entity.
 */
package app.info.news;

import com.gh.gamecenter.feature.entity.GameEntity;

public interface GameClickListener {
	void onGameItemClick(int position, GameEntity entity);
}
