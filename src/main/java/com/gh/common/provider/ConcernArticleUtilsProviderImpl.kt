/*
 * Lets other modules build and fill a game-article list item while seeing only ViewBinding.
 * inflateBinding creates a RecyclerGameArticleBinding, and callers pass it back to the getters,
 * bindContentData and bindTags. The getters map generic slots such as author or source onto that
 * binding's own views. Every getter casts without a check, so any other binding type throws
 * ClassCastException, whereas bindContentData and bindTags simply return for one. bindTags fills
 * an ImageContainerView whose image clicks open ImageViewerActivity through ImageClickListener.
 */
package com.gh.common.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.analytics.toArrayList
import app.analytics3.ImageGridBuilder
import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.common.view.ImageContainerView
import com.gh.gamecenter.ImageViewerActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.core.provider.IConcernArticleUtilsProvider
import com.gh.gamecenter.databinding.RecyclerGameArticleBinding

@Route(path = "/services/concernContentUtils", name = "ConcernContentUtils暴露服务")
class ConcernArticleUtilsProviderImpl : IConcernArticleUtilsProvider {

    override fun init(context: Context?) {

    }

    override fun inflateBinding(parent: ViewGroup): ViewBinding {
        // attachToRoot is false: the parent only supplies layout params, and the caller must
        // attach the returned root view.
        return RecyclerGameArticleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getTitleView(binding: ViewBinding): TextView {
        return (binding as RecyclerGameArticleBinding).titleView
    }

    override fun getAuthorView(binding: ViewBinding): TextView {
        // The "author" slot is filled by gameNameView.
        return (binding as RecyclerGameArticleBinding).gameNameView
    }

    override fun getTimeView(binding: ViewBinding): TextView {
        return (binding as RecyclerGameArticleBinding).timeView
    }

    override fun getCountView(binding: ViewBinding): TextView {
        return (binding as RecyclerGameArticleBinding).commentView
    }

    override fun getDescriptionView(binding: ViewBinding): TextView {
        return (binding as RecyclerGameArticleBinding).descriptionView
    }

    override fun getSourceView(binding: ViewBinding): TextView {
        // The "source" slot is filled by shareView.
        return (binding as RecyclerGameArticleBinding).shareView
    }

    override fun bindContentData(binding: ViewBinding) {
        // Unlike the getters, this quietly returns for any other binding type.
        if (binding !is RecyclerGameArticleBinding) return
        val context = binding.root.context
        // The background and all six text colors are reapplied from resources on every call. This
        // way, a reused item view always takes them from its current context.
        binding.root.background = ContextCompat.getDrawable(context, R.drawable.reuse_listview_item_style)
        binding.gameNameView.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
        binding.timeView.setTextColor(ContextCompat.getColor(context, R.color.text_tertiary))
        binding.titleView.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
        binding.descriptionView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
        binding.commentView.setTextColor(ContextCompat.getColor(context, R.color.text_tertiary))
        binding.shareView.setTextColor(ContextCompat.getColor(context, R.color.text_tertiary))
    }

    override fun bindTags(binding: ViewBinding, img: List<String>) {
        if (binding is RecyclerGameArticleBinding) {
            // Sized to img.size because exactly one ImageInfo is added per URL, in input order.
            val tempImg = ArrayList<ImageContainerView.ImageContainerData.ImageInfo>(img.size)
            for (imgStr in img) {
                // Every image gets the same fixed 3 and 2 arguments, whatever its URL.
                tempImg.add(ImageContainerView.ImageContainerData.ImageInfo(imgStr, 3, 2))
            }
            // The fourth constructor argument keeps its default value
            val containerData = ImageContainerView.ImageContainerData(
                "", false, tempImg, show = tempImg.isNotEmpty()
            )
            // An empty img list gives show = false, yet bindData is still called, so the
            // container is always rebound.
            binding.imagesContainer.bindData(containerData, ImageClickListener(binding))
        }
    }

    /**
     * Grid building is left entirely to ImageGridBuilder, with entrance and maxCount passed
     * through unchanged.
     */
    override fun addTagsToLayout(context: Context, linearLayout: LinearLayout, list: List<String>, entrance: String, maxCount: Int) {
        ImageGridBuilder.buildImageGrid(context, linearLayout, list, entrance, maxCount)
    }

    override fun createArticleView(binding: ViewBinding): View {
        // The tag view handed back is iconView.
        return (binding as RecyclerGameArticleBinding).iconView
    }

    /**
     * Holds the item binding so preview clicks can reach the item's context. Each bindTags call
     * creates a fresh instance.
     */
    class ImageClickListener internal constructor(private val binding: ViewBinding) : ImageContainerView.Listener {

        /**
         * Video play events are ignored here.
         */
        override fun onVideoPlay(videoId: String) {}

        override fun onImagesPreview(images: List<String>, position: Int, imageViewList: ArrayList<SimpleDraweeView>) {
            // Passes the tapped position and the list of drawee views to the viewer, converting
            // images to an ArrayList and giving an empty string as the last argument.
            val intent = ImageViewerActivity.newIntentWithViews(
                (binding as RecyclerGameArticleBinding).root.context,
                images.toArrayList(),
                position, imageViewList, ""
            )
            binding.root.context.startActivity(intent)
        }
    }
}
