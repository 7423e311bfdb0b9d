/*
 * A popup panel of reading settings: screen brightness with a follow-system toggle, text size in
 * steps of two, page-turn mode and page background colour. On construction it inflates the layout
 * and loads a snapshot of the saved settings from ReadSettingManager. It pushes that snapshot into
 * the widgets and only then attaches listeners, so restoring state fires no handlers. User changes
 * go to the activity window (brightness), the shared PageLoader (text size, page mode, style) and
 * ReadSettingManager (brightness level and follow-system flag), and several of them also send
 * statistic events. setNightMode restyles every themed widget for day or night, and
 * checkedPageModeId remembers which page-mode button to draw as selected.
 */
package com.norlavio.reader.bookreader.view.page;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavio.reader.R;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.statistic.NovelStatisticBuilder;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.norlavio.reader.baselib.utils.AppUtils;
import com.norlavio.reader.baselib.utils.ScreenUtils;
import com.norlavio.reader.baselib.utils.ToastUtils;
import com.norlavio.reader.baselib.utils.ViewClickUtil;
import com.norlavio.reader.bookreader.adapter.PageStyleAdapter;
import com.norlavio.reader.bookreader.utils.BrightnessUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses PopupWindow, so the caller decides where it is shown; initView makes it fill the
 * parent's width and wrap its content's height.
 */
public class ReadSettingDialog extends PopupWindow {
    private static final String TAG = "ReadSettingDialog";
    /**
     * Default text size in dp, used when the default checkbox is checked; it is converted to
     * pixels with ScreenUtils.dip2px, and that pixel number is both shown and passed to the page
     * loader.
     */
    private static final int DEFAULT_FONT_DP = 20;
    /**
     * Widget references, each looked up by id in initView from the inflated layout; setNightMode
     * and every listener assume initView has already run.
     */
    SeekBar brightnessSeekBar;
    CheckBox brightnessAutoCheckBox;
    LinearLayout fontMinusLayout;
    TextView fontSizeText;
    LinearLayout fontPlusLayout;
    CheckBox fontDefaultCheckBox;
    RadioGroup pageModeGroup;
    RadioButton simulationRadio;
    RadioButton coverRadio;
    RadioButton slideRadio;
    RadioButton scrollRadio;
    RadioButton noneRadio;
    RecyclerView styleRecyclerView;
    TextView moreText;
    LinearLayout menuLayout;
    ImageView fontSmallImage;
    ImageView fontBigImage;
    TextView titleText1;
    TextView titleText2;
    TextView titleText3;
    View lineView;

    private PageStyleAdapter pageStyleAdapter;
    private Activity activity;
    private ReadSettingManager settingManager;

    /**
     * Can be null; the brightness statistic, the page-mode block and the style click check it,
     * while both font buttons and the default checkbox call it directly and so need a non-null
     * loader.
     */
    private PageLoader pageLoader;
    /**
     * pageStyle, pageMode and the fields below are a snapshot read once in initData; pageMode and
     * pageStyle are then overwritten as the user picks new values.
     */
    private PageStyle pageStyle;
    private PageMode pageMode;
    private int brightness;
    private int textSize;
    private boolean brightnessAuto;
    private boolean defaultTextSize;
    private String bookId;

    int onShelf = 0;
    boolean nightMode;
    /**
     * Id of the page-mode button drawn as selected; initPageMode keeps it in step with pageMode so
     * that setNightMode can redraw the same selection.
     */
    int checkedPageModeId = R.id.read_setting_rb_simulation;
    /**
     * Must be set through setOnBGChangeListener before a swatch is tapped while pageLoader is
     * non-null, because the style click handler calls it without a null check.
     */
    OnBGChangeListener bgChangeListener;

    /**
     * Fields are stored before initView because data loading and the handlers read activity, and
     * the statistic events read bookId and pageLoader.
     */
    public ReadSettingDialog(Activity activity, String bookId,PageLoader pageLoader) {
        super(activity);
        this.activity = activity;
        this.bookId = bookId;
        this.pageLoader = pageLoader;
        initView();
    }

    private Drawable getDrawable(int drawRes) {
        return ContextCompat.getDrawable(activity, drawRes);
    }

    /**
     * Attaches every widget listener. It must run after setUpAdapter has created pageStyleAdapter
     * and after initWidget has restored saved state, so those programmatic setChecked and
     * setProgress calls trigger no handlers.
     */
    private void initClick() {
        //亮度调节
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //调节进度
                BrightnessUtils.setBrightness(activity, progress);
                ReadSettingManager.getInstance().setBrightness(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Releasing the bar turns follow-system off; unchecking fires the checkbox
                // listener, which reapplies the bar value and saves the auto flag as false.
                if (brightnessAutoCheckBox.isChecked()) {
                    brightnessAutoCheckBox.setChecked(false);
                }
                //设置当前 Activity 的亮度
                BrightnessUtils.setBrightness(activity, progress);
                //存储亮度的进度条
                ReadSettingManager.getInstance().setBrightness(progress);
                // The Umeng event carries the final level. The upload below is skipped without a
                // page loader because it reads the current chapter position.
                Map<String, Object> map = new HashMap<>();
                map.put("light", progress);
                StatisticUtils.umengEvent("Operate_Set_lightchange", map);
                if (pageLoader != null) {
                    // 调节亮度埋点
                    new NovelStatisticBuilder()
                        .setEid("289")
                        .setSrcEid("9")
                        .addExtendParams("bid", bookId)
                        .addExtendParams("chid", pageLoader.getChapterPos())
                        .addExtendParams("appid", AppUtils.getAppId())
                        .addExtendParams("light", progress)
                        .upload();
                }
            }
        });
        //跟随系统
        brightnessAutoCheckBox.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    // Checked sets the window to the system's current screen brightness; unchecked
                    // goes back to the bar value. The seek bar itself does not move in either
                    // case.
                    if (isChecked) {
                        //获取屏幕的亮度
                        BrightnessUtils.setBrightness(activity, BrightnessUtils.getScreenBrightness(activity));
                    } else {
                        //获取SeekBar的亮度设置当前的 Window
                        BrightnessUtils.setBrightness(activity, brightnessSeekBar.getProgress());
                    }
                    //刷新跟随系统按钮的样式
                    setSysCheck();
                    //保存是否跟随系统亮度
                    ReadSettingManager.getInstance().setAutoBrightness(isChecked);
                });
        //字体大小调节
        fontMinusLayout.setOnClickListener(v -> {
            //首选項不需要選中
            if (fontDefaultCheckBox.isChecked()) {
                // The default checkbox is cleared before the range check, so it unchecks even when
                // the step is then rejected; its listener acts only on a checked state, so
                // clearing it changes no size.
                fontDefaultCheckBox.setChecked(false);
            }
            //正在使用的字体大小减2
            int fontSize = Integer.parseInt(fontSizeText.getText().toString()) - 2;
            if (fontSize < 0) {
                return;
            }
            // Minimum size is 15; the toast reports the limit, and the text, loader and statistics
            // stay untouched.
            if (fontSize < 15) { // 设置一个最小字体15
                ToastUtils.showToastShort("已到达最小字号");
                return;
            }
            // The text view is updated first so the next press steps from the new value.
            fontSizeText.setText(String.valueOf(fontSize));
            //进行设置
            pageLoader.setTextSize(fontSize);
            Map<String, Object> map = new HashMap<>();
            map.put("charactersize", fontSize);
            StatisticUtils.umengEvent("Operate_Set_sizechange", map);
            // Sent on every accepted step, with the new size and the loader's current chapter
            // position.
            new NovelStatisticBuilder()
                .setEid("290")
                .setSrcEid("9")
                .addExtendParams("bid", bookId)
                .addExtendParams("chid", pageLoader.getChapterPos())
                .addExtendParams("appid", AppUtils.getAppId())
                .addExtendParams("size", fontSize)
                .upload();
        });
        fontPlusLayout.setOnClickListener(v -> {
            //首选項不需要選中
            if (fontDefaultCheckBox.isChecked()) {
                fontDefaultCheckBox.setChecked(false);
            }
            // Example: showing 27 gives 29, which is accepted; showing 28 gives 30, which is over
            // the cap of 29 and rejected with a toast.
            int fontSize = Integer.parseInt(fontSizeText.getText().toString()) + 2;
            if (fontSize > 29) { // 设置字号上限
                ToastUtils.showToastShort("已到达最大字号");
                return;
            }
            fontSizeText.setText(String.valueOf(fontSize));
            pageLoader.setTextSize(fontSize);
            Map<String, Object> map = new HashMap<>();
            map.put("charactersize", fontSize);
            StatisticUtils.umengEvent("Operate_Set_sizechange", map);
            new NovelStatisticBuilder()
                .setEid("290")
                .setSrcEid("9")
                .addExtendParams("bid", bookId)
                .addExtendParams("chid", pageLoader.getChapterPos())
                .addExtendParams("appid", AppUtils.getAppId())
                .addExtendParams("size", fontSize)
                .upload();
        });
        //首选項
        fontDefaultCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Acts only when checked: the 20 dp default becomes a pixel count that sets both
                // the shown number and the loader's size. Unchecking leaves the current size as it
                // is.
                int fontSize = ScreenUtils.dip2px(activity, DEFAULT_FONT_DP);
                fontSizeText.setText(String.valueOf(fontSize));
                //进行设置
                pageLoader.setTextSize(fontSize);
            }
        });
        //翻页效果
        pageModeGroup.setOnCheckedChangeListener((radioGroup, id) -> {
            // Maps the checked id to a PageMode and a statistic label; any id not listed falls
            // back to SIMULATION with the label "simulation".
            Map<String, Object> map = new HashMap<>();
            String flipMode = "simulation";
            if (id == R.id.read_setting_rb_simulation) {
                pageMode = PageMode.SIMULATION;
            } else if (id == R.id.read_setting_rb_cover) {
                pageMode = PageMode.COVER;
                flipMode = "cover";
            } else if (id == R.id.read_setting_rb_slide) {
                pageMode = PageMode.SLIDE;
                flipMode = "slide";
            } else if (id == R.id.read_setting_rb_scroll) {
                pageMode = PageMode.SCROLL;
                flipMode = "scroll";
            } else if (id == R.id.read_setting_rb_none) {
                pageMode = PageMode.NONE;
                flipMode = "none";
            } else {
                pageMode = PageMode.SIMULATION;
            }
            // initPageMode re-checks the matching radio and updates checkedPageModeId; setCheck
            // then redraws every button so only the chosen one looks selected.
            initPageMode();
            setCheck(id);

            map.put("flipmode", flipMode);
            StatisticUtils.umengEvent("Operate_Set_flipchange", map);
            if (pageLoader != null) {
                new NovelStatisticBuilder()
                    .setEid("291")
                    .setSrcEid("5")
                    .addExtendParams("bid", bookId)
                    .addExtendParams("chid", pageLoader.getChapterPos())
                    .addExtendParams("appid", AppUtils.getAppId())
                    .addExtendParams("flipmode", flipMode)
                    .upload();
                // The loader gets the new mode after the statistic upload; without a loader only
                // the dialog's own fields and button styles change.
                pageLoader.setPageMode(pageMode);
            }
        });
        pageStyleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Guards the tapped view against repeated taps in quick succession.
                ViewClickUtil.preventViewMultipleClick(view);
                // The position indexes PageStyle.values() directly, so the adapter's five colours
                // must stay in the same order as the enum constants.
                pageStyle = PageStyle.values()[position];
                if (pageLoader != null) {
                    pageLoader.updatePageStyle(pageStyle);
                    // Choosing a background turns night mode off in the loader, and the listener
                    // is then told the new style.
                    pageLoader.setNightMode(false);
                    bgChangeListener.bgChange(pageStyle);
                }
                if (pageStyleAdapter != null) {
                    // Moves the adapter's selected marker to the tapped swatch.
                    pageStyleAdapter.setPageStylePos(position);
                }
            }
        });
    }

    /**
     * Fills the snapshot fields from saved settings; initWidget, setUpAdapter and setBgColor read
     * them, so this must run before initWidget.
     */
    private void initData() {
        //获取配置信息
        settingManager = ReadSettingManager.getInstance();
        brightnessAuto = settingManager.isBrightnessAuto();
        brightness = settingManager.getBrightness();
        textSize = settingManager.getTextSize();
        defaultTextSize = settingManager.isDefaultTextSize();
        pageMode = settingManager.getPageMode();
        pageStyle = settingManager.getPageStyle();
        nightMode = settingManager.isNightMode();
    }

    private void initPageMode() {
        // Keeps checkedPageModeId and the checked radio in step with pageMode; a mode without a
        // case here leaves both as they were.
        switch (pageMode) {
            case SIMULATION:
                checkedPageModeId = R.id.read_setting_rb_simulation;
                simulationRadio.setChecked(true);
                break;
            case COVER:
                checkedPageModeId = R.id.read_setting_rb_cover;
                coverRadio.setChecked(true);
                break;
            case SLIDE:
                checkedPageModeId = R.id.read_setting_rb_slide;
                slideRadio.setChecked(true);
                break;
            case NONE:
                checkedPageModeId = R.id.read_setting_rb_none;
                noneRadio.setChecked(true);
                break;
            case SCROLL:
                checkedPageModeId = R.id.read_setting_rb_scroll;
                scrollRadio.setChecked(true);
                break;
        }
    }

    /**
     * Pushes the snapshot into the widgets. Listeners are not attached yet, so these calls save
     * nothing, change no text size and send no events.
     */
    private void initWidget() {
        //参数初始化
        brightnessSeekBar.setProgress(brightness);
        // Shows the saved size as plain integer text, the form the font buttons parse.
        fontSizeText.setText(textSize + "");
        brightnessAutoCheckBox.setChecked(brightnessAuto);
        fontDefaultCheckBox.setChecked(defaultTextSize);
        initPageMode();
        //设置背景
        setUpAdapter();//设置阅读背景
    }


    /**
     * Day mode paints the panel with the current page style's colour string, which
     * Color.parseColor must accept; night mode uses a fixed night colour resource.
     */
    private void setBgColor() {
        if (!nightMode) {
            String bgColor = pageStyle.getBgColor();
            menuLayout.setBackgroundColor(Color.parseColor(bgColor));
        } else {
            menuLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.bookreader_read_menu_bg_night));
        }
    }
    /**
     * Walks every child of the group and skips any that is not a RadioButton. The button matching
     * id gets the checked text colour and drawable. Every other one gets a pill with 30 dp corners
     * and a 1 dp border, filled in day mode with the page style colour so it blends into the
     * panel.
     */
    private void setCheck(int id) {
        for (int i = 0; i < pageModeGroup.getChildCount(); i++) {
            View child = pageModeGroup.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) child;
                if (id == child.getId()) {
                    radioButton.setTextColor(ContextCompat.getColor(activity, nightMode ? R.color.color_828291 : R.color.white));
                    radioButton.setBackground(ContextCompat.getDrawable(activity, nightMode ? R.drawable.bookreader_shape_btn_setting_checked_night : R.drawable.bookreader_shape_btn_setting_checked));
                } else {
                    String bgColor = pageStyle.getBgColor();
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(ScreenUtils.dip2px(AppApplication.getApplication(), 30));
                    if (nightMode) {
                        gradientDrawable.setStroke(ScreenUtils.dip2px(AppApplication.getApplication(), 1), Color.parseColor("#222227"));
                        gradientDrawable.setColor(Color.parseColor("#18181A"));
                    } else {
                        gradientDrawable.setStroke(ScreenUtils.dip2px(AppApplication.getApplication(), 1), Color.parseColor("#3337373B"));
                        gradientDrawable.setColor(Color.parseColor(bgColor));
                    }
                    radioButton.setBackground(gradientDrawable);
                    radioButton.setTextColor(ContextCompat.getColor(activity, nightMode ? R.color.color_57575F : R.color.color_5D5D5D));
                }
            }
        }
    }

    /**
     * Draws the follow-system checkbox as a pill: a solid accent fill when checked, otherwise the
     * same border-and-fill look as an unselected page-mode button. Each state has a day and a
     * night variant chosen by nightMode. It runs after every toggle and from setNightMode.
     */
    private void setSysCheck() {
        //跟随系统按钮的状态
        boolean currentNight = brightnessAutoCheckBox.isChecked();
        if (currentNight) {
            brightnessAutoCheckBox.setTextColor(ContextCompat.getColor(activity, nightMode ? R.color.color_828291 : R.color.white));
        } else {
            brightnessAutoCheckBox.setTextColor(ContextCompat.getColor(activity, nightMode ? R.color.color_57575F : R.color.color_5D5D5D));
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(ScreenUtils.dip2px(AppApplication.getApplication(), 30));
        if (nightMode) {
            if (currentNight) {
                gradientDrawable.setStroke(ScreenUtils.dip2px(AppApplication.getApplication(), 1), Color.parseColor("#3A5D56"));
                gradientDrawable.setColor(Color.parseColor("#3A5D56"));
            } else {
                gradientDrawable.setStroke(ScreenUtils.dip2px(AppApplication.getApplication(), 1), Color.parseColor("#222227"));
                gradientDrawable.setColor(Color.parseColor("#18181A"));
            }
        } else {
            if (currentNight) {
                gradientDrawable.setStroke(ScreenUtils.dip2px(AppApplication.getApplication(), 1), Color.parseColor("#5CA392"));
                gradientDrawable.setColor(Color.parseColor("#5CA392"));
            } else {
                gradientDrawable.setStroke(ScreenUtils.dip2px(AppApplication.getApplication(), 1), Color.parseColor("#3337373B"));
                gradientDrawable.setColor(Color.parseColor(pageStyle.getBgColor()));
            }
        }
        brightnessAutoCheckBox.setBackground(gradientDrawable);
    }
    /**
     * Builds the five-swatch adapter in a five-column grid and marks the saved style; it creates
     * pageStyleAdapter, which initClick needs, so it must run first.
     */
    private void setUpAdapter() {
        Integer[] bgList = new Integer[]{
                R.color.bookreader_read_bg_1,
                R.color.bookreader_read_bg_2,
                R.color.bookreader_read_bg_3,
                R.color.bookreader_read_bg_4,
                R.color.bookreader_read_bg_5};
        pageStyleAdapter = new PageStyleAdapter(Arrays.asList(bgList));
        // 设置一排五个颜色
        styleRecyclerView.setLayoutManager(new GridLayoutManager(activity, 5));
        styleRecyclerView.setAdapter(pageStyleAdapter);
        Log.e("onItemClick", "setUpAdapter");
        pageStyleAdapter.setPageStyleChecked(pageStyle);
    }

    /**
     * Returns false before initView has found the checkbox; otherwise returns its checked state.
     */
    public boolean isBrightFollowSystem() {
        if (brightnessAutoCheckBox == null) {
            return false;
        }
        return brightnessAutoCheckBox.isChecked();
    }

    public void setIsOnShelf(int isOnShelf){
        this.onShelf = isOnShelf;
    }

    /**
     * Records the mode and restyles every themed view, so initView must have run. It ends with
     * setSysCheck and setCheck so that both rebuilt drawables use the new nightMode and the
     * current page style.
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        setBgColor();
        fontSmallImage.setImageResource(nightMode ? R.mipmap.bookreader_font_small_night : R.mipmap.bookreader_font_small);
        fontBigImage.setImageResource(nightMode ? R.mipmap.bookreader_font_big_night : R.mipmap.bookreader_font_big);
        // The old progress drawable's bounds are kept and put on the new drawable, so the bar
        // keeps its size and place after the swap.
        Rect bounds = brightnessSeekBar.getProgressDrawable().getBounds();
        brightnessSeekBar.setProgressDrawable(ContextCompat.getDrawable(activity, nightMode ? R.drawable.bookreader_seekbar_bg_night : R.drawable.bookreader_seekbar_bg));
        brightnessSeekBar.setThumb(ContextCompat.getDrawable(activity, nightMode ? R.drawable.bookreader_seekbar_thumb_night : R.drawable.bookreader_seekbar_thumb));
        brightnessSeekBar.getProgressDrawable().setBounds(bounds);
        fontMinusLayout.setBackground(ContextCompat.getDrawable(activity, nightMode ? R.drawable.bookreader_shape_font_bg_night : R.drawable.bookreader_shape_font_bg));
        fontPlusLayout.setBackground(ContextCompat.getDrawable(activity, nightMode ? R.drawable.bookreader_shape_font_bg_night : R.drawable.bookreader_shape_font_bg));
        lineView.setBackgroundColor(ContextCompat.getColor(activity, nightMode ? R.color.color_222227 : R.color.color_3337373B));
        titleText1.setTextColor(ContextCompat.getColor(activity, nightMode ? R.color.color_57575F : R.color.color_37373B));
        titleText2.setTextColor(ContextCompat.getColor(activity, nightMode ? R.color.color_57575F : R.color.color_37373B));
        titleText3.setTextColor(ContextCompat.getColor(activity, nightMode ? R.color.color_57575F : R.color.color_37373B));
        setSysCheck();
        setCheck(checkedPageModeId);
    }
    private void setUpWindow() {
    }

    public void setOnBGChangeListener(OnBGChangeListener onBGChangeListener) {
        bgChangeListener = onBGChangeListener;
    }

    /**
     * Builds the popup: inflate, find views, size the window, then run initData, initWidget and
     * initClick in that order, each depending on the one before.
     */
    protected void initView() {
        @SuppressLint("InflateParams")
        View contentView = LayoutInflater.from(activity).inflate(R.layout.bookreader_book_dialog_setting, null);
        setContentView(contentView);
        // init view

        brightnessSeekBar = (SeekBar) contentView.findViewById(R.id.read_setting_sb_brightness);
        brightnessAutoCheckBox = (CheckBox) contentView.findViewById(R.id.read_setting_cb_brightness_auto);
        fontMinusLayout = (LinearLayout) contentView.findViewById(R.id.read_setting_tv_font_minus);
        fontSizeText = (TextView) contentView.findViewById(R.id.read_setting_tv_font);
        fontPlusLayout = (LinearLayout) contentView.findViewById(R.id.read_setting_tv_font_plus);
        fontDefaultCheckBox = (CheckBox) contentView.findViewById(R.id.read_setting_cb_font_default);
        pageModeGroup = (RadioGroup) contentView.findViewById(R.id.read_setting_rg_page_mode);

        simulationRadio = (RadioButton) contentView.findViewById(R.id.read_setting_rb_simulation);
        coverRadio = (RadioButton) contentView.findViewById(R.id.read_setting_rb_cover);
        slideRadio = (RadioButton) contentView.findViewById(R.id.read_setting_rb_slide);
        scrollRadio = (RadioButton) contentView.findViewById(R.id.read_setting_rb_scroll);
        noneRadio = (RadioButton) contentView.findViewById(R.id.read_setting_rb_none);

        styleRecyclerView = (RecyclerView) contentView.findViewById(R.id.read_setting_rv_bg);
        moreText = (TextView) contentView.findViewById(R.id.read_setting_tv_more);
        menuLayout = (LinearLayout) contentView.findViewById(R.id.read_setting_ll_menu);
        fontSmallImage = contentView.findViewById(R.id.bookreader_font_small);
        fontBigImage = contentView.findViewById(R.id.bookreader_font_big);
        lineView = contentView.findViewById(R.id.line_view);
        titleText1 = contentView.findViewById(R.id.title1);
        titleText2 = contentView.findViewById(R.id.title2);
        titleText3 = contentView.findViewById(R.id.title3);

        // init popup window
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);

        setUpWindow();
        initData();
        initWidget();
        initClick();
        // Passes the current onShelf, which is still 0 during construction because no setter can
        // have run yet.
        setReadAddTvData(onShelf);
    }

    public void setReadAddTvData(int onShelf) {
        this.onShelf = onShelf;
    }

    //点击改变背景
    public interface OnBGChangeListener {
        /**
         * Called with the picked style when a background swatch is tapped and a page loader
         * exists.
         */
        void bgChange(PageStyle pageStyle);
    }
}
