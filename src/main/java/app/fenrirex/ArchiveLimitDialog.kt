/*
 * Shows a dialog listing archives passed in through the fragment arguments and reports the one the
 * user confirms. The companion's show packs the list into a Bundle under archiveDataKey, and
 * onCreate reads it back. onViewCreated then wraps each entity for ArchiveLimitAdapter, and
 * onConfirmClick hands the adapter's selected entity to the listener. The listener is set in
 * onAttach only when the host context implements ArchiveDialogListener, so other hosts get no
 * result. onStart sizes the window to the screen width less 60 dp.
 */
package app.fenrirex

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui3.BaseDialogFragment
import app.util2.ScreenUtil
import com.gh.gamecenter.databinding.FragmentArchiveLimitDialogBinding
import com.gh.gamecenter.entity.ArchiveEntity
import com.fenrovio.assistant.HaloApp

class ArchiveLimitDialog : BaseDialogFragment() {
    private lateinit var binding: FragmentArchiveLimitDialogBinding
    /**
     * Created lazily on first use in onViewCreated, because requireContext needs the fragment to
     * be attached.
     */
    private val adapter: ArchiveLimitAdapter by lazy {
        ArchiveLimitAdapter(requireContext())
    }
    private var archiveList: List<ArchiveEntity> = listOf()
    private var listener: ArchiveDialogListener? = null

    companion object ArchiveDialogLauncher {
        const val archiveTag = "archive_tah"
        const val archiveDataKey = "key_archive_data"
        fun show(fragmentManager: FragmentManager, archiveList: ArrayList<ArchiveEntity>) {
            val dialog = ArchiveLimitDialog()
            dialog.arguments = Bundle().apply { putParcelableArrayList(archiveDataKey, archiveList) }
            dialog.show(fragmentManager, archiveTag)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ArchiveDialogListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the typed getParcelableArrayList overload is used, and older versions use
        // the untyped one; a missing list becomes empty.
        val archiveListData: List<ArchiveEntity>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList(archiveDataKey, ArchiveEntity::class.java)
        } else {
            arguments?.getParcelableArrayList(archiveDataKey)
        }
        archiveList = archiveListData ?: listOf()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentArchiveLimitDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val metrics: DisplayMetrics = HaloApp.getInstance().application.resources.displayMetrics
        // If dpToPx(60f) yields 180, a 1080-pixel-wide screen gives a 900-pixel-wide window.
        val width: Int = metrics.widthPixels - ScreenUtil.dpToPx(60f)
        // Keeps the window's current height, falling back to wrap-content when the dialog or its
        // window is absent.
        val height = dialog?.window?.attributes?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(width, height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvArchives.layoutManager = LinearLayoutManager(context)
        binding.rvArchives.adapter = adapter
        // Every entity starts unchecked, and setData then checks the first one.
        adapter.setData(archiveList.map { ArchiveLimitAdapter.ArchiveItem(it) }.toMutableList())
        binding.tvCancel.setOnClickListener { view ->
            onDismissClick(view)
        }

        binding.tvConfirm.setOnClickListener { view ->
            onConfirmClick(view)
        }
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        dismiss()
        // The selection is read from the adapter field after dismiss; with no listener attached,
        // the choice goes nowhere.
        listener?.onArchiveSelected(adapter.getSelectedArchive())
    }
}
