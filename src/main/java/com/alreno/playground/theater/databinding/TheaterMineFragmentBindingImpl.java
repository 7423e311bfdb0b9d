/*
 * Binds the mine fragment layout to a MineVM by attaching nine of the view model's commands as
 * click handlers on ten views. The VIP command is shared by vipNameLayout and the recharge button.
 * Twenty binding slots are filled: slots 0 to 10 are located by layout tag and get their tags
 * cleared, and slots 11 to 19 are located by id through sViewsWithIds and passed on as named
 * fields. Only setViewModel (bit 0x1) and invalidateAll (bit 0x2) mark the binding dirty, and
 * either bit rewires every handler in one pass.
 */
package com.alreno.playground.theater.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alreno.playground.theater.BR;
import com.alreno.playground.theater.R;

public class TheaterMineFragmentBindingImpl extends TheaterMineFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id-mapped views take slots 11 to 19, after the eleven tag-located ones. Each number
        // here must match the index the constructor casts for that view.
        sViewsWithIds.put(R.id.status_bar, 11);
        sViewsWithIds.put(R.id.tv_nick_name, 12);
        sViewsWithIds.put(R.id.iv_vip_tag, 13);
        sViewsWithIds.put(R.id.gp_vip, 14);
        sViewsWithIds.put(R.id.iv_vip_text, 15);
        sViewsWithIds.put(R.id.tv_vip_desc, 16);
        sViewsWithIds.put(R.id.rl_recharge, 17);
        sViewsWithIds.put(R.id.tv_coin, 18);
        sViewsWithIds.put(R.id.gp_notification, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView4 to mboundView10 are the seven TextViews that get the sign-in, pursue-watch,
     * like, watch-record, charge-record, cost-record and about-us commands.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;

    public TheaterMineFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the slot count, covering indices 0 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private TheaterMineFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // gpNotification comes first from slot 19 and vipNameLayout last from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[11]
            , (com.coorchice.library.SuperTextView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            );
        // The root is not a named field in the base class, so this class holds it privately.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The named views in tag slots 1 to 3 were also located by tag, so their tags are cleared
        // like the private ones.
        this.vipNameLayout.setTag(null);
        this.stvRechargeVip.setTag(null);
        this.tvOpenNotification.setTag(null);
        // Slots 4 to 10 are the private TextViews, taken in slot order.
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        // Marks root as belonging to this binding, so a later bind call on it can find this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 mask, so the first pass wires all ten handlers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model id is accepted. Other ids return false and store nothing.
        if (BR.viewModelField == variableId) {
            setViewModel((com.alreno.playground.theater.viewmodel.MineVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alreno.playground.theater.viewmodel.MineVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 also passes the 0x3 mask, so a new view model rewires every handler.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModelField);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observables, replacing a command inside the view model later does not rewire the
        // views until setViewModel is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock keeps a concurrent setViewModel from being lost;
            // its bit schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alreno.playground.theater.viewmodel.MineVM viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnVipCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOpenNotificationCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnSignInCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPursueWatchCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelMyLikeCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelWatchRecordCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelChargeRecordCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelCostRecordCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelAboutUsCommand = null;

        // For example, setViewModel on a fresh binding whose first pass has not run yet gives 0x2
        // | 0x1 = 0x3, which is nonzero under the mask, so all nine getters run once.
        if ((dirtyFlags & 0x3L) != 0) {
                // Each getter has its own null guard. A null view model leaves all nine commands
                // null, and those nulls are still passed to the views.
                if (viewModel != null) {
                    // read viewModel.onVipCommand
                    viewModelOnVipCommand = viewModel.getOnVipCommand();
                }
                if (viewModel != null) {
                    // read viewModel.openNotificationCommand
                    viewModelOpenNotificationCommand = viewModel.getOpenNotificationCommand();
                }
                if (viewModel != null) {
                    // read viewModel.onSignInCommand
                    viewModelOnSignInCommand = viewModel.getOnSignInCommand();
                }
                if (viewModel != null) {
                    // read viewModel.pursueWatchCommand
                    viewModelPursueWatchCommand = viewModel.getPursueWatchCommand();
                }
                if (viewModel != null) {
                    // read viewModel.myLikeCommand
                    viewModelMyLikeCommand = viewModel.getMyLikeCommand();
                }
                if (viewModel != null) {
                    // read viewModel.watchRecordCommand
                    viewModelWatchRecordCommand = viewModel.getWatchRecordCommand();
                }
                if (viewModel != null) {
                    // read viewModel.chargeRecordCommand
                    viewModelChargeRecordCommand = viewModel.getChargeRecordCommand();
                }
                if (viewModel != null) {
                    // read viewModel.costRecordCommand
                    viewModelCostRecordCommand = viewModel.getCostRecordCommand();
                }
                if (viewModel != null) {
                    // read viewModel.aboutUsCommand
                    viewModelAboutUsCommand = viewModel.getAboutUsCommand();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // vipNameLayout and the recharge button get the same command object, so both taps run
            // the VIP command.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.vipNameLayout, viewModelOnVipCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.stvRechargeVip, viewModelOnVipCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvOpenNotification, viewModelOpenNotificationCommand, false);
            // The seven private TextViews, slots 4 to 10, each get one command in slot order.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelOnSignInCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelPursueWatchCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelMyLikeCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelWatchRecordCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelChargeRecordCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, viewModelCostRecordCommand, false);
            // Only views in slots 1 to 10 receive handlers. The id-mapped views from slot 11 up,
            // such as tvCoin and gpNotification, get none here.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView10, viewModelAboutUsCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
