/*
 * Concrete binding for the about-us layout that copies two observable version strings from
 * AboutUsVM into TextViews and attaches six view-model commands to click and long-click listeners.
 * It keeps a bit field of dirty flags: observable callbacks set 0x1 or 0x2, setViewModel sets 0x4,
 * and invalidateAll sets 0x8. executeBindings then uses the masks 0xd, 0xe and 0xc to redo only
 * the reads and view updates touched by those bits. Each time a rebind runs, updateRegistration
 * re-attaches listeners to the current view model's fields, so a change from the view model's
 * fields comes back in through onFieldChange.
 */
package com.alreno.playground.theater.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alreno.playground.theater.BR;
import com.alreno.playground.theater.R;

public class TheaterAboutUsActivityBindingImpl extends TheaterAboutUsActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These are views that have an id but no binding expression; mapBindings stores each one
        // at the given slot, after slot 0 for the root and slots 1 to 7 for the views that carry
        // expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ctb_title, 8);
        sViewsWithIds.put(R.id.iv_logo, 9);
        sViewsWithIds.put(R.id.tv_contract, 10);
        sViewsWithIds.put(R.id.v_contract_bg, 11);
        sViewsWithIds.put(R.id.tv_company_name, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView7;

    public TheaterAboutUsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 13 slots, one for each index used below, so that indices 0 to 12 can all
        // be read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TheaterAboutUsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two local fields: slot 0 watches obVersionCodeInfo and slot 1 watches
        // obVersionInfo, and these ids must match the ones used in updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.brimeto.base.ui.widget.CommonTitleBar) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[11]
            );
        // Clears the binding tags the processed layout left on the views that have expressions;
        // setRootTag then records this binding on root so that bind can find it later.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvPrivacy.setTag(null);
        this.tvQq.setTag(null);
        this.tvServeAgreement.setTag(null);
        this.tvVersion.setTag(null);
        this.tvWechatNum.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views are filled as soon as a view model is present.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because 0x8 falls inside every mask executeBindings
                // tests (0xd, 0xe and 0xc), so this bit alone forces all reads and all view
                // updates.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; any other id returns false, so the caller
        // can tell that this layout has no such variable.
        if (BR.viewModelField == variableId) {
            setViewModel((com.alreno.playground.theater.viewmodel.AboutUsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alreno.playground.theater.viewmodel.AboutUsVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls inside all three masks, so a new view model causes both strings and all
            // six commands to be read again. Setting null sets both texts to null and passes null
            // commands to the adapters.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModelField);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration; returning true tells the
        // base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObVersionCodeInfo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelObVersionInfo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObVersionCodeInfo(androidx.databinding.ObservableField<java.lang.String> ViewModelObVersionCodeInfo, int fieldId) {
        // Only change notifications with id BR.anyField (0), meaning the whole field changed, mark
        // this text dirty; any other property id returns false and causes no rebind.
        if (fieldId == BR.anyField) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObVersionInfo(androidx.databinding.ObservableField<java.lang.String> ViewModelObVersionInfo, int fieldId) {
        if (fieldId == BR.anyField) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelObVersionCodeInfoGet = null;
        com.alreno.playground.theater.viewmodel.AboutUsVM viewModel = mViewModel;
        java.lang.String viewModelObVersionInfoGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelObVersionCodeInfo = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelObVersionInfo = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelServeAgreementCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnQQLongCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelContractQQCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnWechatLongCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPrivacyCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelVersionInfoCommand = null;

        // Example: after obVersionInfo changes, dirtyFlags is 0x2. 0x2 & 0xd is 0 and 0x2 & 0xc is
        // 0, so only the 0xe branch runs and only tvVersion's text is reset.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obVersionCodeInfo
                        viewModelObVersionCodeInfo = viewModel.getObVersionCodeInfo();
                    }
                    // Registering the current field object, or null, moves the listener from the
                    // old view model's field to the new one, so later set calls on it reach
                    // onFieldChange slot 0.
                    updateRegistration(0, viewModelObVersionCodeInfo);


                    if (viewModelObVersionCodeInfo != null) {
                        // read viewModel.obVersionCodeInfo.get()
                        viewModelObVersionCodeInfoGet = viewModelObVersionCodeInfo.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obVersionInfo
                        viewModelObVersionInfo = viewModel.getObVersionInfo();
                    }
                    updateRegistration(1, viewModelObVersionInfo);


                    if (viewModelObVersionInfo != null) {
                        // read viewModel.obVersionInfo.get()
                        viewModelObVersionInfoGet = viewModelObVersionInfo.get();
                    }
            }
            // Commands are not observed, so they are read only when the view model itself changed
            // or everything was invalidated.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.serveAgreementCommand
                        viewModelServeAgreementCommand = viewModel.getServeAgreementCommand();
                        // read viewModel.onQQLongCommand
                        viewModelOnQQLongCommand = viewModel.getOnQQLongCommand();
                        // read viewModel.contractQQCommand
                        viewModelContractQQCommand = viewModel.getContractQQCommand();
                        // read viewModel.onWechatLongCommand
                        viewModelOnWechatLongCommand = viewModel.getOnWechatLongCommand();
                        // read viewModel.privacyCommand
                        viewModelPrivacyCommand = viewModel.getPrivacyCommand();
                        // read viewModel.versionInfoCommand
                        viewModelVersionInfoCommand = viewModel.getVersionInfoCommand();
                    }
            }
        }
        // ivBack, tvPrivacy, tvServeAgreement and tvVersion get click commands, and tvQq and
        // tvWechatNum get long-click commands; tvVersion thus gets both its text and a click
        // command.
        if ((dirtyFlags & 0xcL) != 0) {

                me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, viewModelContractQQCommand, false);
                me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvPrivacy, viewModelPrivacyCommand, false);
                me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.tvQq, viewModelOnQQLongCommand);
                me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvServeAgreement, viewModelServeAgreementCommand, false);
                me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvVersion, viewModelVersionInfoCommand, false);
                me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.tvWechatNum, viewModelOnWechatLongCommand);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // mboundView7 has no public field, so its text comes only from obVersionCodeInfo
            // through this binding.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelObVersionCodeInfoGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, viewModelObVersionInfoGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.obVersionCodeInfo
        flag 1 (0x2L): viewModel.obVersionInfo
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
