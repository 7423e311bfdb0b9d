/*
 * Shows the theater home screen: a tab strip of play categories bound to a ViewPager of category
 * pages, with a last-watched card shown over it. Each category list from the view model's
 * lvCategory rebuilds the navigator, the page adapter and the pager binding, then changeTab picks
 * the page: the one named by preShowId, which a ChangeTheaterCategoryBus event sets, or else the
 * current one. Once the tabs exist, a popup is anchored to the VIP tab a single time and closed
 * after five seconds. The visibility callbacks announce this page over RxBus, load categories when
 * none are shown, and close the popup and the card.
 */
package com.alreno.playground.theater.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.brimeto.base.base.BaseFragment
import com.brimeto.base.utils.ImageLoader
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater.adapter.TheaterCategoryPageAdapter
import com.alreno.playground.theater.bean.EpisodeInfoBean
import com.alreno.playground.theater.bean.PlayCategoryBean
import com.alreno.playground.theater.bean.bus.ChangeTheaterCategoryBus
import com.alreno.playground.theater.bean.bus.WhichMainPageShow
import com.alreno.playground.theater.databinding.TheaterInPlaygroundLastWatchLayoutBinding
import com.alreno.playground.theater.databinding.TheaterPlaygroundHomeFragmentBinding
import com.alreno.playground.theater.ui.dialog.TabAttachPopDialog
import com.alreno.playground.theater.viewmodel.PlaygroundHomeVM
import io.reactivex.rxjava3.functions.Consumer
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.utils.DensityUtils
import me.goldze.mvvmhabit.utils.MMKVUtils
import me.goldze.mvvmhabit.utils.RxUtils
import me.goldze.mvvmhabit.utils.Utils
import me.goldze.mvvmhabit.utils.systembar.StatusBarUtil
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class PlaygroundHomeFragment :
    BaseFragment<TheaterPlaygroundHomeFragmentBinding, PlaygroundHomeVM>() {

    /**
     * Created in initCategory; being lateinit, reading it before the first category list arrives
     * throws.
     */
    private lateinit var categoryPageAdapter: TheaterCategoryPageAdapter

    /**
     * Category id to select on the next changeTab call; it is cleared once used, whether or not a
     * tab matched.
     */
    var preShowId: String? = null
    /**
     * Counts delayed changeTab retries made while viewModel is still null.
     */
    private var changeTabRetryCount = 0
    /**
     * Kept so onFirstUserInvisible can cancel the pending auto-hide of the last-watched card.
     */
    private var hideLastWatchTask: Runnable? = null

    companion object {
        /**
         * 当前需要自动刷新的 vid
         */
        var choiceRefreshVid: String? = null

        /**
         * The category with this id gets the tab popup.
         */
        const val VIP_CATEGORY_ID = "2"
        const val DEFAULT_CATEGORY_ID = "1"
        /**
         * MMKV key of the flag recording that the VIP popup was shown.
         */
        const val VIP_POP_SHOWED_KEY = "vipPopShowed"
    }

    var tabAttachPopDialog: TabAttachPopDialog? = null

    /**
     * Finds the VIP category's position and anchors the popup to the tab view at that same
     * position in the navigator's title container.
     */
    private fun findVipTabAndPop(allCategory: List<PlayCategoryBean>) {
        val decodeBoolean =
            MMKVUtils.getInstance().decodeBoolean(VIP_POP_SHOWED_KEY, false)
        // The flag is stored by MMKV, so once set the popup does not appear again while it stays
        // stored.
        if (decodeBoolean) return //已经弹出过了
        allCategory.forEachIndexed { index, playCategoryBean ->
            if (playCategoryBean.id == VIP_CATEGORY_ID) {
                //找到 vip 了
                val realTab = commonNavigator?.titleContainer?.getChildAt(index)
                // The flag is written only when the tab view is found, so a missing view leaves
                // the popup for a later category list.
                realTab?.let {
                    //找到真实的tab
                    MMKVUtils.getInstance().encode(VIP_POP_SHOWED_KEY, true) //记录已经弹出过了
                    tabAttachPopDialog = TabAttachPopDialog.show(requireContext(), realTab)
                    Utils.getHandler().postDelayed({
                        tabAttachPopDialog?.dismiss()
                    }, 5000)
                }
            }
        }
    }

    var commonNavigator: CommonNavigator? = null
    /**
     * Rebuilds the whole tab strip and pager from a category list; it runs on every lvCategory
     * emission.
     */
    private fun initCategory(c: List<PlayCategoryBean>) {
        // One indicator color per position, all the same theme color; with three categories this
        // gives three equal entries.
        val d = arrayOfNulls<Int>(c.size).map {
            ContextCompat.getColor(requireContext(), R.color.theater_main_color)
        }.toTypedArray()
        commonNavigator = CommonNavigator(context)
        commonNavigator?.apply {
            leftPadding = DensityUtils.dp2px(15f)
            rightPadding = DensityUtils.dp2px(15f)

            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return c.size
                }

                override fun getIndicator(context: Context?): IPagerIndicator {
                    val indicator = LinePagerIndicator(requireContext())
                    indicator.setColors(*d)
                    indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                    indicator.roundRadius = DensityUtils.dp2px(2f).toFloat()
                    return indicator
                }

                override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                    val simplePagerTitleView = SimplePagerTitleView(context)
                    simplePagerTitleView.text = c[index].name
                    simplePagerTitleView.selectedColor = Color.parseColor("#1d1d1d")
                    simplePagerTitleView.normalColor = Color.parseColor("#c4c4c4")
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    // Tapping a tab moves the pager, and the indicator follows through the
                    // ViewPagerHelper binding.
                    simplePagerTitleView.setOnClickListener {
                        binding.vp.setCurrentItem(index)
                        c.forEach { item ->
                            if (item.id == VIP_CATEGORY_ID) {
                                tabAttachPopDialog?.dismiss()
                            }
                        }
                    }
                    return simplePagerTitleView
                }
            }
            binding.mi.navigator = this
            categoryPageAdapter = TheaterCategoryPageAdapter(childFragmentManager, c)
            // Keeps every category page alive, so switching tabs never recreates a page.
            binding.vp.offscreenPageLimit = c.size
            binding.vp.adapter = categoryPageAdapter
            ViewPagerHelper.bind(binding.mi, binding.vp)
            // Runs after the adapter is set, so an id that arrived by bus before the categories
            // loaded can now be selected.
            changeTab()


            // Called after the navigator is attached to binding.mi, the point at which the tab
            // views should exist.
            findVipTabAndPop(c)
        }


    }

    /**
     * Selects the tab named by preShowId, or re-syncs the indicator with the current page; while
     * viewModel is null it retries every 200 ms.
     */
    fun changeTab() {
        if (viewModel == null) {
            // The counter grows after the nested call, so each check sees the count from before
            // that retry: counts 0 to 5 each schedule one more, giving seven retries before it
            // stops.
            if (changeTabRetryCount <= 5) {
                Utils.getHandler().postDelayed({
                    changeTab()
                    changeTabRetryCount++
                }, 200)
            }
            return
        } else {
            if (!TextUtils.isEmpty(preShowId)) {
                //不为空，找到这个元素在第几位
                viewModel?.let {
                    changeTabRetryCount = 0
                    it.lvCategory.value?.forEachIndexed { index, playCategoryBean ->
                        if (playCategoryBean.id == preShowId) {
                            // Switches without animation; if ids repeat, the last match wins.
                            binding.vp.setCurrentItem(index, false)
                        }
                    }
                    preShowId = null
                    return
                }

            }
            // Reached when no id is pending; pushes the current page to the indicator so the
            // selected tab is highlighted.
            binding.mi.onPageSelected(binding.vp.currentItem)
        }
    }

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): Int {
        return R.layout.theater_playground_home_fragment
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        StatusBarUtil.setHeightAndPadding(context, binding.topLayout)
        // When the back button is shown, its top margin grows by the status bar height so it sits
        // below the bar, like the top layout padded above.
        if (viewModel.obBackNovelVisible.get() == View.VISIBLE) {
            val layoutParams = binding.ivBackNovel.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin += StatusBarUtil.getStatusBarHeight(requireContext())
            binding.ivBackNovel.layoutParams = layoutParams
        }
        // Its result arrives through lvLastWatch.
        viewModel.requestWatchRecode()
    }

    override fun initVariableId(): Int {
        return BR.viewModelField
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.lvCategory.observe(this) {
            //有数据
            initCategory(it)
        }

        // Each record shows the card and hides it again after 7000 ms.
        viewModel.lvLastWatch.observe(this) {
            showLastWatch(it)
            hideLastWatchTask = Runnable {
                binding.vsLastWatch.root?.visibility = View.GONE
            }
            Utils.getHandler().postDelayed(hideLastWatchTask!!, 7 * 1000)
        }

        // Added through the view model's addRxBus rather than held here.
        viewModel.addRxBus(
            RxBus.getDefault().toObservable(ChangeTheaterCategoryBus::class.java)
                .subscribe(Consumer {
                    preShowId = it.categoryId
                    changeTab()
                })
        )
    }

    /**
     * Closes the popup, cancels the pending auto-hide and hides the last-watched card.
     */
    override fun onFirstUserInvisible() {
        super.onFirstUserInvisible()
        tabAttachPopDialog?.dismiss()
        hideLastWatchTask?.let {
            Utils.getHandler().removeCallbacks(it)
        }
        binding.vsLastWatch.apply {
            root?.visibility = View.GONE
        }
    }

    /**
     * Tells listeners that main page 1 is showing, and loads categories when the list is null or
     * empty.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        RxBus.getDefault().post(WhichMainPageShow(1))
        if (viewModel.lvCategory.value?.size ?: 0 == 0) {
            viewModel.loadCategory()
        }
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        tabAttachPopDialog?.dismiss()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        RxBus.getDefault().post(WhichMainPageShow(1))
        // The count is 0 until initCategory has built a navigator, so this reloads categories
        // whenever no tabs exist yet.
        if (commonNavigator?.adapter?.count ?: 0 == 0) {
            viewModel.loadCategory()
        }
    }

    /**
     * 展示上次看的内容
     */
    fun showLastWatch(lastEpisode: EpisodeInfoBean) {

        //展示上次看的内容
        if (binding.vsLastWatch.isInflated) {
            // Once inflated, only visibility changes here; the cover, texts and click handlers set
            // at first inflation stay as they are.
            binding.vsLastWatch.root?.visibility = View.VISIBLE
        } else {
            // Inflating the stub fills in the binding that the next line casts.
            binding.vsLastWatch.viewStub?.inflate()
            val lastWatchBinding =
                binding.vsLastWatch.binding as TheaterInPlaygroundLastWatchLayoutBinding
            lastWatchBinding.let { lBi ->

                ImageLoader.ImageBuilder.with(requireActivity())
                    .setUrl(lastEpisode.thumb)
                    .setTargetView(lBi.ivCover)
                    .start()

                lBi.tvName.text = lastEpisode.name
                // For example, dramaNum 12 gives "上次看到第12集"; %d needs an integer value.
                lBi.tvLastWatch.text = String.format("上次看到第%d集", lastEpisode.dramaNum)

                // Opens the episode list of the last-watched vid and hides the card.
                RxUtils.onMultiClick(lBi.layoutLastWatch, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        EpisodePlayListActivity.launch(lastEpisode.vid)
                        binding.vsLastWatch.root?.visibility = View.GONE
                    }
                })

                // The close button only hides the card; it can show again on the next lvLastWatch
                // record.
                RxUtils.onMultiClick(lBi.ivClose, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        binding.vsLastWatch.root?.visibility = View.GONE
                    }
                })

            }
        }

    }

    override fun isVisibilityHandled(): Boolean {
        return false
    }


}
