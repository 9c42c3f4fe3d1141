/*
 * Binds one of the user's own game collections into a list row and handles that row's actions.
 * bind fills in the cover, title, date or status icon, publish button and tags from the entity,
 * and sets click listeners that each capture that entity. Tapping the row opens the detail page
 * for a "pass" collection; for any other status it replays the status icon's click, which explains
 * the review state. Publish, delete and status taps build alert dialogs through CommonDialogs.
 * Publish and delete log analytics events tagged with path and, on confirm, hand the entity to the
 * view model's submitGame or deleteGame.
 */
package app.gamecollection.mine

import android.view.LayoutInflater
import app.analytics.Analytics
import app.analytics.CommonDialogs
import app.analytics.setGone
import app.json2.jsonObject
import app.ui2.BaseViewHolder
import app.util2.DateUtils
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ItemGameCollectionFlexTagBinding
import com.gh.gamecenter.databinding.ItemMyGameCollectionBinding
import com.gh.gamecenter.entity.GamesCollectionEntity
import com.gh.gamecenter.entity.TagInfoEntity
import com.gh.gamecenter.gamecollection.detail.GameCollectionDetailActivity
import com.gh.gamecenter.gamecollection.publish.GameCollectionEditActivity

/**
 * path is sent as source_entrance in every analytics event and is also passed to the edit screen.
 * entrance is used only in the two edit intents.
 */
class MyGameCollectionViewHolder(
    val binding: ItemMyGameCollectionBinding,
    val mViewModel: MyGameCollectionViewModel,
    val entrance: String,
    val path: String,
) : BaseViewHolder<GamesCollectionEntity>(binding.root) {

    /**
     * Runs for each row with that row's entity. All listeners are set again on every call, so a
     * reused holder always acts on the entity it was last bound to.
     */
    fun bind(entity: GamesCollectionEntity) {
        with(entity) { with(binding) {
            ImageUtils.loadImageSimple(binding.posterView, cover)
            gameCollectionNameTv.text = title
            createTimeTv.setGone((status != "pass") || (display == "self_only"))
            // A null time falls back to timestamp 0, so a date is still formatted instead of the
            // field being left blank.
            createTimeTv.text = DateUtils.formatTimestamp(time?.create ?: 0, "MM-dd")
            statusView.setGone((status == "pass") && (display != "self_only"))
            // The publish button appears only for "self_only" collections.
            publishBtn.setGone(display != "self_only")
            // Null tags become an empty list, which still clears the tags left over from the
            // previous entity.
            bindTags(tags ?: arrayListOf())

            // A statusIcon of 0 or less sets no image, so the view keeps whatever drawable it
            // already had.
            if (statusIcon > 0) {
                statusView.setImageResource(statusIcon)
            }
            statusView.setOnClickListener { showStatusDialog(entity) }
            // A tap on the row goes through onItemClick, which may forward the tap to statusView's
            // listener set just above.
            binding.root.setOnClickListener { onItemClick(entity) }

            // 投稿
            binding.publishBtn.setOnClickListener { onPublishClick(entity) }
            // 编辑
            binding.editBtn.setOnClickListener { onEditClick(entity) }
            // 删除
            binding.deleteBtn.setOnClickListener { onDeleteClick(entity) }
        } }
    }

    /**
     * Picks a dialog by checking states in order: "self_only" with "pass" first, then "pending",
     * then "failed". Any other combination builds no dialog. Each dialog only informs: the cancel
     * text is empty and confirm does nothing.
     */
    private fun showStatusDialog(entity: GamesCollectionEntity) {
        when {
            entity.display == "self_only" && entity.status == "pass" -> {
                CommonDialogs.buildAlertDialog(
                    context = binding.root.context,
                    title = "仅自己可见",
                    content = "游戏单开启“仅自己可见”后，将不会对其他用户展示，您可以通过关闭仅自己可见或者投稿分享游戏单",
                    confirmText = "我知道了",
                    cancelText = "",
                    confirmClickCallback = {},
                    options = CommonDialogs.DialogOptions(
                        centerTitle = true,
                        centerContent = true
                    )
                )
            }

            entity.status == "pending" -> {
                CommonDialogs.buildAlertDialog(
                    context = binding.root.context,
                    title = "审核中",
                    content = "游戏单会在1-2个工作日内审核完成，请您耐心等候",
                    confirmText = "我知道了",
                    cancelText = "",
                    confirmClickCallback = {},
                    options = CommonDialogs.DialogOptions(
                        centerTitle = true,
                        centerContent = true
                    )
                )
            }

            entity.status == "failed" -> {
                CommonDialogs.buildAlertDialog(
                    context = binding.root.context,
                    title = "未通过",
                    content = "您的游戏单可能含有违规内容或语意不明确，请您仔细检查后再次尝试提交",
                    confirmText = "我知道了",
                    cancelText = "",
                    confirmClickCallback = {},
                    options = CommonDialogs.DialogOptions(
                        centerTitle = true,
                        centerContent = true
                    )
                )
            }
        }
    }

    /**
     * Rows that are not "pass" reuse the status icon's click, so they show the same explanation
     * dialog as tapping the icon itself.
     */
    private fun onItemClick(entity: GamesCollectionEntity) {
        // 审核通过时打开游戏单详情，否则展示状态说明弹窗
        if (entity.status == "pass") {
            binding.root.context.startActivity(
                GameCollectionDetailActivity.buildSquareIntent(
                    binding.root.context,
                    entity.id
                )
            )
        } else {
            // performClick runs the listener that bind attached, which calls showStatusDialog with
            // this same entity.
            binding.statusView.performClick()
        }
    }

    /**
     * Logs the publish click, then branches on the game count. With 8 or more games it asks for
     * confirmation before submitting; with fewer it offers to add games. Each button and the
     * dismissal also log a ...DialogClick event with their own button_name.
     */
    private fun onPublishClick(entity: GamesCollectionEntity) {

        // 埋点
        Analytics.trackEvent(
            "GameCollectContributeClick", jsonObject {
                put("source_entrance", path)
                put("game_num", entity.count?.game)
                put("game_collect_title", entity.title)
                put("game_collect_id", entity.id)
            })

        // A null count is treated as 0. For example, 7 games leads to the "add games" dialog and 8
        // games leads to the confirm dialog.
        if((entity.count?.game ?: 0) >= 8){
            // 埋点
            Analytics.trackEvent(
                "GameCollectContributeConfirmDialogShow", jsonObject {
                    put("source_entrance", path)
                    put("game_num", entity.count?.game)
                    put("game_collect_title", entity.title)
                    put("game_collect_id", entity.id)
                })
            // The text warns that once the collection is accepted, "self_only" is switched off and
            // all users can see it.
            CommonDialogs.buildAlertDialog(
                context = binding.root.context,
                title = "温馨提示",
                content = "投稿通过后，将自动关闭“仅自己可见”，所有用户都能浏览到游戏单，确定投稿？",
                confirmText = "确定",
                cancelText = "取消",
                confirmClickCallback = {
                    // 埋点
                    Analytics.trackEvent(
                        "GameCollectContributeConfirmDialogClick", jsonObject {
                            put("source_entrance", path)
                            put("button_name", "确定")
                            put("game_num", entity.count?.game)
                            put("game_collect_title", entity.title)
                            put("game_collect_id", entity.id)
                        })
                    mViewModel.submitGame(entity)
                },
                cancelClickCallback = {
                    // 埋点
                    Analytics.trackEvent(
                        "GameCollectContributeConfirmDialogClick", jsonObject {
                            put("source_entrance", path)
                            put("button_name", "取消")
                            put("game_num", entity.count?.game)
                            put("game_collect_title", entity.title)
                            put("game_collect_id", entity.id)
                        })
                },
                dismissCallback = {
                    // 埋点
                    Analytics.trackEvent(
                        "GameCollectContributeConfirmDialogClick", jsonObject {
                            put("source_entrance", path)
                            put("button_name", "关闭弹窗")
                            put("game_num", entity.count?.game)
                            put("game_collect_title", entity.title)
                            put("game_collect_id", entity.id)
                        })
                },
                options = CommonDialogs.DialogOptions(
                    centerTitle = true,
                    centerContent = true
                )
            )
        } else {
            // 埋点
            Analytics.trackEvent(
                "GameCollectContributeGameLackDialogShow", jsonObject {
                    put("source_entrance", path)
                    put("game_num", entity.count?.game)
                    put("game_collect_title", entity.title)
                    put("game_collect_id", entity.id)
                })
            // The text states the rule enforced above: at least 8 games are needed before
            // publishing.
            CommonDialogs.buildAlertDialog(
                context = binding.root.context,
                title = "温馨提示",
                content = "游戏单需要收录至少8个游戏，才可以投稿至游戏单广场哦~",
                confirmText = "添加游戏",
                cancelText = "我知道了",
                confirmClickCallback = {
                    // 埋点
                    Analytics.trackEvent(
                        "GameCollectContributeGameLackDialogClick", jsonObject {
                            put("source_entrance", path)
                            put("button_name", "添加游戏")
                            put("game_num", entity.count?.game)
                            put("game_collect_title", entity.title)
                            put("game_collect_id", entity.id)
                        })
                    binding.root.context.startActivity(
                        GameCollectionEditActivity.createEditIntent(
                            binding.root.context,
                            entity,
                            entrance,
                            path,
                            true
                        )
                    )
                },
                cancelClickCallback = {
                    // 埋点
                    Analytics.trackEvent(
                        "GameCollectContributeGameLackDialogClick", jsonObject {
                            put("source_entrance", path)
                            put("button_name", "我知道了")
                            put("game_num", entity.count?.game)
                            put("game_collect_title", entity.title)
                            put("game_collect_id", entity.id)
                        })
                },
                dismissCallback = {
                    // 埋点
                    Analytics.trackEvent(
                        "GameCollectContributeGameLackDialogClick", jsonObject {
                            put("source_entrance", path)
                            put("button_name", "关闭弹窗")
                            put("game_num", entity.count?.game)
                            put("game_collect_title", entity.title)
                            put("game_collect_id", entity.id)
                        })
                },
                options = CommonDialogs.DialogOptions(
                    centerTitle = true,
                    centerContent = true
                )
            )
        }
    }

    /**
     * Opens the editor without logging anything and without the trailing flag used by the "add
     * games" dialog.
     */
    private fun onEditClick(entity: GamesCollectionEntity) {
        binding.root.context.startActivity(
            GameCollectionEditActivity.createEditIntent(
                binding.root.context,
                entity,
                entrance,
                path
            )
        )
    }

    /**
     * Logs both the delete click and the dialog show before the dialog is built. Only the confirm
     * button calls deleteGame; the dialog text warns that deletion cannot be undone.
     */
    private fun onDeleteClick(entity: GamesCollectionEntity) {
        // 埋点
        Analytics.trackEvent(
            "GameCollectDeleteClick", jsonObject {
                put("source_entrance", path)
                put("game_collect_title", entity.title)
                put("game_collect_id", entity.id)
            })
        // 埋点
        Analytics.trackEvent(
            "GameCollectDeleteDialogShow", jsonObject {
                put("source_entrance", path)
                put("game_collect_title", entity.title)
                put("game_collect_id", entity.id)
            })

        CommonDialogs.buildAlertDialog(
            context = binding.root.context,
            title = "温馨提示",
            content = "游戏单删除后将无法恢复，是否确认删除",
            confirmText = "确定",
            cancelText = "取消",
            confirmClickCallback = {
                // 埋点
                Analytics.trackEvent(
                    "GameCollectDeleteDialogClick", jsonObject {
                        put("source_entrance", path)
                        put("button_name", "确定")
                        put("game_collect_title", entity.title)
                        put("game_collect_id", entity.id)
                    })
                mViewModel.deleteGame(entity)
            },
            cancelClickCallback = {
                // 埋点
                Analytics.trackEvent(
                    "GameCollectDeleteDialogClick", jsonObject {
                        put("source_entrance", path)
                        put("button_name", "取消")
                        put("game_collect_title", entity.title)
                        put("game_collect_id", entity.id)
                    })
            },
            dismissCallback = {
                // 埋点
                Analytics.trackEvent(
                    "GameCollectDeleteDialogClick", jsonObject {
                        put("source_entrance", path)
                        put("button_name", "关闭弹窗")
                        put("game_collect_title", entity.title)
                        put("game_collect_id", entity.id)
                    })
            },
            options = CommonDialogs.DialogOptions(
                centerTitle = true,
                centerContent = true
            )
        )
    }


    /**
     * Rebuilds the tag row from scratch, inflating one tag view per entry in list order.
     */
    fun bindTags(tags: ArrayList<TagInfoEntity>) {
        // Clearing first matters because the holder is reused. Without it, tags from an earlier
        // entity would remain next to the new ones.
        binding.gameCollectionTagsContainer.removeAllViews()
        tags.forEachIndexed { index, tag ->
            ItemGameCollectionFlexTagBinding.inflate(
                LayoutInflater.from(binding.root.context), null, false
            ).run {
                tagNameTv.text = tag.name
                // With 3 tags, indices 0 and 1 keep their divider and index 2 hides it, so no
                // divider follows the last tag. A single tag never shows a divider.
                divider.setGone(index == tags.size - 1)

                // The tag view was inflated with no parent and not attached, so it has to be added
                // to the container here.
                binding.gameCollectionTagsContainer.addView(this.root)
            }
        }
    }

}
