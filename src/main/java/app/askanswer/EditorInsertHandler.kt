/*
 * Routes clicks from a RichEditor's inserted links and videos to the matching screens. Link clicks
 * and video-content clicks carry JSON, which is parsed on the IO executor and dispatched by its
 * fields. Plain video clicks pass the handler's own status to checkAuditStatus, with a block that
 * opens FullScreenVideoActivity using the handler's title. Parse or launch failures in the JSON
 * paths are caught and dropped, so a bad payload does nothing.
 */
package app.askanswer

import android.content.Context
import app.analytics.checkAuditStatus
import app.analytics3.GameNavigator
import app.config.AppExecutors
import app.util2.JsonUtils
import com.gh.common.view.RichEditor
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.entity.MyVideoEntity
import com.gh.gamecenter.gamecollection.detail.GameCollectionDetailActivity
import com.gh.gamecenter.qa.answer.detail.SimpleAnswerDetailActivity
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.editor.FullScreenVideoActivity
import com.gh.gamecenter.qa.entity.EditorInsertEntity

class EditorInsertHandler(val context:Context, val title: String = "", val status:String="",val entrance:String,val path:String) : RichEditor.LinkClickListener {
    override fun onLinkClick(content: String) {
        // Parsing and launching run on the IO executor, not the caller's thread. Any Throwable is
        // swallowed, including the !! on a null parse result.
        AppExecutors.ioExecutor.execute {
            try {
                val entity = JsonUtils.fromJson(content, EditorInsertEntity::class.java)!!
                // The type string picks the screen, and an unknown type does nothing. For the
                // first four types a null id becomes an empty string. Every branch except
                // game_collection appends "-链接" to path.
                when (entity.type) {
                    "game" -> GameDetailActivity.openById(context, entity.id ?: "", BaseActivity.joinEntranceAndPath(entrance,path + "-链接"))
                    "answer" -> context.startActivity(SimpleAnswerDetailActivity.createIntent(context, entity.id ?: "",entrance,path + "-链接"))
                    "game_collection" -> context.startActivity(GameCollectionDetailActivity.buildSquareIntent(context, entity.id ?: ""))
                    "video" -> GameNavigator.openVideoDetail(context, entity.id ?: "",entrance,path + "-链接")
                    "community_article" -> {
                        // Both communityId and id are required here. If either is null, the !!
                        // throws and the catch drops the click.
                        val communityEntity = CommunityEntity(entity.communityId!!,"")
                        context.startActivity(ArticleDetailActivity.createIntent(context, communityEntity, entity.id!!, entrance,path + "-链接"))
                    }
                }
            } catch (ignored: Throwable) {}
        }
    }

    override fun onVideoClick(url: String, poster: String) {
        checkAuditStatus(status) {
            FullScreenVideoActivity.start(context, title, url, poster)
        }
    }

    override fun onVideoClickWithPosition(url: String, poster: String, position: Long) {
        checkAuditStatus(status) {
            FullScreenVideoActivity.start(context, title, url, poster, position)
        }
    }

    override fun onVideoContentClick(content: String) {
        AppExecutors.ioExecutor.execute {
            try {
                val entity = JsonUtils.fromJson(content, MyVideoEntity::class.java)!!

                // Unlike onVideoClick, the status checked here comes from the parsed video JSON,
                // not from the handler's constructor.
                checkAuditStatus(entity.status) {
                    FullScreenVideoActivity.start(context, title, entity.url, entity.poster)
                }
            } catch (ignored: Throwable) {}
        }
    }
}
