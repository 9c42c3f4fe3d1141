/*
 * Acts as a one-shot observer for games requested for one side card. It stores the games on the
 * sub-slide, binds the card again, then unregisters itself.
 */
package app.home.custom

import androidx.lifecycle.Observer
import app.custom.item.HomePageConfig.CommonContentCollection
import com.gh.gamecenter.databinding.HomeSlideCardItemCustomBinding
import com.gh.gamecenter.entity.HomeSubSlide
import com.gh.gamecenter.feature.entity.GameEntity

class GameListCallback(private val index: Int,
                       private val controller: HomeSlideWithCardsController,
                       private val slide: HomeSubSlide,
                       private val collection: CommonContentCollection,
                       private val b: HomeSlideCardItemCustomBinding
) : Observer<MutableList<GameEntity>?> {
    override fun onChanged(t: MutableList<GameEntity>?) {
        val selected = when {
            index == 0 -> controller.firstSlide
            else -> controller.secondSlide
        }
        // A null list is ignored, and so is a result for a sub-slide that no longer fills this
        // card (index 0 checks firstSlide, any other index checks secondSlide). In both cases the
        // observer stays registered.
        if (t == null || slide != selected) return

        slide.cardData.setGames(t)
        controller.bindCard(collection, b, slide, index)
        controller.useCase.gameLiveData.removeObserver(this)
    }
}
