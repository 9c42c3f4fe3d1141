/*
 * Shows a screen with three actions. The first opens the game's detail page on its comment tab, or
 * closes the activity when no game was passed. The second closes the activity. The third opens the
 * comment rules page. The game comes from the "data" argument, and the layout comes from view
 * binding.
 */
package bravimex

import android.os.Bundle
import android.view.View
import app.ui3.ToolbarFragment
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.FragmentBravimexSuccessBinding
import com.gh.gamecenter.feature.entity.GameEntity

class BravimexSuccessFragment : ToolbarFragment() {

    val binding by lazy { FragmentBravimexSuccessBinding.inflate(layoutInflater) }
    private var gameEntity: GameEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument is cast without a check, so a missing "data" entry leaves gameEntity null,
        // and onBackClick then just finishes the activity.
        gameEntity = arguments?.get("data") as GameEntity?
    }

    override fun getContentView() = binding.root

    /**
     * No layout resource is given because getContentView supplies the binding's root.
     */
    override fun getLayoutId() = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setSubtitle("安利墙")

        binding.checkCommentBtn.setOnClickListener(::onBackClick)
        binding.checkBravimexBtn.setOnClickListener(::onCloseClick)
        binding.commentRuleTv.setOnClickListener(::onRulesClick)
    }

    private fun onBackClick(view: View) {
        val game = gameEntity
        if (game == null) {
            requireActivity().finish()
        } else {
            GameDetailActivity.openWithTab(requireContext(), game, "安利墙", openComment = true)
        }
    }

    private fun onCloseClick(view: View) {
        requireActivity().finish()
    }

    private fun onRulesClick(view: View) {
        val rulesUrl = requireContext().getString(R.string.comment_rules_url)
        val rulesTitle = requireContext().getString(R.string.comment_rules_title)
        val intent = WebActivity.createTitledUrlIntent(requireContext(), rulesTitle, rulesUrl)
        startActivity(intent)
    }
}
