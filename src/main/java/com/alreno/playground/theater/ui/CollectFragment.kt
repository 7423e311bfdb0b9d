/*
 * Builds the collection screen from stacked vlayout sub-adapters: an optional labelled
 * recent-watch list, a second label, then either the pursue-watch list or an empty placeholder.
 * All content arrives through viewModel.lvCollectData, whose refresh emissions either rebuild
 * every section or only update the recent-watch one, while load-more emissions append pursue-watch
 * pages. After each emission hasMore is recomputed from the server count against the loaded item
 * count. The first time the page becomes visible it asks for all data, and each later time it asks
 * for watch records, passing justWatch so the existing pursue list is kept when it has items.
 */
package com.alreno.playground.theater.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.brimeto.base.base.LoadMoreFragment
import com.brimeto.base.function.Func1
import com.brimeto.base.ui.widget.ViewStatusLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater.adapter.CollectItemEmptyAdapter
import com.alreno.playground.theater.adapter.CollectItemLabelAdapter
import com.alreno.playground.theater.adapter.CollectItemWatchRecordAdapter
import com.alreno.playground.theater.adapter.CollectItemWatchingAdapter
import com.alreno.playground.theater.bean.EpisodeInfoBean
import com.alreno.playground.theater.bean.bus.WhichMainPageShow
import com.alreno.playground.theater.databinding.TheaterCollectFragmentBinding
import com.alreno.playground.theater.viewmodel.CollectVM
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.utils.systembar.StatusBarUtil

class CollectFragment : LoadMoreFragment<TheaterCollectFragmentBinding, CollectVM>(){

    private lateinit var delegateAdapter: DelegateAdapter

    var pursueWatchAdapter : CollectItemWatchingAdapter? = null
    var watchRecordAdapter : CollectItemWatchRecordAdapter? = null
    var emptyPursueWatchAdapter : CollectItemEmptyAdapter? = null

    /**
     * delegateAdapter is lateinit, so this must run before the observer in initViewObservable
     * handles any emission.
     */
    private fun initRecycleDelegate(){
        val layoutManager = VirtualLayoutManager(binding.rv.context)
        binding.rv.layoutManager = layoutManager
        // Passing false means the sub-adapters are not assumed to share item view types, so mixing
        // label, list and empty adapters does not mix up their view holders.
        delegateAdapter = DelegateAdapter(layoutManager,false)
        binding.rv.adapter = delegateAdapter
    }

    override fun createViewStatusBuilder(): ViewStatusLayout.Builder {
        // Turns off the base class status view, so loading and empty states come only from the
        // sub-adapters added below.
        return super.createViewStatusBuilder().setUseStatusView(false)
    }


    override fun getRefreshView(): RefreshLayout {
        return binding.srl
    }

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.theater_collect_fragment
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        StatusBarUtil.setHeightAndPadding(context, binding.statusBar)
        initRecycleDelegate()
    }

    override fun initVariableId(): Int {
        return BR.viewModelField
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.lvCollectData.observe(this) {
            if(it.isRefresh){
                //观看记录
                if (it.justWatch){
                    //只是观看记录更新
                    if (it.watchRecord != null) {
                        // Only the recent-watch section is added or updated here. The pursue adapter
                        // and its loaded pages are kept.
                        if (watchRecordAdapter == null && it.watchRecord!!.list != null) {
                            delegateAdapter.addAdapter(0, CollectItemLabelAdapter(requireContext(), "最近观看"))
                            watchRecordAdapter = CollectItemWatchRecordAdapter(requireContext(),it.watchRecord!!.list!!)
                            delegateAdapter.addAdapter(1, watchRecordAdapter)
                        } else {
                            watchRecordAdapter?.setData(it.watchRecord!!.list)
                        }
                    }
                } else {
                    // Clearing drops every sub-adapter, and nulling watchRecordAdapter lets a
                    // later justWatch refresh know it must insert the recent-watch section again.
                    delegateAdapter.clear()
                    watchRecordAdapter = null
                    if (it.watchRecord != null && it.watchRecord!!.list != null) {
                        delegateAdapter.addAdapter(0, CollectItemLabelAdapter(requireContext(), "最近观看"))
                        watchRecordAdapter = CollectItemWatchRecordAdapter(requireContext(),it.watchRecord!!.list!!)
                        delegateAdapter.addAdapter(1, watchRecordAdapter)
                    }

                    // Added without an index, so it goes after the recent-watch section, or first
                    // when that section is absent.
                    delegateAdapter.addAdapter(CollectItemLabelAdapter(requireContext(), "热门新剧"))

                    //追剧
                    if (it.pursueWatch?.list != null && it.pursueWatch?.list?.isNotEmpty() != false) {
                        pursueWatchAdapter = CollectItemWatchingAdapter(requireContext(),ArrayList<EpisodeInfoBean>(it.pursueWatch!!.list!!))
                        // The callback runs when the pursue list changes, and once its item count
                        // reaches 0 it appends the shared empty adapter after it and redraws.
                        pursueWatchAdapter!!.callBack = Func1 { s -> if (pursueWatchAdapter == null)  throw NullPointerException()
                            if (pursueWatchAdapter!!.itemCount == 0) {
                                if (emptyPursueWatchAdapter == null) {
                                    emptyPursueWatchAdapter = CollectItemEmptyAdapter(requireContext())
                                }
                                delegateAdapter.addAdapter(emptyPursueWatchAdapter)
                                delegateAdapter.notifyDataSetChanged()
                            } }
                        delegateAdapter.addAdapter(pursueWatchAdapter)
                    } else {
                        pursueWatchAdapter = null
                        if (emptyPursueWatchAdapter == null) {
                            emptyPursueWatchAdapter = CollectItemEmptyAdapter(requireContext())
                        }
                        delegateAdapter.addAdapter(emptyPursueWatchAdapter)
                    }
                }
            } else {
                // A non-refresh emission is a further page, appended only when a pursue adapter
                // exists; with no adapter the page is dropped.
                if (it.pursueWatch  != null && it.pursueWatch!!.list != null) {
                    pursueWatchAdapter?.addData(it.pursueWatch!!.list!!)
                }
            }
            if (binding.rv.adapter == null) binding.rv.adapter = delegateAdapter else binding.rv.adapter?.notifyDataSetChanged()
            // For example, a count of 25 with 20 items loaded sets hasMore to true; with no pursue
            // adapter the loaded count is taken as 0.
            viewModel.hasMore.value = (it.pursueWatch?.count ?: 0) > (pursueWatchAdapter?.itemCount?:0)
        }
    }


    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        RxBus.getDefault().post(WhichMainPageShow(0))
        viewModel.requestData()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        RxBus.getDefault().post(WhichMainPageShow(0))
        val data = CollectVM.CollectData(true)
        // With pursue items present only the recent-watch section is refreshed, otherwise the
        // observer rebuilds the whole list.
        data.justWatch = (pursueWatchAdapter?.itemCount ?: 0) != 0
        viewModel.requestWatchRecode(data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
