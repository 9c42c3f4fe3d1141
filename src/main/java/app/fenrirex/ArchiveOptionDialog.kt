/*
 * Shows a bottom sheet of actions for one cloud-save archive and opens the delete, rename or share
 * flows from it. The companion show builds the sheet with the view model and game and puts the
 * archive and its type in the arguments. onViewCreated reads those arguments and sets up the
 * buttons. Delete confirms in an alert and then deletes local files, a record or a share,
 * depending on the type. Rename and share open plain dialogs that hand trimmed text to the view
 * model. Every action closes the sheet right after opening its follow-up dialog.
 */
package app.fenrirex

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf

import app.analytics.Analytics
import app.analytics.CommonDialogs
import app.analytics.FileUtils
import app.analytics.getColor
import app.analytics.setBackgroundDrawableRes
import app.analytics.setGone

import app.analytics3.AnalyticsEvents

import app.config.dispatch

import app.ui3.BaseDialogFragment

import app.vspace.ArchiveManager

import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.databinding.DialogEditArchiveBinding
import com.gh.gamecenter.databinding.DialogMyArchiveOptionBinding
import com.gh.gamecenter.databinding.DialogShareArchiveBinding
import com.gh.gamecenter.entity.ArchiveEntity
import com.gh.gamecenter.feature.entity.GameEntity

import com.fenrovio.assistant.HaloApp

import org.greenrobot.eventbus.EventBus

/**
 * Bottom-sheet menu for one archive, offering delete, rename and share. The view model and game
 * are passed to the constructor, not through arguments. Only the archive and its type are stored
 * in the arguments bundle, so a sheet the fragment manager restores has no view model and closes.
 */
class ArchiveOptionDialog(private val mViewModel: ArchiveListViewModel? = null, private val mGameEntity: GameEntity? = null) : BaseDialogFragment() {
    private lateinit var mBinding: DialogMyArchiveOptionBinding
    private var archiveEntity: ArchiveEntity? = null
    /**
     * Stays MY_ARCHIVE only until onViewCreated reads the real type from the arguments; the delete
     * callback and the button visibility both branch on it.
     */
    private var archiveType: MyArchiveFragment.ArchiveType = MyArchiveFragment.ArchiveType.MY_ARCHIVE
    private var archiveTitle : String = ""

    companion object {
        const val ARCHIVE_KEY = "archive"
        const val KEY_ARCHIVE_TYPE = "archive_type"

        /**
         * The type is stored as its string value and the archive as a Parcelable, matching how
         * onViewCreated reads them back with getString and getParcelable under the same keys.
         */
        fun show(activity: AppCompatActivity,mViewModel: ArchiveListViewModel, archiveType: MyArchiveFragment.ArchiveType, archiveEntity: ArchiveEntity, gameEntity: GameEntity?) {
            ArchiveOptionDialog(mViewModel, gameEntity).apply {
                arguments = bundleOf(Pair(KEY_ARCHIVE_TYPE, archiveType.value), Pair(ARCHIVE_KEY, archiveEntity))
            }.show(activity.supportFragmentManager, ArchiveOptionDialog::class.java.name)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with no parent and without attaching, because the dialog fragment puts the
        // returned root into its own window.
        mBinding = DialogMyArchiveOptionBinding.inflate(layoutInflater, null, false)
        return mBinding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Keeps the base dialog and only changes it: a touch outside cancels it, and the window
        // sits at the bottom with the community publication animation.
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(true)
            window?.apply {
                setGravity(Gravity.BOTTOM)
                setWindowAnimations(R.style.community_publication_animation)
            }
        }
    }

    override fun onConfigChanged() {
        super.onConfigChanged()
        // onConfigChanged can run before onCreateView has assigned the lateinit binding, and
        // reading it then would throw, so the theme refresh is skipped until the view exists.
        if (!this::mBinding.isInitialized) return
        mBinding.apply {
            root.setBackgroundDrawableRes(R.drawable.background_shape_white_radius_12_top_only)
            line1.setBackgroundColor(getColor(R.color.ui_divider, requireContext()))
            cancelBtn.setTextColor(getColor(R.color.text_secondary, requireContext()))
        }
    }

    private fun dismissOnClick(v: View) {
        dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result with RESULT_OK closes the sheet; other result codes leave it open.
        if (resultCode == Activity.RESULT_OK) {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to the full screen width in pixels, taken from the application's
        // resources rather than the dialog's own context. It keeps the height already in the
        // window attributes and falls back to WRAP_CONTENT when there is no window.
        val width = HaloApp.getInstance().application.resources.displayMetrics.widthPixels
        val height = dialog?.window?.attributes?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(width, height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mViewModel is only set through the constructor, so a sheet created any other way has
        // none and closes before any button is wired.
        if (mViewModel == null) {
            dismiss()
            return
        }
        archiveTitle = mViewModel.gameId
        // A missing type argument reaches fromValue as an empty string, so the result depends on
        // how fromValue treats unknown values.
        archiveType = MyArchiveFragment.ArchiveType.fromValue(requireArguments().getString( KEY_ARCHIVE_TYPE, ""))
        archiveEntity = requireArguments().getParcelable(ARCHIVE_KEY)
        mBinding.apply {
            // Rename and share are offered only for MY_ARCHIVE; delete stays visible for every
            // type.
            editTv.setGone(archiveType != MyArchiveFragment.ArchiveType.MY_ARCHIVE)

            shareTv.setGone(archiveType != MyArchiveFragment.ArchiveType.MY_ARCHIVE)

            deleteTv.setOnClickListener {
                AnalyticsEvents.trackSelfClick()
                Analytics.trackEvent("CloudSaveDeleteDialogShow",
                    "game_id", mGameEntity?.gameId ?: "",
                    "game_name", mGameEntity?.displayName ?: "")

                CommonDialogs.buildAlertDialog(
                    requireContext(), title = "提示", content = "删除存档数据后将无法恢复，\n是否删除？",
                    confirmText = "确定删除", cancelText = "取消",
                    confirmClickCallback = {
                        AnalyticsEvents.trackSearchClickButton("确定")
                        Analytics.trackEvent("CloudSaveDeleteDialogClick",
                            "game_id", mGameEntity?.gameId ?: "",
                            "game_name", mGameEntity?.displayName ?: "",
                            "button_name", "确定")
                        archiveEntity?.let {
                            // Each archive type undoes something different: MY_ARCHIVE removes the
                            // local file and the archive, MY_DOWNLOAD_ARCHIVE removes the local
                            // file and only the download record, and MY_SHARE_ARCHIVE only
                            // withdraws the share and touches no files.
                            when(archiveType){
                                MyArchiveFragment.ArchiveType.MY_ARCHIVE -> {
                                    val filePath = ArchiveManager.getFilePathByMd5(it.md5)
                                    // The file path is derived from the archive's md5. Files are
                                    // removed only when present, and the view model delete still
                                    // runs either way.
                                    if (!FileUtils.isFileMissing(filePath)) {
                                        removeArchiveFiles(filePath)
                                    }
                                    mViewModel.deleteArchive(it)
                                    // Posted after deleting one of the user's own archives so that
                                    // listeners of the share list reload.
                                    EventBus.getDefault().post(EBReuse("RefreshShareArchive"))
                                }
                                MyArchiveFragment.ArchiveType.MY_DOWNLOAD_ARCHIVE -> {
                                    val filePath = ArchiveManager.getFilePathByMd5(it.md5)
                                    if (!FileUtils.isFileMissing(filePath)) {
                                        removeArchiveFiles(filePath)
                                        // Here the refresh event is posted only when a local file
                                        // was actually removed; the record is deleted whether or
                                        // not the file existed.
                                        EventBus.getDefault().post(EBReuse("RefreshArchive"))
                                    }
                                    mViewModel.deleteArchiveRecord(it)
                                }
                                MyArchiveFragment.ArchiveType.MY_SHARE_ARCHIVE -> {
                                    mViewModel.cancelShare(it)
                                }
                                else -> {}
                            }
                        }
                    },
                    cancelClickCallback = {
                        AnalyticsEvents.trackSearchClickButton("取消")
                        Analytics.trackEvent("CloudSaveDeleteDialogClick",
                            "game_id", mGameEntity?.gameId ?: "",
                            "game_name", mGameEntity?.displayName ?: "",
                            "button_name", "取消")
                    },
                    options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true),
                    builder = { it.confirmTv.setTextColor(getColor(R.color.secondary_red, requireContext())) }
                )
                // Runs as soon as the alert is built, so the sheet closes while the alert stays
                // up. The callbacks then work with the archive and type already read into fields.
                dismiss()
            }

            editTv.setOnClickListener {
                // The edit dialog is shown first and the sheet dismissed after, since the dialog
                // is built from requireActivity and the fragment's layoutInflater while the
                // fragment is still attached.
                showEditDialog()
                dismiss()
            }

            shareTv.setOnClickListener {
                // Missing game or archive ids are reported as empty strings, not skipped.
                AnalyticsEvents.trackGameCloudSaveEvent(mGameEntity?.gameId.orEmpty() ,mGameEntity?.displayName.orEmpty(),archiveEntity?.id.orEmpty())
                Analytics.trackEvent("CloudSaveShareDialogShow", "game_id", (mGameEntity?.gameId ?: ""), "game_name", (mGameEntity?.displayName ?: ""))
                showShareDialog()
                dismiss()
            }

            cancelBtn.setOnClickListener { dismissOnClick(it) }
        }
    }

    // Removes the archive's files, then deletes its folder in the background
    private fun removeArchiveFiles(filePath: String) {
        FileUtils.deleteFile(filePath)
        // The folder is the one the .zip unpacks to beside it; a file that is no .zip has none.
        val fileDir = if (filePath.endsWith(".zip")) filePath.removeSuffix(".zip") else ""
        // For example, "/saves/a1.zip" leaves "/saves/a1", which is deleted on the dispatch call.
        // "/saves/a1.dat" gives an empty string and only the file itself is deleted.
        if (fileDir.isNotEmpty()) {
            dispatch {
                FileUtils.deleteFile(fileDir)
            }
        }
    }

    private fun showShareDialog() {
        val shareDialog = Dialog(requireActivity())
        val binding = DialogShareArchiveBinding.inflate(layoutInflater)
        // The title is prefilled before the text watchers are attached, so this setText does not
        // update the confirm button. Its first enabled state and alpha come from the layout until
        // the user types.
        archiveEntity?.let { binding.titleEt.setText(it.name)
            binding.clearTitleIv.setGone(it.name.isEmpty())}
        binding.clearTitleIv.setOnClickListener { clearTitleInput(binding,it) }
        binding.clearDescIv.setOnClickListener { clearDescInput(binding,it) }
        binding.titleEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Sharing needs both a title and a description. The confirm button is enabled at
                // full opacity only when neither field is empty, and dimmed to 0.4 otherwise. For
                // example, title "abc" with an empty description gives disabled at 0.4.
                binding.clearTitleIv.setGone(s != null && s.isEmpty())
                binding.confirmTv.isEnabled = !(s != null && s.isEmpty()) && binding.descEt.text.isNotEmpty()
                binding.confirmTv.alpha = if (!(s != null && s.isEmpty()) && binding.descEt.text.isNotEmpty()) 1f else 0.4f
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        binding.descEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Mirrors the title watcher: the changed text is the description and the other field
            // checked is the title, so either field being emptied disables the confirm button.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.clearDescIv.setGone(s != null && s.isEmpty())
                binding.confirmTv.isEnabled = !(s != null && s.isEmpty()) && binding.titleEt.text.isNotEmpty()
                binding.confirmTv.alpha = if (!(s != null && s.isEmpty()) && binding.titleEt.text.isNotEmpty()) 1f else 0.4f
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        binding.confirmTv.setOnClickListener {
            archiveEntity?.let {
                // Both fields are trimmed before being handed to shareArchive; nothing is sent
                // when there is no archive, but the analytics below still fire.
                mViewModel?.shareArchive(it, binding.titleEt.text.toString().trim(), binding.descEt.text.toString().trim())
            }
            val gameId = mGameEntity?.gameId ?: ""
            val gameName = mGameEntity?.displayName ?: ""
            val archiveId = archiveEntity?.id ?: ""
            // The same trimmed title and description are reported with the button label, so the
            // cancel path below logs what was typed even though nothing is shared.
            AnalyticsEvents.trackCloudSaveEvent("分享", gameId, gameName, archiveId,
                binding.titleEt.text.toString().trim(), binding.descEt.text.toString().trim())
            Analytics.trackEvent("CloudSaveShareDialogClick",
                "game_id", gameId,
                "game_name", (mGameEntity?.displayName ?: ""),
                "button_name", "分享")
            shareDialog.dismiss()
        }
        binding.cancelTv.setOnClickListener {
            val gameId = mGameEntity?.gameId ?: ""
            val gameName = mGameEntity?.displayName ?: ""
            val archiveId = archiveEntity?.id ?: ""
            AnalyticsEvents.trackCloudSaveEvent("取消", gameId, gameName, archiveId,
                binding.titleEt.text.toString().trim(), binding.descEt.text.toString().trim())
            Analytics.trackEvent("CloudSaveShareDialogClick",
                "game_id", gameId,
                "game_name", (mGameEntity?.displayName ?: ""),
                "button_name", "取消")
            shareDialog.dismiss()
        }
        // The title feature must be requested before setContentView, or the dialog throws. The
        // transparent background lets the layout's own shape show instead of the default dialog
        // frame.
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        shareDialog.setContentView(binding.root)
        shareDialog.setCanceledOnTouchOutside(true)
        shareDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        shareDialog.show()
    }

    @SuppressLint("SetTextI18n")
    private fun showEditDialog() {
        val editDialog = Dialog(requireActivity())
        val binding = DialogEditArchiveBinding.inflate(layoutInflater)
        binding.apply {
            // Shows the current name between the Chinese title marks so the user sees what is
            // being renamed.
            descTv.text = "当前存档名《${archiveEntity?.name}》，修改为"
            clearIv.setOnClickListener { clearEditText(binding, it) }
            contentEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                // Rename only needs the new name field to be non-empty; the clear icon hides and
                // the confirm button dims to 0.4 while it is empty.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    clearIv.setGone(s != null && s.isEmpty())
                    confirmTv.isEnabled = !(s != null && s.isEmpty())
                    confirmTv.alpha = if (s != null && s.isEmpty()) 0.4f else 1f
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
            confirmTv.setOnClickListener { onEditConfirmClick(editDialog, binding, it) }
            cancelTv.setOnClickListener { dismissDialog(editDialog, it) }
        }
        // Same window setup as the share dialog: no title bar, requested before the content is
        // set, and a transparent background so the layout's shape is visible.
        editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        editDialog.setContentView(binding.root)
        editDialog.setCanceledOnTouchOutside(true)
        editDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        editDialog.show()
    }

    private fun dismissDialog(dialog: Dialog,v:View) {
        dialog.dismiss()
    }

    private fun onEditConfirmClick(dialog: Dialog, binding: DialogEditArchiveBinding, v: View) {
        // Renames by passing a copy of the archive whose name is the trimmed input; the field held
        // by this sheet keeps the old name.
        archiveEntity?.let { mViewModel?.renameArchive(it.copy(name = binding.contentEt.text.toString().trim())) }
        dialog.dismiss()
    }

    private fun clearEditText(binding: DialogEditArchiveBinding,v:View) {
        // Clearing the text fires the watcher, which hides the clear icon and disables the confirm
        // button.
        binding.contentEt.text.clear()
    }

    private fun clearDescInput(binding: DialogShareArchiveBinding,view: View) {
        // Clearing the description fires its watcher, so the clear icon hides and confirm is
        // disabled until the field is filled again.
        binding.descEt.text.clear()
    }

    private fun clearTitleInput(binding: DialogShareArchiveBinding,view: View) {
        // As with the description, clearing the title fires its watcher, which hides the clear
        // icon and disables sharing.
        binding.titleEt.text.clear()
    }
}
