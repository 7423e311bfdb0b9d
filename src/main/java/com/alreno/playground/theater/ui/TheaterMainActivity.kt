/*
 * Hosts the app's main screen: four fragments in a ViewPager, with a MagicIndicator bottom tab bar
 * whose title styling follows the selected page. Launch extras and push URIs choose the starting
 * tab or open the player or a web page. initData runs the setup in order, and onNewIntent repeats
 * only tab selection and push handling. RxBus events control whether the sign-in icon shows and
 * start the once-a-day notification prompt. onResume closes that prompt after the user comes back
 * from system settings.
 */
package com.alreno.playground.theater.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.norlavio.reader.baselib.utils.NotificationUtils
import com.brimeto.base.base.BaseActivity
import com.brimeto.base.utils.ConfigManager
import com.brimeto.base.utils.helper.SensorManagerHelper
import com.lxj.xpopup.core.BasePopupView
import com.tencent.android.tpush.XGPushManager
import com.alreno.game.common.theater.ITheaterService
import com.alreno.game.common.ui.BtWebViewActivity
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater.adapter.MainNavigatorPageAdapter
import com.alreno.playground.theater.bean.IsFirstOpenNotifyDataBean
import com.alreno.playground.theater.bean.bus.ChangeTheaterCategoryBus
import com.alreno.playground.theater.bean.bus.UpdateUserInfoBus
import com.alreno.playground.theater.bean.bus.WhichMainPageShow
import com.alreno.playground.theater.databinding.TheaterMainActivityBinding
import com.alreno.playground.theater.network.TheaterUserManager
import com.alreno.playground.theater.push.PushManagerCenter
import com.alreno.playground.theater.ui.dialog.OpenNotificationDialog
import com.alreno.playground.theater.ui.dialog.OpenNotifySuccessDialog
import com.alreno.playground.theater.viewmodel.MainVM
import io.reactivex.rxjava3.functions.Consumer
import me.goldze.mvvmhabit.base.AppManager
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.utils.DateUtil
import me.goldze.mvvmhabit.utils.MMKVUtils
import me.goldze.mvvmhabit.utils.ToastUtils
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

@Route(path = "/theater/main")
class TheaterMainActivity : BaseActivity<TheaterMainActivityBinding, MainVM>() {
    /**
     * MMKV key holding the timestamp of the last notification check, so processNotificationKey
     * prompts at most once per calendar day.
     */
    private val checkNotificationKey = "checkNotificationKey"

    private var sensorHelper: SensorManagerHelper? = null
    /**
     * Written by ProcessEnvShakeListener, which keeps its count here on the activity.
     */
    private var shakeCount = 0

    var commonNavigator: CommonNavigator? = null
    private var pageAdapter: MainNavigatorPageAdapter? = null
    /**
     * List order sets tab indices: 0 collect, 1 theater home, 2 recommend, 3 mine. Index 2 gets
     * the dark tab bar and hides the sign-in icon.
     */
    private var fragmentTags: ArrayList<FragmentTag>? = null
    private var currentPos = 0
    /**
     * Set when processPushMessage opens the player from the channel string. initData then skips
     * getFirstOpenNotify, which onActivityResult calls for request 1000 instead.
     */
    private var playingFromPush = false
    /**
     * Time the user accepted the notification dialog and went to settings. onResume compares it
     * against a two-minute window and resets it to 0 on every resume.
     */
    private var gotoSettingNotificationTime = 0L
    private var dialog: BasePopupView? = null


    /**
     * Only tab 1 forwards bundleId on RxBus. On first launch it also reaches the home fragment
     * through its arguments, but onNewIntent does not rerun initFragment, so there only the bus
     * carries it.
     */
    private fun changeIndex(tabType: Int) {
        binding!!.viewPager.currentItem = tabType
        if (tabType == 1) {
            val bundleId = intent.getStringExtra("bundleId")
            if (bundleId != null) {
                RxBus.getDefault().post(ChangeTheaterCategoryBus(bundleId))
            }
        }

    }


    companion object {
        /**
         * 以activity方式启动
         */
        fun startActivity(mainTabIndex: Int, uri: Uri?, categoryId: String? = null) {
            val currActivity = AppManager.getAppManager().currentActivity
            if (currActivity != null) {
                val intent = Intent(currActivity, TheaterMainActivity::class.java)
                if (uri != null) {
                    intent.data = uri
                }
                intent.putExtra("tabIndex", mainTabIndex.toString())
                if (categoryId != null) {
                    intent.putExtra("bundleId", categoryId)
                }
                currActivity.startActivity(intent)
            }
        }

        /**
         * Kept in the companion, so the double-press timing outlives a single activity instance
         * and lasts for the process.
         */
        private var lastBackPressTime = 0L
        private var backPressInterval = 1000L
    }

    /**
     * Reads the uriString extra and acts only when it has query parameters. For example,
     * fullpath=theater/play&vid=abc&id=7 launches the player with ("abc", 7, false), and -1 is
     * used when id is absent. fullpath=theater/web opens url only if it is present.
     */
    private fun handlePushJump() {
        val uriString = intent.getStringExtra("uriString")
        if (TextUtils.isEmpty(uriString)) return
        val uri = Uri.parse(uriString)
        if (uri.queryParameterNames.size == 0) return
        val fullPath = uri.getQueryParameter("fullpath")
        if ("theater/play" == fullPath) {
            EpisodePlayListActivity.launch(
                uri.getQueryParameter("vid"),
                uri.getQueryParameter("id")?.let { Integer.parseInt(it) } ?: -1,false)
        } else if ("theater/web" == fullPath) {
            val url = uri.getQueryParameter("url")
            if (url != null) {
                BtWebViewActivity.startActivity(
                    url,
                    null
                )
            }
        }
    }



    /**
     * Must run after initFragment, because getCount, the titles and the page adapter all read
     * fragmentTags. Titles are gray and regular when deselected and bold when selected. Selecting
     * page 2 turns the bar dark with a white title, and any other page gives a white bar with a
     * dark title.
     */
    private fun initBottomTab() {
        commonNavigator = CommonNavigator(this)
        commonNavigator!!.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return fragmentTags!!.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(this@TheaterMainActivity)

                // load custom layout
                commonPagerTitleView.setContentView(R.layout.theater_navigator_pager_title_layout)
                val title = commonPagerTitleView.findViewById<AppCompatTextView>(R.id.tv_title)!!
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                title.setTextColor(Color.parseColor("#c4c4c4"))
                title.text = fragmentTags!![index].title
                commonPagerTitleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        override fun onSelected(index: Int, totalCount: Int) {
                            // Updated only by selection callbacks, whether the change comes from a
                            // tap or a swipe.
                            currentPos = index
                            title.typeface = Typeface.DEFAULT_BOLD
                            if (index == 2) {
                                binding!!.pagerBottomTab.setBackgroundResource(R.color.theater_color_282828)
                                title.setTextColor(
                                    ContextCompat.getColor(
                                        this@TheaterMainActivity,
                                        R.color.white
                                    )
                                )
                            } else {
                                binding!!.pagerBottomTab.setBackgroundResource(R.color.white)
                                title.setTextColor(Color.parseColor("#1d1d1d"))
                            }
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            title.setTextColor(Color.parseColor("#c4c4c4"))
                            title.typeface = Typeface.DEFAULT
                        }

                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {

                        }

                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {

                        }
                    }
                commonPagerTitleView.setOnClickListener {
                    // Jumps without the page-scroll animation; the indicator still reports the
                    // selection through onSelected.
                    binding!!.viewPager.setCurrentItem(index, false)
                }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                // No indicator is drawn, so only the title styling shows the selection.
                return null
            }
        }
        binding!!.pagerBottomTab.navigator = commonNavigator
        pageAdapter = MainNavigatorPageAdapter(supportFragmentManager, fragmentTags!!)
        // The limit equals the tab count, so all four pages stay created instead of being
        // destroyed when off screen.
        binding!!.viewPager.offscreenPageLimit = fragmentTags!!.size
        binding!!.viewPager.adapter = pageAdapter
        // 将指示器和viewpager关联
        ViewPagerHelper.bind(binding!!.pagerBottomTab, binding!!.viewPager)
    }

    /**
     * The launch intent's bundleId is copied into the home fragment's arguments before the
     * fragment is attached.
     */
    private fun initFragment() {
        fragmentTags = ArrayList()
        fragmentTags!!.add(FragmentTag(CollectFragment(), "追剧"))
        val homeFragment = PlaygroundHomeFragment()
        val bundle = Bundle()

        bundle.putString("bundleId", intent.getStringExtra("bundleId"))
        homeFragment.arguments = bundle

        fragmentTags!!.add(FragmentTag(homeFragment, "剧场"))
        fragmentTags!!.add(FragmentTag( RecommendPlayFragment(), "推荐"))
        fragmentTags!!.add(FragmentTag(MineFragment(), "我的"))
    }

    data class FragmentTag(val fragment: Fragment, val title: String)


    /**
     * Returning true lets the exit go ahead. A press 1000 ms or more after the last recorded one
     * shows the toast and returns false. Presses at 0 and 600 ms exit, while presses at 0 and 1500
     * ms toast twice. Market packages skip the toast and exit at once.
     */
    override fun confirmExit(): Boolean {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastBackPressTime >= backPressInterval && !ITheaterService.getInstance().isMarketPackage()) {
            lastBackPressTime = currentTime
            ToastUtils.showShort("再按一次，退出应用")
            return false
        }
        return true
    }

    override fun findTopView(): View? {
        return null
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.theater_main_activity
    }

    override fun initVariableId(): Int {
        return BR.viewModelField
    }

    /**
     * Order matters: fragments before the tab bar, the tab bar before changeIndex sets the page,
     * and the page before push handling, which may open another activity.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initPush()
        processEnv()
        viewModel.getUserInfo()
        initFragment()
        initBottomTab()

        val tabIndex = intent.getStringExtra("tabIndex")
        // With no tabIndex extra, the theater home tab (1) is shown.
        changeIndex(tabIndex?.toInt() ?: 1)

        processPushMessage()

        if (!playingFromPush) {
            viewModel.getFirstOpenNotify()
            playingFromPush = false
        }

        // Defaults to now, so a first run counts as today and clears nothing. A stored date from
        // another day removes totalAdPlayCount, then the date is restamped with the current time.
        val lastPlayDate =
            MMKVUtils.getInstance().decodeLong("adPlayCountDate", System.currentTimeMillis())
        if (!DateUtil.isToday(lastPlayDate)) {
            MMKVUtils.getInstance().removeKey("totalAdPlayCount")
        }

        MMKVUtils.getInstance().encode("adPlayCountDate", System.currentTimeMillis())
    }

    /**
     * Runs the channel path only until hasInVideo is saved. A channel such as "a-b-123-c-d" splits
     * into five parts and launches the player for "123" with request 1000, skipping
     * handlePushJump. Fewer than five parts or an empty third part falls through to the pushed
     * URI.
     */
    private fun processPushMessage() {
        val hasInVideo = MMKVUtils.getInstance().decodeBoolean("hasInVideo", false)
        if (!hasInVideo) {
            val channelStr = ConfigManager.getDefault().getAppChannel()
            val paramsArray = channelStr.split("-")
            if (paramsArray.size >= 5 && !TextUtils.isEmpty(paramsArray[2])) {
                playingFromPush = true
                EpisodePlayListActivity.launch(paramsArray[2], 1, requestCode = 1000)
                MMKVUtils.getInstance().encode("hasInVideo", true)
                return
            }
        }
        handlePushJump()
    }

    /**
     * Market packages never register for push.
     */
    private fun initPush() {
        if (ITheaterService.getInstance().isMarketPackage()) return
        PushManagerCenter.init(this)
    }

    /**
     * The timestamp is written before the permission check, so the day counts as checked even when
     * no dialog appears. The 500 ms post on the root layout delays the dialog. A positive choice
     * records the time for onResume and opens the notification settings.
     */
    private fun processNotificationKey() {
        val notificationKey = MMKVUtils.getInstance().decodeLong(checkNotificationKey, 0)
        if (DateUtil.isToday(notificationKey)) return

        MMKVUtils.getInstance().encode(checkNotificationKey, System.currentTimeMillis())
        if (!XGPushManager.isNotificationOpened(application)) {
            binding!!.rootLayout.postDelayed({
                dialog = OpenNotificationDialog.show(this) {
                    if (it == true) {
                        gotoSettingNotificationTime = System.currentTimeMillis()
                        NotificationUtils.openNotificationSettings(this)
                    }
                }
            }, 500)
        } else {
            TheaterUserManager.saveNotifyOpen()
        }
    }

    /**
     * setIntent makes later getStringExtra calls, in changeIndex and handlePushJump, read the new
     * extras.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val tabIndex = intent.getStringExtra("tabIndex")
        changeIndex(tabIndex?.toInt() ?: 1)

        processPushMessage()
    }


    /**
     * Request 1000 is the player launched by processPushMessage; the first-open notify request
     * waits until it returns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            viewModel.getFirstOpenNotify()
        }
    }

    /**
     * Subscriptions go through viewModel.addRxBus. UpdateUserInfoBus re-evaluates the icon for the
     * page currently shown, and IsFirstOpenNotifyDataBean leads into the daily notification check.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.addRxBus(RxBus.getDefault().toObservable(WhichMainPageShow::class.java)
            .subscribe(Consumer { whichMainPageShow ->
                processSignInIcon(whichMainPageShow.whichPage)
            }))
        viewModel.addRxBus(RxBus.getDefault().toObservable(UpdateUserInfoBus::class.java)
            .subscribe(Consumer { _ ->
                processSignInIcon(binding!!.viewPager.currentItem)
            })
        )
        viewModel.addRxBus(RxBus.getDefault().toObservable(IsFirstOpenNotifyDataBean::class.java)
            .subscribe(Consumer { _ ->
                processNotificationKey()
            }))
        viewModel.lvOpenNotifyDialog.observe(this, Observer {
            OpenNotifySuccessDialog.show(this)
        })
    }

    /**
     * Page 2 always hides the icon. On other pages it shows only when signSwitch is "1", so
     * missing user info hides it.
     */
    private fun processSignInIcon(currentPage: Int) {
        if (currentPage == 2) {
            binding!!.ivSignIn.visibility = View.GONE
        } else {
            val userInfoBase = TheaterUserManager.userInfoBase
            if (userInfoBase?.signSwitch == "1") {
                binding!!.ivSignIn.visibility = View.VISIBLE
            } else {
                binding!!.ivSignIn.visibility = View.GONE
            }
        }
    }

    override fun isToolbarVisible() = true
    override fun isOverlayEnabled() = true

    /**
     * Within 120000 ms of leaving for settings, the dialog is closed only if notifications are now
     * on, and the state is saved unless TheaterUserManager already has it. Otherwise, including
     * when a dialog is open but the time is still 0, the difference exceeds the window and the
     * dialog is dismissed.
     */
    override fun onResume() {
        super.onResume()
        if (dialog != null || gotoSettingNotificationTime != 0L) {
            if (System.currentTimeMillis() - gotoSettingNotificationTime < 2 * 60 * 1000) {
                if (XGPushManager.isNotificationOpened(application)) {
                    dialog?.dismiss()
                    dialog = null

                    if (!TheaterUserManager.notifyOpen) {
                        viewModel.saveNotifyOpen()
                    }
                }
            } else {
                dialog?.dismiss()
                dialog = null
            }
        }
        gotoSettingNotificationTime = 0
    }

    /**
     * Stops the sensor helper only if one was created.
     */
    override fun onDestroy() {
        if (fragmentTags != null) fragmentTags!!.clear()
        sensorHelper?.stop()
        super.onDestroy()
    }

    fun processEnv() {
    }

    // Opens the environment switcher after repeated shakes
    private class ProcessEnvShakeListener(private val activity: TheaterMainActivity) : SensorManagerHelper.OnShakeListener {
        /**
         * The counter rises from 0 to 3 over the first three shakes. The fourth shake resets it to
         * 0 and opens UrlEnvironmentActivity.
         */
        override fun onShake() {
            if (activity.shakeCount < 3) {
                activity.shakeCount = activity.shakeCount + 1
            } else {
                activity.shakeCount = 0
                UrlEnvironmentActivity.startActivity()
            }
        }
    }
}
