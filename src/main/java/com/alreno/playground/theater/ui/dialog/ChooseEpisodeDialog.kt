/*
 * Shows a bottom popup that lets the user choose an episode of a video and add that video to a
 * pursue list. onCreate binds the layout, fills the title and update texts, wires the pursue
 * button to a network call and then builds the episode pager. The episodes in data.list are
 * grouped into pages of 30, each backed by an EpisodeDialogPageAdapter page, and are linked to a
 * tab bar through ViewPagerHelper. The show(currentPlay) overload posts the playing item on RxBus
 * before the popup appears, and the companion show builds and displays a new dialog through
 * XPopup.
 */
package com.alreno.playground.theater.ui.dialog

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.alreno.playground.theater.R
import com.alreno.playground.theater.adapter.EpisodeDialogPageAdapter
import com.alreno.playground.theater.bean.EpisodeDataBean
import com.alreno.playground.theater.bean.EpisodeInfoBean
import com.alreno.playground.theater.bean.bus.AddPursueWatchBus
import com.alreno.playground.theater.databinding.TheaterChooseEpisodeDialogBinding
import com.alreno.playground.theater.model.TheaterModel
import com.alreno.playground.theater.ui.ChooseEpisodeFragment
import com.alreno.playground.theater.viewmodel.PlayListVM
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.http.BaseResponse
import me.goldze.mvvmhabit.network.HttpSubscribeImpl
import me.goldze.mvvmhabit.utils.DensityUtils
import me.goldze.mvvmhabit.utils.RxUtils
import me.goldze.mvvmhabit.utils.ToastUtils
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class ChooseEpisodeDialog(val ctx: Context, val data: EpisodeDataBean, val vm: PlayListVM, val dramaNum: Int) :
    BottomPopupView(ctx) {
    /**
     * Null until onCreate binds popupImplView; initEpisodePager and the pursue callback
     * dereference it with !!, so they rely on onCreate having run first.
     */
    var binding: TheaterChooseEpisodeDialogBinding? = null
    var commonNavigator: CommonNavigator? = null

    private lateinit var pageAdapter: EpisodeDialogPageAdapter

    // Splits the episodes into pages of 30, the last page holding the remainder
    private fun initEpisodePager() {
        val allPage = mutableListOf<EpisodePageBean>()
        val allCount = data.list?.size ?: 0
        // For 65 episodes, pageCount is 2, giving "1-30" over indices 0 until 30 and "31-60" over
        // 30 until 60.
        val pageCount = allCount / 30
        for (i in 0 until pageCount) {
            val endPage = (i + 1) * 30
            val pageName = "${endPage + 1 - 30}-${endPage}"
            val pageEpisode = data.list!!.subList(endPage - 30, endPage)
            allPage.add(EpisodePageBean(pageName, pageEpisode))
        }
        // The remainder page starts right after the full pages, so for 65 episodes it is "61-65"
        // over sublist 60 until 65; when the count is an exact multiple of 30 no extra page is
        // added.
        if (allCount % 30 != 0) {
            val pageName = "${allPage.size * 30 + 1}-${data.list?.size}"
            val pageEpisode = data.list!!.subList(allPage.size * 30, data.list?.size ?: 0)
            allPage.add(EpisodePageBean(pageName, pageEpisode))
        }
        commonNavigator = CommonNavigator(ctx)
        commonNavigator!!.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return allPage.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val view = SimplePagerTitleView(context)
                view.text = allPage[index].pageName
                view.selectedColor = ContextCompat.getColor(context!!, R.color.theater_main_color)
                view.normalColor = Color.parseColor("#8d8d8d")
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                view.setPadding(
                    view.paddingLeft, DensityUtils.dp2px(10F), view.paddingRight, DensityUtils.dp2px(10F)
                )
                // Tapping a tab title moves the pager to the same index, since tabs and pages come
                // from the same allPage list.
                view.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        binding?.episodeVp?.setCurrentItem(index)
                    }

                })
                return view
            }

            // Returning no indicator leaves the selected and normal title colors as the only mark
            // of the current tab.
            override fun getIndicator(context: Context?): IPagerIndicator? {
                return null
            }
        }
        binding!!.mi.setNavigator(commonNavigator)

        // The cast to FragmentActivity holds because onCreate dismisses the popup before reaching
        // here when ctx is not one.
        pageAdapter = EpisodeDialogPageAdapter(
            (ctx as FragmentActivity).getSupportFragmentManager(), data.videoInfo!!, allPage, dramaNum
        )
        // Setting the limit to the page count keeps every page's fragment alive instead of
        // recreating it while swiping.
        binding!!.episodeVp.offscreenPageLimit = allPage.size
        binding!!.episodeVp.adapter = pageAdapter
        ViewPagerHelper.bind(binding!!.mi, binding!!.episodeVp)
        // Opens on the page holding dramaNum: episode 30 gives (29)/30 = 0, the first page, and
        // episode 31 gives 30/30 = 1, the second.
        binding!!.episodeVp.setCurrentItem((dramaNum - 1) / 30)
    }

    data class EpisodePageBean(val pageName: String, val allEpisode: List<EpisodeInfoBean>)

    override fun getImplLayoutId(): Int {
        return R.layout.theater_choose_episode_dialog
    }

    override fun getInternalFragmentNames(): MutableList<String> {
        val ret = mutableListOf<String>()
        ret.add(ChooseEpisodeFragment::class.java.simpleName)
        return ret
    }

    override fun onCreate() {
        super.onCreate()
        // Returns before binding so nothing below runs for a non-FragmentActivity context.
        if (ctx !is FragmentActivity) {
            dismiss()
            return
        }
        binding = DataBindingUtil.bind(popupImplView)
        binding!!.tvTheaterName.text = data.videoInfo?.name
        binding!!.tvUpdatedEpisode.text = String.format("更新至第%s集", data.videoInfo?.publishCount)
        // The tab bar and its divider line appear only when publishCount exceeds 30, with a
        // missing count treated as 0.
        binding!!.mi.visibility = if ((data.videoInfo?.publishCount ?: 0) > 30) View.VISIBLE else View.GONE
        binding!!.vLine.visibility = if ((data.videoInfo?.publishCount ?: 0) > 30) View.VISIBLE else View.GONE
        binding!!.tvTheaterPublishTip.text = data.videoInfo?.publishRemind
        // Copies the view model's current visibility, so a dialog opened after a successful pursue
        // starts with the group hidden.
        binding!!.gpPursue.visibility = vm.obPursueWatchVisible.get()
        RxUtils.onMultiClick(binding!!.btnPursue, object : View.OnClickListener {
            override fun onClick(view: View) {
                val vid = data.videoInfo?.vid ?: ""
                // Only a result map whose "status" entry is the string "1" counts as success; any
                // other status leaves the button and the view model untouched.
                TheaterModel.addPursueWatch(null, vid).safeSubscribe(object : HttpSubscribeImpl<BaseResponse<*>>(null) {
                    override fun onBusinessSuccess(response: BaseResponse<*>) {
                        val map = response.result as Map<*, *>?
                        val status = map?.get("status") as String?
                        if ("1" == status) {
                            ToastUtils.showShort("追剧成功")
                            // Hides the group both in the view model and in this dialog's view,
                            // then announces the vid on RxBus.
                            vm.obPursueWatchVisible.set(View.GONE)
                            binding!!.gpPursue.visibility = View.GONE
                            RxBus.getDefault().post(AddPursueWatchBus(data.videoInfo?.vid ?: ""))
                        }
                    }
                })
            }

        })
        initEpisodePager()
    }

    /**
     * Posts the vid and the currently playing item before showing, so they are published on RxBus
     * ahead of the popup becoming visible.
     */
    fun show(currentPlay: Int) {
        RxBus.getDefault().post(ChooseEpisodeFragment.CurrentPlayItem(data.videoInfo?.vid ?: "", currentPlay))
        this.show()
    }

    companion object {
        /**
         * Builds the dialog in view mode with back-press dismissal; the cast is valid because
         * asCustom receives a ChooseEpisodeDialog.
         */
        fun show(context: Context, data: EpisodeDataBean, vm: PlayListVM, dramaNum: Int): ChooseEpisodeDialog {
            return XPopup.Builder(context).isViewMode(true).dismissOnBackPressed(true)
                .asCustom(ChooseEpisodeDialog(context, data, vm, dramaNum)).show() as ChooseEpisodeDialog
        }
    }
}
