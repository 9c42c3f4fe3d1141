/*
 * Hosts one of several fragments, chosen by a type string in the launch intent.
 * createIntentWithData writes the type's value under EXTRA_TYPE and an optional parcelable under
 * "data". On first creation, showFragmentFor reads them back, maps the string to a FragmentType
 * and builds the matching fragment. showFragment then puts that fragment into the placeholder
 * container. For example, createIntent(context, REAL_NAME_INFO) stores "real_name_info", fromValue
 * maps it back, and RealNameFragment receives the whole extras bundle.
 */
package com.gh.gamecenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.ui3.BaseSyncFragment
import bravimex.BravimexSuccessFragment
import gamedetail.DorsaniaListFragment
import gamecenter.install.InstallMethodFragment
import app.userinfo.ManualRealNameFragment
import app.userinfo.RealNameFragment
import com.gh.gamecenter.feature.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.base.activity.ToolBarActivity

class ShellActivity : ToolBarActivity() {

    /**
     * Set by showFragment to the fragment most recently placed in the placeholder.
     */
    private var shownFragment: BaseSyncFragment<Any>? = null

    /**
     * Each value string is what travels in the intent under EXTRA_TYPE. Values must stay unique
     * for fromValue to map them back.
     */
    enum class FragmentType(val value: String) {
        BRAVIMEX_SUCCESS("bravimex_success"),
        SWITCH_INSTALL_METHOD("switch_install_method"),
        REAL_NAME_INFO("real_name_info"),
        MANUALLY_REAL_NAME("manually_real_name"),
        SIMPLE_DORSANIA_LIST("simple_dorsania_list");

        companion object {
            fun fromValue(typeString: String): FragmentType {
                // Unknown or empty type strings fall back to BRAVIMEX_SUCCESS.
                return values().firstOrNull { typeString == it.value } ?: BRAVIMEX_SUCCESS
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_shell

    override fun isNightModeSupported(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation, the fragment manager restores the placeholder fragment itself, so a
        // fresh one is built only on first creation.
        if (savedInstanceState == null) {
            val bundle = intent.extras
            showFragmentFor(bundle)
        }
    }

    override fun applyThemeToView(view: View?) {
        BaseActivity.applyThemeToViews(view, listOf(R.id.selectedIv))
    }

    fun showFragmentFor(bundle: Bundle?) {
        // A null bundle or missing type gives "", which maps to BRAVIMEX_SUCCESS.
        val type = FragmentType.fromValue(bundle?.getString(EXTRA_TYPE) ?: "")
        // getBundle returns null when the "data" extra is absent or is a Parcelable that is not a
        // Bundle.
        val fragmentArg = bundle?.getBundle("data")

        when (type) {
            // BRAVIMEX_SUCCESS and REAL_NAME_INFO receive the full extras; MANUALLY_REAL_NAME and
            // SIMPLE_DORSANIA_LIST receive only "data", which may be null.
            FragmentType.BRAVIMEX_SUCCESS -> showFragment(BravimexSuccessFragment().withArguments(bundle))
            // This fragment is created without any arguments.
            FragmentType.SWITCH_INSTALL_METHOD -> showFragment(InstallMethodFragment())
            FragmentType.REAL_NAME_INFO -> showFragment(RealNameFragment().withArguments(bundle))
            FragmentType.MANUALLY_REAL_NAME -> showFragment(ManualRealNameFragment().withArguments(fragmentArg))
            FragmentType.SIMPLE_DORSANIA_LIST -> showFragment(DorsaniaListFragment.newInstance(fragmentArg))
        }
    }

    /**
     * Each call replaces whatever occupies the placeholder. commit schedules the transaction
     * rather than running it immediately.
     */
    fun showFragment(fragment: BaseSyncFragment<Any>) {
        shownFragment = fragment

        // Add fragment to current layout
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.placeholder, fragment)
                .commit()
    }

    companion object {
        /**
         * Key shared by createIntentWithData and showFragmentFor.
         */
        const val EXTRA_TYPE = "intent_type"

        /**
         * 创建 Intent
         * @param context 上下文
         * @param type fragment 类型
         * @see ShellActivity.FragmentType
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, type: FragmentType): Intent {
            // Delegates with a null parcelable, so the intent carries the type alone.
            return createIntentWithData(context, type)
        }

        /**
         * 携带数据创建 Intent
         * @param context 上下文
         * @param type fragment 类型
         * @see ShellActivity.FragmentType
         * @param extraParcelable 需要携带的数据
         */
        @JvmStatic
        @JvmOverloads
        fun createIntentWithData(
                context: Context,
                type: FragmentType,
                extraParcelable: Parcelable? = null
        ): Intent {
            val intent = Intent(context, ShellActivity::class.java)
            intent.putExtra(EXTRA_TYPE, type.value)
            // A null parcelable still stores the "data" key with a null value.
            intent.putExtra("data", extraParcelable)
            return intent
        }
    }
}
