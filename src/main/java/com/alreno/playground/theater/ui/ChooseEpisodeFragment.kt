/*
 * Fragment that passes a video, its episode list and the episode being played to ChooseEpisodeVM
 * through its arguments bundle, then keeps the played-episode index current from RxBus events.
 * newInstance packs the three values under private keys, and initData unpacks them with fallbacks
 * when they are missing. initViewObservable subscribes to CurrentPlayItem and registers the
 * subscription with the view model through addRxBus.
 */
package com.alreno.playground.theater.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.brimeto.base.base.BaseFragment
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater.bean.EpisodeInfoBean
import com.alreno.playground.theater.databinding.TheaterEpisodeChooseFragmentBinding
import com.alreno.playground.theater.viewmodel.ChooseEpisodeVM
import me.goldze.mvvmhabit.bus.RxBus

/**
 * One page (up to 30 episodes) of the episode picker.
 */
class ChooseEpisodeFragment : BaseFragment<TheaterEpisodeChooseFragmentBinding, ChooseEpisodeVM>() {

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.theater_episode_choose_fragment
    }

    override fun initVariableId(): Int {
        return BR.viewModelField
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        viewModel.videoInfo = arguments?.getParcelable(KEY_VIDEO_INFO)
        // Missing arguments give an empty list and a play index of -1 rather than a crash.
        val allEpisode = arguments?.getParcelableArrayList<EpisodeInfoBean>(KEY_ALL_EPISODE) ?: arrayListOf()
        viewModel.setData(allEpisode.toTypedArray())
        viewModel.currentPlay(arguments?.getInt(KEY_DRAMA_NUM, -1) ?: -1)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The dialog posts the episode now playing each time it is shown again.
        viewModel.addRxBus(RxBus.getDefault().toObservable(CurrentPlayItem::class.java)
            .subscribe {
                // Events for another video are ignored. If videoInfo is null, the comparison is
                // never true, because vid is non-null.
                if (it.vid == viewModel.videoInfo?.vid) {
                    viewModel.currentPlay(it.currentPlay)
                }
            })
    }

    /**
     * Payload on RxBus: the video id and the episode index now playing.
     */
    data class CurrentPlayItem(val vid: String, val currentPlay: Int)

    companion object {
        private const val KEY_VIDEO_INFO = "videoInfo"
        private const val KEY_ALL_EPISODE = "allEpisode"
        private const val KEY_DRAMA_NUM = "dramaNum"

        fun newInstance(videoInfo: EpisodeInfoBean, allEpisode: List<EpisodeInfoBean>, dramaNum: Int): ChooseEpisodeFragment {
            val fragment = ChooseEpisodeFragment()
            val b = Bundle()
            b.putParcelable(KEY_VIDEO_INFO, videoInfo)
            // Copied into an ArrayList because the Bundle API accepts only that type for
            // Parcelable lists.
            b.putParcelableArrayList(KEY_ALL_EPISODE, ArrayList(allEpisode))
            b.putInt(KEY_DRAMA_NUM, dramaNum)
            fragment.arguments = b
            return fragment
        }
    }
}
