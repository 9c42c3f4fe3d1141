/*
 * Shows a bottom-anchored dialog that lists the sections of one forum and hands the picked section
 * back to whoever opened it. The companion's show() packs the forum id, current section id,
 * moderator flag and parent tag into arguments, and onViewCreated reads them back, so the dialog
 * must be opened through show() or requireArguments() throws. ChooseSectionViewModel loads the
 * sections and publishes them through LiveData into SectionChooseAdapter. The adapter's callback
 * wraps the selected section in an Intent under "data" and delivers it with REQUEST_CODE to either
 * the hosting editor activity or a tagged fragment, then closes the dialog.
 */
package app.activitypicker

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui3.BaseDialogFragment
import com.gh.base.BaseRichEditorActivity
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.DialogChooseSectionBinding
import com.gh.gamecenter.entity.ForumDetailEntity
import com.fenrovio.assistant.HaloApp
import app.ui.IntervalItemDecoration
import app.analytics.observeNonNull

class ChooseSectionDialog : BaseDialogFragment() {

    private lateinit var binding: DialogChooseSectionBinding

    private var viewModel: ChooseSectionViewModel? = null
    private var adapter: SectionChooseAdapter? = null

    private var itemDecoration: RecyclerView.ItemDecoration? = null

    private var sectionId = ""

    /**
     * Lets a tap outside the dialog cancel it, pins the window to the bottom of the screen and
     * applies the publication animation style.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.community_publication_animation)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogChooseSectionBinding.inflate(inflater, null, false)
        return binding.root
    }

    /**
     * The window exists by onStart, so its size is set here: full display width, with the height
     * taken from the window's current attributes and WRAP_CONTENT used only when the dialog,
     * window or attributes are null.
     */
    override fun onStart() {
        super.onStart()

        val width = HaloApp.getInstance().application.resources.displayMetrics.widthPixels
        val height = if (dialog != null && dialog!!.window != null && dialog!!.window!!.attributes != null) {
            dialog!!.window!!.attributes.height
        } else {
            LinearLayout.LayoutParams.WRAP_CONTENT
        }
        dialog?.window?.setLayout(width, height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bbsId = requireArguments().getString("bbs_id") ?: ""
        sectionId = requireArguments().getString(TAG_SECTION_ID) ?: ""
        val isModerator = requireArguments().getBoolean(IS_MODERATOR)

        // The factory passes bbsId and isModerator into the constructor, and the view model is
        // scoped to this fragment, so its init-time load runs once per fragment rather than on
        // every view creation.
        viewModel = ViewModelProviders.of(this, ChooseSectionViewModel.Factory(bbsId, isModerator))
            .get(ChooseSectionViewModel::class.java)

        // The adapter is seeded with a Section built from the incoming sectionId, which may be
        // empty, and the callback reads whatever the adapter holds as selectedSection when it
        // fires.
        adapter = SectionChooseAdapter(requireContext(), ForumDetailEntity.Section(sectionId)) {
            val result = Intent().apply {
                putExtra("data", adapter?.selectedSection)
            }
            val parentTag = requireArguments().getString("parent_tag")
            // The tag "editorActivity" routes the result to the host activity, and the cast throws
            // if that activity is not a BaseRichEditorActivity; any other tag is looked up as a
            // fragment, and if none matches, the result is dropped.
            if (parentTag == "editorActivity") {
                val activity = requireActivity() as BaseRichEditorActivity<*>
                activity.onExtraActivityResult(REQUEST_CODE, AppCompatActivity.RESULT_OK, result)
            } else {
                val fragment = requireActivity().supportFragmentManager.findFragmentByTag(parentTag)
                fragment?.onActivityResult(REQUEST_CODE, AppCompatActivity.RESULT_OK, result)
            }
            // dismissAllowingStateLoss closes the dialog even after the host has saved its state,
            // where dismiss() would throw.
            dismissAllowingStateLoss()
        }
        binding.sectionRv.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ChooseSectionDialog.adapter
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            itemDecoration = IntervalItemDecoration(requireContext(), 0.5f, false, R.color.ui_divider)
            addItemDecoration(itemDecoration!!)
        }

        // Each non-null list the view model emits replaces the adapter's contents, and the
        // observer stops with this fragment's lifecycle.
        viewModel?.sections?.observeNonNull(this) {
            adapter?.setSectionList(it)
        }

        binding.closeTv.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    companion object {
        const val IS_MODERATOR = "is_moderator"
        const val TAG_SECTION_ID = "tagSectionId"
        const val REQUEST_CODE = 1106

        /**
         * A null sectionId is stored as-is, and onViewCreated turns it back into "" through the
         * elvis fallback; the dialog's fragment tag is always this class's name.
         */
        fun show(activity: AppCompatActivity, bbsId: String, sectionId: String? = "", isModerator: Boolean = false, parentTag: String) {
            val dialog = ChooseSectionDialog().apply {
                arguments = bundleOf(
                    TAG_SECTION_ID to sectionId,
                    "bbs_id" to bbsId,
                    IS_MODERATOR to isModerator,
                    "parent_tag" to parentTag
                )
            }
            dialog.show(activity.supportFragmentManager, ChooseSectionDialog::class.java.name)
        }
    }
}
