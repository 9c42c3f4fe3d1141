/*
 * A view holder that keeps the binding for one preview item.
 */
package videoposter

import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.VideoPosterPreviewItemBinding

class VideoPreviewViewHolder(val binding: VideoPosterPreviewItemBinding) : BaseViewHolder<Any>(binding.root)
