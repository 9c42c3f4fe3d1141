/*
 * Hosts a row of top tabs over a ViewPager, building one child page per tab entry that a
 * subclass's view model supplies. A tab list from TabWrapperViewModel reaches setupPager, which
 * creates the pages, wires the pager, tab layout and indicator, then builds a custom view per tab
 * and records a type per tab in tabTypes. Page-change callbacks pause and resume pages through
 * switchFragment and report selections. A subclass can feed scroll progress to updateTabColors,
 * which scales and colours the tabs around the current one. Three ViewStub panels (loading, no
 * data, no connection) are inflated on first show and toggled from the view model's results.
 */
package app.home.tab

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.adapter2.TabPagerAdapter
import app.analytics.Analytics
import app.analytics.addOnPageChangeListener
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getOrNullSafe
import app.analytics.gone
import app.analytics.invisible
import app.analytics.loadImage
import app.analytics.toArrayList
import app.analytics.visible
import app.analytics3.LinkFragmentFactory
import app.exposure.CustomPageFragment
import app.json2.jsonObject
import app.launch.PriorityChain
import app.ui3.LazyFragment
import app.ui3.ToolbarFragment
import app.update.ReloadFragment
import com.gh.gamecenter.core.R
import com.gh.gamecenter.common.databinding.ReuseLoadingBinding
import com.gh.gamecenter.common.databinding.ReuseNoConnectionBinding
import com.gh.gamecenter.common.databinding.ReuseNoneDataBinding
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.common.view.TabIndicatorView
import com.gh.gamecenter.common.view.WrapContentDraweeView
import com.gh.gamecenter.databinding.TabItemMainBinding
import com.gh.gamecenter.entity.BottomTab
import com.gh.gamecenter.entity.MultiTabNav.LinkMultiTabNav
import com.google.android.material.tabs.TabLayout
import androidx.core.graphics.ColorUtils
import app.gamecenter.listing.TabContainer
import tabs.TabPage
import kotlin.math.absoluteValue

/**
 * Subclasses supply the view model, the single-tab and guide behaviour and the scroll handling.
 * The base class owns the pager, the pages, the per-tab bindings and the state panels. Lazy
 * loading starts everything, so views are only looked up once onLazyLoad runs.
 */
abstract class MultiTabPageFragment : LazyFragment() {

    /**
     * Holds one TYPE_* value per tab binding, in the same order as tabBindings. setupTabs refills
     * it and updateTabColors reads it to choose between image and text for each tab.
     */
    var tabTypes: java.util.ArrayList<Int> = arrayListOf()

    var bottomTabName: String = ""
    var bottomTabId: String = ""

    /**
     * The stubs are found in onLazyLoad. Each binding stays null until its panel is first shown,
     * and a non-null binding marks the stub as already inflated.
     */
    var loadingStub: ViewStub? = null
    var loadingBinding: ReuseLoadingBinding? = null
    var connectionErrorStub: ViewStub? = null
    var connectionErrorBinding: ReuseNoConnectionBinding?= null
    var noDataStub: ViewStub? = null
    var noDataBinding: ReuseNoneDataBinding?= null

    var viewPager: ViewPager? = null
    var tabLayout: TabLayout? = null
    /**
     * Holds one page per tab entry at the same index, so a pager position can index both this list
     * and the tab list.
     */
    var fragments: ArrayList<Fragment> = arrayListOf()
    /**
     * -1 means no position is known yet. A saved state or the view model's selectedIndex fills it
     * before the pager is built.
     */
    var initialPosition: Int = -1
    /**
     * Changes only when switchFragment completes and when restoreViewPagerPosition runs, so it can
     * lag behind the pager's currentItem if a switch returns early.
     */
    var lastSelectedPosition: Int = 0

    /**
     * These are resolved from resources in onLazyLoad and again in onNightModeChanged, so they
     * follow the current theme.
     */
    var backgroundColor: Int = 0
    var surfaceColor: Int = 0

    var primaryColor: Int = 0
    var selectedTextColor: Int = 0
    var unselectedTextColor: Int = 0
    var searchTextColorValue: Int = 0

    var tabIndicatorView: TabIndicatorView?= null


    /**
     * Holds the custom tab views in tab order. An empty list makes updateTabColors do nothing.
     */
    var tabBindings: ArrayList<TabItemMainBinding> = arrayListOf()


    /**
     * Gates only the scale changes in updateTabColors. Colour, typeface and visibility changes
     * still happen when this returns false.
     */
    open fun useTabScale(): Boolean{
        return true
    }


    var multiTabNavId: String = ""
    var multiTabNavName: String = ""

    fun getSeveralTabPageId(): String {
        return multiTabNavId
    }

    fun getSeveralTabPageName(): String {
        return multiTabNavName
    }

    /**
     * Reads the saved page and the navigation and bottom-tab ids and names from the arguments.
     * Each of these falls back to an empty string when it is absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)
        if(savedInstanceState != null)
        {
            // getInt yields 0 if the key was never saved. A restored fragment therefore never
            // keeps -1 and ignores the view model's selectedIndex.
            initialPosition = savedInstanceState.getInt(KEY_LAST_SELECTED_POSITION)
        }
        multiTabNavId = arguments?.getString("multi_tab_nav_id", "")?:""
        multiTabNavName = arguments?.getString("multi_tab_nav_name", "")?:""

        bottomTabName = arguments?.getString("bottom_tab_name", "")?:""
        bottomTabId = arguments?.getString("bottom_tab_id", "")?:""

    }

    /**
     * Saves the pager's current page only when a pager exists. onCreate reads it back into
     * initialPosition.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        viewPager?.let {
            outState.putInt(KEY_LAST_SELECTED_POSITION, it.currentItem)
        }
        super.onSaveInstanceState(outState)
    }

    abstract fun getViewModel(): TabWrapperViewModel

    /**
     * The var members here are shared by every instance. Changing one affects all fragments the
     * next time colours or sizes are read.
     */
    companion object {
        const val KEY_LAST_SELECTED_POSITION = "last_selected_position"

        /**
         * These are the tab types stored in tabTypes by setupTabs: no image gives TYPE_LOADING, an
         * image with showImgOnSelected true gives TYPE_NO_CONNECTION, and any other image gives
         * TYPE_NO_DATA.
         */
        const val TYPE_LOADING = 0
        const val TYPE_NO_DATA  = 1
        const val TYPE_NO_CONNECTION = 2

        var primaryTextColor = R.color.text_primary
        var secondaryTextColor = R.color.text_secondary
        var searchTextColor = R.color.search_text_color_light


        var tabTextSize: Float = 16F
        var tabIndicatorWidth:Int = 18


    }

    abstract fun onChainIntercept(chain: PriorityChain)


    /**
     * The loading panel shows first, then colours are resolved. Tab data is only observed when a
     * navigation id was passed, so with an empty id the loading panel stays up.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        noDataStub = rootView.findViewById(R.id.reuse_no_data_stub)
        connectionErrorStub = rootView.findViewById(R.id.reuse_no_connection_stub)
        loadingStub = rootView.findViewById(R.id.reuse_loading_stub)

        setLoadingVisible(true)
        backgroundColor = getColor(R.color.ui_background, requireContext())
        surfaceColor = getColor(R.color.ui_surface, requireContext())

        primaryColor = getColor(R.color.bravimex_primary_color, requireContext())
        selectedTextColor = getColor(getSelectedTextColorRes(), requireContext())
        unselectedTextColor = getColor(getUnselectedTextColorRes(), requireContext())
        searchTextColorValue = getColor(searchTextColor, requireContext())


        if(multiTabNavId.isNotEmpty()){
            getViewModel().tabListLiveData.observe(viewLifecycleOwner) { tabEntityList ->
                if(initialPosition == -1)
                    initialPosition  = getViewModel().selectedIndex
                setupPager(ArrayList(tabEntityList))
                // Zero or one tab lets the subclass react, for example by hiding the tab row. An
                // empty list also shows the no-data panel.
                if(tabEntityList.size <= 1){
                    onSingleTab()
                }
                setConnectionErrorVisible(false)
                setLoadingVisible(false)
                setNoDataVisible(tabEntityList.isEmpty())
            }

            // Any error clears the other panels and shows the reload panel, whose button calls
            // loadTabs again.
            getViewModel().errorLiveData.observe(viewLifecycleOwner){
                setLoadingVisible(false)
                setNoDataVisible(false)
                setConnectionErrorVisible(true)
            }

            Analytics.trackEventWithParams(
                "ViewSeveralTabPage",
                "bottom_tab", bottomTabName,
                "several_tab_page_name", multiTabNavName,
                "several_tab_page_id", multiTabNavId
            )
        }
    }

    abstract fun onSingleTab()

    /**
     * Colours are re-resolved for the new theme. Existing tab views only pick them up on the next
     * updateTabColors call.
     */
    override fun onNightModeChanged() {
        super.onNightModeChanged()
        backgroundColor = getColor(R.color.ui_background, requireContext())
        surfaceColor = getColor(R.color.ui_surface, requireContext())

        primaryColor = getColor(R.color.bravimex_primary_color, requireContext())
        selectedTextColor = getColor(getSelectedTextColorRes(), requireContext())
        unselectedTextColor = getColor(getUnselectedTextColorRes(), requireContext())
        searchTextColorValue = getColor(searchTextColor, requireContext())
    }

    open fun getIndicatorWidth(): Int{
        return tabIndicatorWidth
    }

    /**
     * The defaults are swapped on purpose to match updateTabColors. There, the tab at rest at the
     * current position gets the second colour argument and all other tabs get the first.
     */
    open fun getSelectedTextColorRes(): Int{
        return secondaryTextColor
    }

    open fun getUnselectedTextColorRes(): Int{
        return primaryTextColor
    }

    open fun getTitleTextSize(): Float{
        return tabTextSize
    }

    fun getCurrentPosition(): Int{
        return lastSelectedPosition
    }

    /**
     * Returns null when there is no pager, no tab list yet, or the pager index falls outside the
     * list.
     */
    fun getSelectedTabNav(): LinkMultiTabNav?{
        val position = getViewPagerView()?.currentItem?: return null
        return getViewModel().tabListLiveData.value?.let { getOrNullSafe(it, position) }
    }

    fun getCurrentTabNav(): LinkMultiTabNav?{
        return getSelectedTabNav()
    }

    /**
     * Back handling goes to the visible page only when it is a ToolbarFragment. Otherwise the base
     * class decides.
     */
    override fun shouldInterceptBack(): Boolean {
        viewPager?.let { viewPager->
            val fragment = getOrNullSafe(fragments, viewPager.currentItem)
            if(fragment is ToolbarFragment)
            {
                return fragment.shouldInterceptBack()
            }
        }
        return super.shouldInterceptBack()
    }
    open fun getIndicatorView(): TabIndicatorView?{
        return rootView.findViewById(R.id.indicatorView)
    }

    open fun getTabLayoutView(): TabLayout?{
        return rootView.findViewById(R.id.tabLayout)
    }

    open fun getViewPagerView(): ViewPager?{
        return rootView.findViewById(R.id.viewPager)
    }

    open fun reportTabSelect(tabEntity: LinkMultiTabNav, tabIndex: Int){

        Analytics.trackEvent("SeveralTabPageTabSelect", jsonObject {
            put("position", tabIndex)
            put("tab_content", tabEntity.name)
            put("link_type", tabEntity.link?.type)
            put("link_id", tabEntity.link?.link)
            put("link_text", tabEntity.link?.text)
            put("bottom_tab", bottomTabName)
            put("several_tab_page_name", multiTabNavName)
            put("several_tab_page_id", multiTabNavId)
        })

    }


    /**
     * A position at or past the list size gives null.
     */
    fun getFragmentAt(position:Int): Fragment?{
        return if(position < fragments.size)
            getOrNullSafe(fragments, position)
        else
            null
    }
    /**
     * The default argument is evaluated at each call, so with no argument this targets the page
     * currently shown. It returns null when there is no pager, no page, the page is not added, or
     * the page is not a TabPage.
     */
    fun getFragmentCallback(position:Int? = viewPager?.currentItem): TabPage?{
        if(position == null)
            return null
        val fragment = getFragmentAt(position)
        return if(fragment?.isAdded == true && fragment is TabPage){
            fragment
        }else{
            null
        }
    }
    /**
     * Calls onPause on the previously selected page and its child fragments, then calls onResume
     * on the new page and its children. The pages stay alive offscreen, so this mimics a lifecycle
     * change.
     */
    open fun switchFragment(position: Int){

        try {
            // If the previous page is not added, the method returns before resuming the new page,
            // and lastSelectedPosition stays unchanged.
            if(fragments.size > lastSelectedPosition){
                val currentFragment = fragments[lastSelectedPosition]
                if(currentFragment.isAdded.not())
                    return
                currentFragment.onPause()
                currentFragment.childFragmentManager.fragments.forEach {
                    it.onPause()
                }
            }

            if(fragments.size > position){
                val currentFragment = fragments[position]
                if(currentFragment.isAdded.not())
                    return
                currentFragment.onResume()
                currentFragment.childFragmentManager.fragments.forEach {
                    it.onResume()
                }
            }

            // This is reached only after both steps finish. Any Throwable thrown on the way is
            // caught and leaves the old position in place.
            lastSelectedPosition = position
        }catch (e:Throwable){
        }
    }
    open fun changeItem(position: Int){
        switchFragment(position)
    }

    abstract fun showTabGuide(show:Boolean,guide: BottomTab.Guide? = null, position: Int = -1)

    /**
     * Builds exactly one page per entry so that indices line up. A custom_page link becomes a
     * CustomPageFragment, any other link goes to LinkFragmentFactory, and an entry with no link
     * gets a ReloadFragment.
     */
    open fun createFragments(tabEntityList: ArrayList<LinkMultiTabNav>): ArrayList<Fragment> {
        val fragments = arrayListOf<Fragment>()
        tabEntityList.forEachIndexed { index, tabEntity ->
            val bundle = Bundle()
            // Each page inherits all of this fragment's arguments and then receives its own tab
            // metadata. "tab_index" and "position" both hold the same index.
            bundle.putAll(arguments)
            bundle.putBoolean("is_from_main_wrapper", false)
            bundle.putBoolean("is_from_tab_wrapper", true)
            bundle.putInt("tab_count", tabEntityList.size)
            bundle.putInt("tab_index", index)
            bundle.putString("tab_name", tabEntity.name)
            bundle.putInt("position", index)
            // The two new exposure sources are appended after any inherited list. For example,
            // inherited [A] with name "Games" and id "42" gives [A, ("多tab导航页", "Games+42"), (the
            // "顶部tab" label, tab name)].
            val exposures = arguments?.getParcelableArrayList<ExposureSource>("exposure_source_list")
            val multiTabId = arguments?.getString("multi_tab_nav_id", "")?: ""
            val multiTabName = arguments?.getString("multi_tab_nav_name", "")?:""
            val multiExposure = ExposureSource("多tab导航页","$multiTabName+$multiTabId")
            val tabExposure=ExposureSource("顶部tab",tabEntity.name)
            val currentExposures = if(exposures !=null){
                exposures.plus(multiExposure).plus(tabExposure)
            }else{
                arrayListOf( multiExposure, tabExposure)
            }
            bundle.putParcelableArrayList("exposure_source_list",currentExposures.toArrayList())

            val fragment = when {
                tabEntity.link?.type == "custom_page" ->{
                    // The custom page is chained to this fragment only when a subclass also
                    // implements TabContainer. Otherwise it gets a null chain.
                    val callback: TabContainer?= if(this is TabContainer)  //自定义页面
                        this
                    else
                        null
                    bundle.putString("custom_page_id", tabEntity.link!!.link)
                    bundle.putString("custom_page_name", tabEntity.link!!.text)
                    CustomPageFragment().setSuperiorChain(callback).withArguments(bundle)
                }
                tabEntity.link != null -> LinkFragmentFactory.createFragment(this, bundle, tabEntity.link!!, true)
                else -> null
            }
            // A null result also becomes a ReloadFragment, so fragments.size always equals
            // tabEntityList.size.
            fragments.add(fragment?: ReloadFragment())
        }
        return fragments
    }


    /**
     * Checks the page at the view model's selectedIndex, not the pager's current item.
     */
    fun isViewPagerFragmentPlain():Boolean{
        return getFragmentAt(getViewModel().selectedIndex) is CustomPageFragment
    }

    /**
     * Both text views get the same title and size. setupTabs keeps invisibleTitleTv INVISIBLE on
     * text tabs, so it still takes part in layout while titleTv is scaled.
     */
    open fun createTabBinding(title: String): TabItemMainBinding{
        val binding = TabItemMainBinding.inflate(LayoutInflater.from(requireContext()))

        binding.titleTv.apply {
            text = title
            textSize = getTitleTextSize()
            setTextColor(selectedTextColor)
        }

        binding.invisibleTitleTv.apply {
            text = title
            textSize = getTitleTextSize()
        }
        return binding
    }

    open fun onTabReselected() {

    }


    /**
     * If the field lookup or the write throws, the error is dropped and neither the pager nor
     * lastSelectedPosition changes.
     */
    open fun restoreViewPagerPosition(viewPager: ViewPager){
        // Sets the private restored page index so the pager opens on the saved position
        try {
            val field = ViewPager::class.java.getDeclaredField("mRestoredCurItem")
            field.isAccessible = true
            field.set(viewPager, initialPosition)
            lastSelectedPosition = initialPosition
        }catch (e:Throwable){
        }
    }


    abstract fun onPageScrolled(position: Int, positionOffset: Float, tabEntityList: ArrayList<LinkMultiTabNav>)

    /**
     * Can run again on each tab-list emission. Views are re-looked-up, and pages, listeners,
     * adapter and tab views are all rebuilt.
     */
    open fun setupPager(tabEntityList: ArrayList<LinkMultiTabNav>) {
        viewPager = getViewPagerView()
        tabLayout = getTabLayoutView()
        tabIndicatorView = getIndicatorView()
        fragments = createFragments(tabEntityList)
        val titles = arrayListOf<String>().apply {
            tabEntityList.forEach {
                add(it.name)
            }
        }

        viewPager?.apply {
            // Keeps every page alive offscreen, which is why switchFragment drives onPause and
            // onResume by hand.
            offscreenPageLimit = fragments.size
            // Clearing first stops listeners from an earlier setupPager call from firing twice for
            // each scroll or selection.
            clearOnPageChangeListeners()
            addOnPageChangeListener(onPageScrolled = {position, positionOffset, _ ->

                onPageScrolled(position, positionOffset, tabEntityList)
            }, doOnPageSelected = { position ->
                changeItem(position)
                getOrNullSafe(tabEntityList, position)?.let {
                    reportTabSelect(it, position)
                }

            })

            // Has to run before the adapter is assigned, because the pager reads the restored
            // index when an adapter is attached and opens on that page.
            restoreViewPagerPosition(this)

            adapter = TabPagerAdapter(childFragmentManager, fragments, titles)
        }
        // setupWithViewPager creates the tabs with the adapter's titles. setupTabs reads those
        // titles back through tab.text, so it has to run after this call.
        tabLayout?.setupWithViewPager(viewPager)
        tabIndicatorView?.setupWithTabLayout(tabLayout)
        tabIndicatorView?.setupWithViewPager(viewPager)
        tabIndicatorView?.indicatorWidth = getIndicatorWidth()
        setupTabs(tabEntityList)
        showTabGuideIfNeeded(tabEntityList)

    }

    open fun getTabMarginStart():Int{
        return 10F.dpToPx()
    }
    open fun getTabMarginEnd():Int{
        return 10F.dpToPx()
    }

    open fun setupTabs(tabEntityList: ArrayList<LinkMultiTabNav>){
        // A tab list that comes again (a reload, a new view) replaces the tabs, so the bindings
        // and types of the old ones go.
        tabBindings.clear()
        tabTypes.clear()
        // Bindings are added only for tabs the TabLayout actually has. With no tab layout,
        // tabBindings stays empty and updateTabColors does nothing.
        for (index in tabEntityList.indices){
            tabLayout?.getTabAt(index)?.let {tab->
                val tabEntity = tabEntityList[index]
                val tabBinding = createTabBinding(tab.text?.toString()?:"")
                val tabType = when(tabEntity.img.isEmpty()){
                    true-> TYPE_LOADING
                    false->{
                        when(tabEntity.showImgOnSelected == true){
                            true->TYPE_NO_CONNECTION
                            else->TYPE_NO_DATA
                        }
                    }
                }

                tabBindings.add(tabBinding)
                tabTypes.add(tabType)

                // An image tab hides both title views and loads the image at a fixed height of 16.
                // The text on such a tab only returns when updateTabColors shows it.
                if(tabEntity.img.isNotEmpty()){
                    tabBinding.apply {
                        titleTv.gone()
                        invisibleTitleTv.gone()
                        titleIv.setFixedHeight(16)
                        titleIv.setTag(ImageUtils.tagIdKey, 64F.dpToPx())
                        titleIv.loadImage(tabEntity.img)
                        // Once the image has loaded, the tab's width may have changed. The scroll
                        // position and the indicator are then re-synced to the current page in a
                        // task queued through postTask.
                        titleIv.setLoadCallback(object : WrapContentDraweeView.ImageLoadCallback{
                            override fun onFinished() {
                                postTask {
                                    viewPager?.let { viewPager ->
                                        tabLayout?.setScrollPosition(viewPager.currentItem, 0F, false)
                                        tabIndicatorView?.updateIndicator(viewPager.currentItem, 0F)
                                    }
                                }
                            }

                        })
                    }
                }else{
                    tabBinding.apply {
                        titleTv.visible()
                        invisibleTitleTv.invisible()
                    }
                }

                // The custom view replaces the default tab content, and zero padding lets the
                // binding control the spacing.
                tab.customView = tabBinding.root
                tab.view.setPadding(0,0,0,0)
                // This listener is set on the tab's own view, and it calls onTabReselected for
                // every tap, whether or not the tab is already selected.
                tab.view.setOnClickListener {
                    onTabReselected()
                }
                // Only the first tab gets a start margin and only the last gets an end margin.
                // With a single tab, index 0 matches first, so that tab gets only the start
                // margin.
                if(index == 0){
                    (tab.view.layoutParams as LinearLayout.LayoutParams).run {
                        setMargins(getTabMarginStart(), 0, 0, 0)
                        tab.view.layoutParams = this
                    }
                }else if(index == tabEntityList.size - 1){
                    (tab.view.layoutParams as LinearLayout.LayoutParams).run {
                        setMargins(0, 0, getTabMarginEnd(), 0)
                        tab.view.layoutParams = this
                    }
                }
            }
        }
    }

    /**
     * Only the first entry with a guide is used. Its guide object is filled with the bottom-tab id
     * and its own tab id before being passed on; with no guide the guide is hidden.
     */
    fun showTabGuideIfNeeded(tabEntityList: ArrayList<LinkMultiTabNav>){
        val index = tabEntityList.indexOfFirst {
            it.guide!=null
        }
        if(index!=-1){
            val tab = tabEntityList[index]
            val guide = tab.guide
            guide?.bottomTabId = bottomTabId
            guide?.multiTabId = tab.id
            showTabGuide(
                true,
                guide,
                index
            )
        }else{
            showTabGuide(false)
        }
    }


    /**
     * Adjusts the tab at position and its neighbours as the page scrolls. A negative offset
     * animates the previous tab, any other offset animates the next tab, and every other tab is
     * reset to scale 1.
     */
    open fun updateTabColors(position: Int, positionOffset: Float, selectedColor: Int, unselectedColor: Int){
        if(tabBindings.isEmpty())
            return

        val previousPosition = position-1
        val nextPosition = position+1

        // A zero offset means the pager is at rest. Only then are the final colours set by the
        // loop at the end.
        val hasOffset = positionOffset != 0F
        val movedToRight = positionOffset < 0

        val tabBinding = getOrNullSafe(tabBindings, position)?:return
        val tabType = getOrNullSafe(tabTypes, position)?:return

        // With offset 0.4, zoomInOffset is 1.1, zoomOutOffset is 1 + 0.6/4 = 1.15 and
        // currentNextZoomOffset is 1.1. The current tab shrinks from 1.25 while its neighbour
        // grows.
        val zoomInOffset = 1 + positionOffset.absoluteValue / 4
        val zoomOutOffset = 1 + (1-positionOffset.absoluteValue) / 4
        val currentNextZoomOffset = 1 + (positionOffset) / 4


        // Position 0 has no previous tab. A position past the end of the list already returned at
        // the getOrNullSafe checks above.
        if(previousPosition != -1){
            val previousTabBinding = tabBindings[previousPosition]
            if(movedToRight){
                val previousTabType = tabTypes[previousPosition]
                when(previousTabType){
                    TYPE_NO_CONNECTION->{
                        if(useTabScale()){
                            previousTabBinding.titleIv.apply {
                                scaleX = zoomInOffset
                                scaleY = zoomInOffset
                            }
                        }

                    }
                    TYPE_NO_DATA->{

                        if(useTabScale()){
                            previousTabBinding.titleIv.apply {
                                scaleX = zoomInOffset
                                scaleY = zoomInOffset
                            }
                        }
                        previousTabBinding.titleIv.visible()
                        previousTabBinding.titleTv.gone()
                        previousTabBinding.invisibleTitleTv.gone()
                    }
                    else->{
                        previousTabBinding.titleIv.gone()
                        previousTabBinding.titleTv.visible()
                        previousTabBinding.invisibleTitleTv.invisible()
                    }
                }
                if(useTabScale()){
                    previousTabBinding.titleTv.apply {
                        scaleX = zoomInOffset
                        scaleY = zoomInOffset
                    }
                }
                // With offset -0.4 the blend moves 40% from selectedColor toward unselectedColor.
                previousTabBinding.titleTv.setTextColor(ColorUtils.blendARGB(selectedColor, unselectedColor, positionOffset.absoluteValue))
            }else{
                previousTabBinding.titleTv.setTextColor(selectedColor)
            }
        }
        // A TYPE_NO_CONNECTION tab keeps its image, scaled from 1.25 at rest. Any other type shows
        // its text, so a TYPE_NO_DATA tab shows its title while current.
        when(tabType){
            TYPE_NO_CONNECTION->{
                if(useTabScale()){
                    val currentZoomOffset = (1 + (1 - positionOffset.absoluteValue) * 0.25).toFloat()
                    tabBinding.titleIv.apply {
                        scaleX = currentZoomOffset
                        scaleY = currentZoomOffset
                    }
                }

            }
            else->{
                tabBinding.titleIv.gone()
                tabBinding.titleTv.visible()
                tabBinding.invisibleTitleTv.invisible()

                tabIndicatorView?.visible()
            }
        }

        // The indicator is hidden under an image tab of type TYPE_NO_CONNECTION and shown for any
        // other type.
        tabIndicatorView?.visibility = if (tabType == TYPE_NO_CONNECTION) View.INVISIBLE else View.VISIBLE

        if(useTabScale()){
            tabBinding.titleTv.apply {
                scaleX = zoomOutOffset
                scaleY = zoomOutOffset
            }
        }
        // At offset 0 the ratio is 1, so the resting current tab is fully unselectedColor. At
        // offset 0.4 it is 60% of the way there.
        tabBinding.titleTv.setTextColor(ColorUtils.blendARGB(selectedColor, unselectedColor, 1-positionOffset.absoluteValue))

        if(nextPosition < tabBindings.size){
            val nextTabBinding = tabBindings[nextPosition]
            if(movedToRight.not()){
                val nextTabType = tabTypes[nextPosition]
                when(nextTabType){
                    TYPE_NO_CONNECTION->{
                        if(useTabScale()){
                            nextTabBinding.titleIv.apply {
                                scaleX = currentNextZoomOffset
                                scaleY = currentNextZoomOffset
                            }
                        }
                    }
                    TYPE_NO_DATA->{
                        if(useTabScale()){
                            nextTabBinding.titleIv.apply {
                                scaleX = currentNextZoomOffset
                                scaleY = currentNextZoomOffset
                            }
                        }
                        nextTabBinding.titleIv.visible()
                        nextTabBinding.titleTv.gone()
                        nextTabBinding.invisibleTitleTv.gone()

                    }
                    else->{
                        nextTabBinding.titleIv.gone()
                        nextTabBinding.titleTv.visible()
                        nextTabBinding.invisibleTitleTv.invisible()
                    }
                }
                if(useTabScale()){
                    nextTabBinding.titleTv.apply {
                        scaleX = currentNextZoomOffset
                        scaleY = currentNextZoomOffset
                    }
                }
                // With offset 0.4 the next tab moves 40% toward unselectedColor, in step with the
                // current tab moving away from it.
                nextTabBinding.titleTv.setTextColor(ColorUtils.blendARGB(selectedColor, unselectedColor, positionOffset))
            }else{
                nextTabBinding.titleTv.setTextColor(selectedColor)
            }
        }


        // Tabs outside the three positions get scale 1 and the first colour but keep their last
        // image or text visibility. At rest, only the tab at position is bold and holds the second
        // colour.
        tabBindings.forEachIndexed { index, tabBinding ->

            if(index !=previousPosition && index != position && index != nextPosition){
                tabBinding.titleTv.apply {
                  if(scaleX != 1F){
                      scaleX = 1F
                      scaleY = 1F
                  }
                }
                tabBinding.titleTv.setTextColor(selectedColor)
                tabBinding.titleIv.apply {
                    if(scaleX != 1F){
                        scaleX = 1F
                        scaleY = 1F
                    }
                }
            }


            if(index == position){
                if(hasOffset.not()){
                    tabBinding.titleTv.setTextColor(unselectedColor)
                }
                tabBinding.titleTv.setTypeface(tabBinding.titleTv.typeface, Typeface.BOLD)
            }else{
                if(hasOffset.not()){
                    tabBinding.titleTv.setTextColor(selectedColor)
                }
                tabBinding.titleTv.setTypeface(null, Typeface.NORMAL)
            }

        }
    }

     /**
      * Inflates the stub on first show, and the inflate listener stores the binding. Later calls
      * only toggle the root. Hiding before the first show does nothing.
      */
     fun setLoadingVisible(visible: Boolean) {
         if (visible) {
             // 展示
             if (loadingBinding == null) {
                 // The listener has to be set before inflate so the binding exists right after
                 // this call. A missing stub leaves the binding null and the panel unshown.
                 loadingStub?.setOnInflateListener { _, inflated ->
                     loadingBinding = ReuseLoadingBinding.bind(inflated)
                     loadingBinding?.root?.visible()
                 }
                 loadingStub?.inflate()
             } else {
                 loadingBinding?.root?.visible()
             }
         } else {
             loadingBinding?.root?.gone()
         }
     }

    /**
     * Inflated lazily like the loading panel, and the reload handler is attached once at
     * inflation.
     */
    fun setConnectionErrorVisible(visible: Boolean) {
        if (visible) {
            if (connectionErrorBinding == null) {
                connectionErrorStub?.setOnInflateListener { _, inflated ->
                    connectionErrorBinding = ReuseNoConnectionBinding.bind(inflated)
                    connectionErrorBinding?.root?.visible()
                    // Reload asks the view model again and swaps straight to the loading panel.
                    // The next tab list or error emission then settles which panel shows.
                    connectionErrorBinding?.connectionReloadTv?.setOnClickListener {
                        getViewModel().loadTabs()
                        setNoDataVisible(false)
                        setConnectionErrorVisible(false)
                        setLoadingVisible(true)
                    }
                }
                connectionErrorStub?.inflate()
            } else {
                connectionErrorBinding?.root?.visible()
            }
        } else {
            connectionErrorBinding?.root?.gone()
        }
    }



    /**
     * Shown only for an empty tab list. It is inflated on first show and toggled afterwards, and
     * hiding before the first show does nothing.
     */
    fun setNoDataVisible(visible: Boolean) {
        if (visible) {
            if (noDataBinding == null) {
                noDataStub?.setOnInflateListener { _, inflated ->
                    noDataBinding = ReuseNoneDataBinding.bind(inflated)
                    noDataBinding?.root?.visible()

                }
                noDataStub?.inflate()
            } else {
                noDataBinding?.root?.visible()
            }

        } else {
            noDataBinding?.root?.gone()
        }
    }

}
