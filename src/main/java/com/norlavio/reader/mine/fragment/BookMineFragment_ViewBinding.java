/*
 * Looks up the views that BookMineFragment needs inside its inflated root and assigns them to the
 * fragment's fields, then connects nine clickable views to the fragment's single onClick method.
 * Each lookup uses ButterKnife's Utils, which throws if an id is missing or the view has another
 * type, and the error message names the field or method. Click views are kept in this object's own
 * fields so that unbind can detach their listeners later. The constructor runs once per inflated
 * view, and unbind clears everything; calling unbind a second time throws.
 */
package com.norlavio.reader.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlavio.reader.R;

public class BookMineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null, and that is how a second
     * unbind call is detected.
     */
    private BookMineFragment target;

    /**
     * This field and the eight click-view fields below it exist only so that unbind can remove the
     * listeners; the fragment itself never reads them.
     */
    private View loginClickView;

    private View vipClickView;

    private View chargeClickView;

    private View bookCoinClickView;

    private View zenClickView;

    private View linkUsClickView;

    private View rechargeClickView;

    private View coinAccountClickView;

    private View settingClickView;

    /**
     * Must run on the UI thread. The lookups run in source order, so a layout that lacks any of
     * these ids fails here, at the first missing one, instead of later in the fragment.
     */
    @UiThread
    public BookMineFragment_ViewBinding(final BookMineFragment target, View source) {
        this.target = target;

        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field \'mNameTv\'", TextView.class);
        target.mIdTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field \'mIdTv\'", TextView.class);
        target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field \'mHeadIv\'", ImageView.class);
        target.mTestTv = Utils.findRequiredViewAsType(source, R.id.test_tv, "field \'mTestTv\'", TextView.class);
        target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.total_coin_tv, "field \'mTotalTv\'", TextView.class);
        // A view that is both a field and a click target is found once, then cast. The cast throws
        // if the view is not of the field's type.
        View view = Utils.findRequiredView(source, R.id.login_view, "field \'mLoginView\' and method \'onClick\'");
        target.mLoginView = Utils.castView(view, R.id.login_view, "field \'mLoginView\'", CardView.class);

        loginClickView = view;
        // ButterKnife's debouncing listener ignores clicks on every debounced view until a
        // runnable posted to the clicked view re-enables them. Rapid taps across these nine views
        // therefore call onClick only once per cycle.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards the clicked view to the same onClick, so the fragment
                // has to tell the nine views apart by their ids.
                target.onClick(p0);
            }
        });
        target.mZenCoinTv = Utils.findRequiredViewAsType(source, R.id.zen_coin_tv, "field \'mZenCoinTv\'", TextView.class);
        target.mBookCoinIv = Utils.findRequiredViewAsType(source, R.id.book_coin_iv, "field \'mBookCoinIv\'", ImageView.class);
        target.mVipSmallIv = Utils.findRequiredViewAsType(source, R.id.vip_small_iv, "field \'mVipSmallIv\'", ImageView.class);
        target.open_vip_iv = Utils.findRequiredViewAsType(source, R.id.open_vip_iv, "field \'open_vip_iv\'", ImageView.class);
        target.vip_desc = Utils.findRequiredViewAsType(source, R.id.vip_desc, "field \'vip_desc\'", TextView.class);
        target.vip_price_tv = Utils.findRequiredViewAsType(source, R.id.vip_price_tv, "field \'vip_price_tv\'", TextView.class);
        target.vip_img = Utils.findRequiredViewAsType(source, R.id.vip_img, "field \'vip_img\'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.vip_ll, "field \'vip_ll\' and method \'onClick\'");
        target.vip_ll = Utils.castView(view2, R.id.vip_ll, "field \'vip_ll\'", LinearLayout.class);

        vipClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.top_ll = Utils.findRequiredViewAsType(source, R.id.top_ll, "field \'top_ll\'", LinearLayout.class);
        View view3 = Utils.findRequiredView(source, R.id.rl_charge, "field \'rl_charge_rl\' and method \'onClick\'");
        target.rl_charge_rl = Utils.castView(view3, R.id.rl_charge, "field \'rl_charge_rl\'", RelativeLayout.class);

        chargeClickView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.account_card_view = Utils.findRequiredViewAsType(source, R.id.account_card_view, "field \'account_card_view\'", CardView.class);
        target.top_rl = Utils.findRequiredViewAsType(source, R.id.top_rl, "field \'top_rl\'", RelativeLayout.class);


        // The six views from here on only receive click handling. The fragment gets no field for
        // them, which is why the description names just the method.
        bookCoinClickView = Utils.findRequiredView(source, R.id.book_coin_ll, "method \'onClick\'");
        bookCoinClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        zenClickView = Utils.findRequiredView(source, R.id.zen_ll, "method \'onClick\'");
        zenClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        linkUsClickView = Utils.findRequiredView(source, R.id.rl_link_us, "method \'onClick\'");
        linkUsClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        rechargeClickView = Utils.findRequiredView(source, R.id.recharge_tv, "method \'onClick\'");
        rechargeClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        coinAccountClickView = Utils.findRequiredView(source, R.id.coin_account_tv, "method \'onClick\'");
        coinAccountClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        settingClickView = Utils.findRequiredView(source, R.id.setting_rl, "method \'onClick\'");
        settingClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    /**
     * Clears the fragment's view fields and listeners so that the fragment stops holding views it
     * no longer shows.
     */
    @Override
    @CallSuper
    public void unbind() {
        BookMineFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any other work, so a repeat call hits the check above even if the rest of
        // this method throws.
        this.target = null;

        target.mNameTv = null;
        target.mIdTv = null;
        target.mHeadIv = null;
        target.mTestTv = null;
        target.mTotalTv = null;
        target.mLoginView = null;
        target.mZenCoinTv = null;
        target.mBookCoinIv = null;
        target.mVipSmallIv = null;
        target.open_vip_iv = null;
        target.vip_desc = null;
        target.vip_price_tv = null;
        target.vip_img = null;
        target.vip_ll = null;
        target.top_ll = null;
        target.rl_charge_rl = null;
        target.account_card_view = null;
        target.top_rl = null;

        // Removing each listener also drops the anonymous class that captures target, so the views
        // can no longer reach the fragment.
        loginClickView.setOnClickListener(null);
        loginClickView = null;
        vipClickView.setOnClickListener(null);
        vipClickView = null;
        chargeClickView.setOnClickListener(null);
        chargeClickView = null;
        bookCoinClickView.setOnClickListener(null);
        bookCoinClickView = null;
        zenClickView.setOnClickListener(null);
        zenClickView = null;
        linkUsClickView.setOnClickListener(null);
        linkUsClickView = null;
        rechargeClickView.setOnClickListener(null);
        rechargeClickView = null;
        coinAccountClickView.setOnClickListener(null);
        coinAccountClickView = null;
        settingClickView.setOnClickListener(null);
        settingClickView = null;
    }
}
