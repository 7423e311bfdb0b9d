/*
 * Binds a PlayControlItemVM to an episode playback control layout: a root ConstraintLayout, a
 * cover image, like, share, back, pursue-watch and choose-episode texts, a ViewSwitcher and three
 * included VIP layouts. Setters and observable callbacks only set bits in mDirtyFlags and ask for
 * a rebind. executeBindings later takes those bits under the lock and refreshes only the views
 * whose mask overlaps them. Bit 9 (view model replaced) and bit 10 (invalidateAll) are in every
 * mask tested, so either one refreshes every view. The three included bindings get the same view
 * model and are flushed after this binding's own views.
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

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class TheaterItemEpisodePlayerControllLayoutBindingImpl extends TheaterItemEpisodePlayerControllLayoutBinding {

    /**
     * Describes the three layouts included inside view 0 and the binding slots 9, 10 and 11 that
     * their bindings fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id rather than by binding tag, each with its slot in the bindings
     * array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 16 slots: 0 to 8 are tagged views, 9 to 11 are included bindings and 12 to 15 are
        // id-only views. The count must match the size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0,
            new String[] {"theater_in_vip_first_buy_layout", "theater_in_recharge_vip_locked", "theater_in_recharge_vip_power_locked"},
            new int[] {9, 10, 11},
            new int[] {R.layout.theater_in_vip_first_buy_layout, R.layout.theater_in_recharge_vip_locked, R.layout.theater_in_recharge_vip_power_locked});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_video_container, 12);
        sViewsWithIds.put(R.id.tv_play_time, 13);
        sViewsWithIds.put(R.id.sb, 14);
        sViewsWithIds.put(R.id.tv_duration, 15);
    }

    public TheaterItemEpisodePlayerControllLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 16-element array indexed by the
        // slots above. The private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private TheaterItemEpisodePlayerControllLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots, matching cases 0 to 8 in onFieldChange and
        // flags 0 to 8. Slots 12 to 15 are the views listed in sViewsWithIds.
        super(bindingComponent, root, 9
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[12]
            , (com.alreno.playground.theater.databinding.TheaterInVipFirstBuyLayoutBinding) bindings[9]
            , (com.alreno.playground.theater.databinding.TheaterInRechargeVipLockedBinding) bindings[10]
            , (com.alreno.playground.theater.databinding.TheaterInRechargeVipPowerLockedBinding) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.SeekBar) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ViewSwitcher) bindings[6]
            );
        // Clears the tags that mapBindings used to find these views, so no view keeps a leftover
        // tag.
        this.rootLayout.setTag(null);
        this.chooseEpisodeTextView.setTag(null);
        this.chooseEpisodeView.setTag(null);
        this.coverImage.setTag(null);
        this.likeText.setTag(null);
        this.pursueWatchText.setTag(null);
        this.shareText.setTag(null);
        this.backText.setTag(null);
        this.vipSwitcher.setTag(null);
        // Stores this binding on the root view so later bind calls on that view can return it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view even before a view
        // model is set. With a null view model the views get 0 or null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing them in. Bit 0x400 alone is enough because
                // every mask tested in executeBindings includes it.
                mDirtyFlags = 0x400L;
        }
        // The included bindings keep their own dirty state, so each one is invalidated separately.
        vipFirstBuyLayout.invalidateAll();
        vipLockedLayout.invalidateAll();
        vipPowerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags under the same lock the writers use. The included bindings also
        // count, since executeBindings flushes them too.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vipFirstBuyLayout.hasPendingBindings()) {
            return true;
        }
        if (vipLockedLayout.hasPendingBindings()) {
            return true;
        }
        if (vipPowerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model variable is accepted. Any other id returns false without touching
        // state, and a value of the wrong type fails the cast with ClassCastException.
        if (BR.viewModelField == variableId) {
            setViewModel((com.alreno.playground.theater.viewmodel.item.PlayControlItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alreno.playground.theater.viewmodel.item.PlayControlItemVM ViewModel) {
        // The field is set before the flag so the rebind reads the new model. Bit 0x200 makes
        // executeBindings re-read every property and re-register every observable.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Tells observers of this binding's own viewModel property that it changed.
        notifyPropertyChanged(BR.viewModelField);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        vipFirstBuyLayout.setLifecycleOwner(lifecycleOwner);
        vipLockedLayout.setLifecycleOwner(lifecycleOwner);
        vipPowerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; for example, slot 2 holds
        // ObPraiseCnt and maps to bit 0x4. Returning true requests a rebind, while false drops the
        // event.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObWhichBottom((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeInVipLock3((com.alreno.playground.theater.databinding.TheaterInRechargeVipPowerLockedBinding) object, fieldId);
            case 2 :
                return onChangeViewModelObPraiseCnt((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelObPraiseDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 4 :
                return onChangeViewModelParentViewModelObPursueWatchVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeInLock((com.alreno.playground.theater.databinding.TheaterInVipFirstBuyLayoutBinding) object, fieldId);
            case 6 :
                return onChangeViewModelObItem((androidx.databinding.ObservableField<com.alreno.playground.theater.bean.EpisodeInfoBean>) object, fieldId);
            case 7 :
                return onChangeInVipLock2((com.alreno.playground.theater.databinding.TheaterInRechargeVipLockedBinding) object, fieldId);
            case 8 :
                return onChangeViewModelObCoverVisible((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObWhichBottom(androidx.databinding.ObservableInt ViewModelObWhichBottom, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit, and that is how ObservableInt and
        // ObservableField report a set. Notifications for any other property id return false and
        // are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the included power-locked binding in slot 1, which sets bit 0x2.
     */
    private boolean onChangeInVipLock3(com.alreno.playground.theater.databinding.TheaterInRechargeVipPowerLockedBinding InVipLock3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObPraiseCnt(androidx.databinding.ObservableField<java.lang.String> ViewModelObPraiseCnt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObPraiseDrawable(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelObPraiseDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 watches an observable owned by the parent view model. Replacing parentViewModel
     * itself is noticed only when bit 9 or 10 makes the 0x610 block re-read it.
     */
    private boolean onChangeViewModelParentViewModelObPursueWatchVisible(androidx.databinding.ObservableInt ViewModelParentViewModelObPursueWatchVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInLock(com.alreno.playground.theater.databinding.TheaterInVipFirstBuyLayoutBinding InLock, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 re-reads the episode item and, with it, the thumbnail URI for coverImage.
     */
    private boolean onChangeViewModelObItem(androidx.databinding.ObservableField<com.alreno.playground.theater.bean.EpisodeInfoBean> ViewModelObItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInVipLock2(com.alreno.playground.theater.databinding.TheaterInRechargeVipLockedBinding InVipLock2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObCoverVisible(androidx.databinding.ObservableInt ViewModelObCoverVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock. A change that arrives while views are
        // being updated then sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when viewModel or an observable is null: 0 for ints and null for
        // references.
        int androidxDatabindingViewDataBindingSafeUnboxObVipSwitcherVipSwitcherBindingImplGetViewModelObWhichBottomGet1 = 0;
        java.lang.String viewModelObPraiseCntGet3 = null;
        android.graphics.drawable.Drawable viewModelObPraiseDrawableGet6 = null;
        androidx.databinding.ObservableInt viewModelObCoverVisible = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelObPraiseDrawable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelObPraiseCnt = null;
        androidx.databinding.ObservableInt viewModelParentViewModelObPursueWatchVisible = null;
        int viewModelObCoverVisibleGet7 = 0;
        int viewModelParentViewModelObPursueWatchVisibleGet8 = 0;
        androidx.databinding.ObservableInt viewModelObWhichBottom = null;
        androidx.databinding.ObservableField<com.alreno.playground.theater.bean.EpisodeInfoBean> viewModelObItem = null;
        com.alreno.playground.theater.viewmodel.PlayListVM viewModelParentViewModel = null;
        com.alreno.playground.theater.viewmodel.item.PlayControlItemVM viewModel = mViewModel;
        com.alreno.playground.theater.bean.EpisodeInfoBean viewModelObItemGet2 = null;
        java.lang.String viewModelObItemGet2Thumb = null;
        BindingCommand<Object> viewModelOnShareCommand = null;
        BindingCommand<Object> viewModelOnBackClickCommand = null;
        BindingCommand<Object> viewModelOnLikeCommand = null;
        BindingCommand<Object> viewModelOnChooseEpisodeCommand = null;
        BindingCommand<Object> viewModelOnPursueWatchCommand = null;

        // Mask 0x601 is the ObWhichBottom bit plus the view-model and invalidate bits. Example:
        // ObWhichBottom.set(1) sets only 0x1, so this block and the setChildAt block run and the
        // 0x600 command block is skipped.
        if ((dirtyFlags & 0x601L) != 0) {


                if (viewModel != null) {
                    // read viewModel.ObWhichBottom
                    viewModelObWhichBottom = viewModel.getObWhichBottom();
                }
                // Moves the slot-0 listener to the current observable, or detaches it when that is
                // null. An observable from a previously set view model then no longer marks this
                // binding dirty.
                updateRegistration(0, viewModelObWhichBottom);


                if (viewModelObWhichBottom != null) {
                    // read viewModel.ObWhichBottom.get()
                    androidxDatabindingViewDataBindingSafeUnboxObVipSwitcherVipSwitcherBindingImplGetViewModelObWhichBottomGet1 = viewModelObWhichBottom.get();
                }
        }
        // The commands are plain getters, not observables, so they are re-read only when the view
        // model is replaced or everything is invalidated.
        if ((dirtyFlags & 0x600L) != 0) {

                if (viewModel != null) {
                    // read the click commands of viewModel
                    viewModelOnShareCommand = viewModel.getOnShareCommand();
                    viewModelOnBackClickCommand = viewModel.getOnBackClickCommand();
                    viewModelOnLikeCommand = viewModel.getOnLikeCommand();
                    viewModelOnChooseEpisodeCommand = viewModel.getOnChooseEpisodeCommand();
                    viewModelOnPursueWatchCommand = viewModel.getOnPursueWatchCommand();
                }
        }
        if ((dirtyFlags & 0x700L) != 0) {


                if (viewModel != null) {
                    // read viewModel.ObCoverVisible
                    viewModelObCoverVisible = viewModel.getObCoverVisible();
                }
                updateRegistration(8, viewModelObCoverVisible);


                if (viewModelObCoverVisible != null) {
                    // read viewModel.ObCoverVisible.get()
                    viewModelObCoverVisibleGet7 = viewModelObCoverVisible.get();
                }
        }
        // Two-level read: a null view model or a null parentViewModel leaves the observable null,
        // clears slot 4 and keeps the visibility at 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x610L) != 0) {



                if (viewModel != null) {
                    // read viewModel.parentViewModel
                    viewModelParentViewModel = viewModel.getParentViewModel();
                }


                if (viewModelParentViewModel != null) {
                    // read viewModel.parentViewModel.ObPursueWatchVisible
                    viewModelParentViewModelObPursueWatchVisible = viewModelParentViewModel.getObPursueWatchVisible();
                }
                updateRegistration(4, viewModelParentViewModelObPursueWatchVisible);


                if (viewModelParentViewModelObPursueWatchVisible != null) {
                    // read viewModel.parentViewModel.ObPursueWatchVisible.get()
                    viewModelParentViewModelObPursueWatchVisibleGet8 = viewModelParentViewModelObPursueWatchVisible.get();
                }
        }
        if ((dirtyFlags & 0x604L) != 0) {


                if (viewModel != null) {
                    // read viewModel.ObPraiseCnt
                    viewModelObPraiseCnt = viewModel.getObPraiseCnt();
                }
                updateRegistration(2, viewModelObPraiseCnt);


                if (viewModelObPraiseCnt != null) {
                    // read viewModel.ObPraiseCnt.get()
                    viewModelObPraiseCntGet3 = viewModelObPraiseCnt.get();
                }
        }
        if ((dirtyFlags & 0x608L) != 0) {


                if (viewModel != null) {
                    // read viewModel.ObPraiseDrawable
                    viewModelObPraiseDrawable = viewModel.getObPraiseDrawable();
                }
                updateRegistration(3, viewModelObPraiseDrawable);


                if (viewModelObPraiseDrawable != null) {
                    // read viewModel.ObPraiseDrawable.get()
                    viewModelObPraiseDrawableGet6 = viewModelObPraiseDrawable.get();
                }
        }
        if ((dirtyFlags & 0x640L) != 0) {


                if (viewModel != null) {
                    // read viewModel.ObItem
                    viewModelObItem = viewModel.getObItem();
                }
                updateRegistration(6, viewModelObItem);


                if (viewModelObItem != null) {
                    // read viewModel.ObItem.get()
                    viewModelObItemGet2 = viewModelObItem.get();
                }


                // A null item leaves the thumbnail null, and that null is still passed to
                // setImageUri below.
                if (viewModelObItemGet2 != null) {
                    // read viewModel.ObItem.get().thumb
                    viewModelObItemGet2Thumb = viewModelObItemGet2.getThumb();
                }
        }
        // The same view model goes into all three included layouts, and both choose-episode views
        // share one command.
        if ((dirtyFlags & 0x600L) != 0) {

            this.vipFirstBuyLayout.setViewModel(viewModel);
            this.vipLockedLayout.setViewModel(viewModel);
            this.vipPowerLayout.setViewModel(viewModel);
            ViewAdapter.onClickCommand(this.chooseEpisodeTextView, viewModelOnChooseEpisodeCommand, false);
            ViewAdapter.onClickCommand(this.chooseEpisodeView, viewModelOnChooseEpisodeCommand, false);
            ViewAdapter.onClickCommand(this.likeText, viewModelOnLikeCommand, false);
            ViewAdapter.onClickCommand(this.pursueWatchText, viewModelOnPursueWatchCommand, false);
            ViewAdapter.onClickCommand(this.shareText, viewModelOnShareCommand, false);
            ViewAdapter.onClickCommand(this.backText, viewModelOnBackClickCommand, false);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // Shows the ViewSwitcher child at the index held in ObWhichBottom. With no view model
            // this is child 0.
            ViewAdapter.setChildAt(this.vipSwitcher, androidxDatabindingViewDataBindingSafeUnboxObVipSwitcherVipSwitcherBindingImplGetViewModelObWhichBottomGet1);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // The raw int goes straight to setVisibility, so ObCoverVisible must hold a View
            // visibility constant.
            this.coverImage.setVisibility(viewModelObCoverVisibleGet7);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // Loads the episode thumbnail into the same coverImage whose visibility the 0x700
            // block sets. The zeros and nulls are passed to the library adapter unchanged.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.coverImage, viewModelObItemGet2Thumb, 0, 0, null, null, null, null);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            this.pursueWatchText.setVisibility(viewModelParentViewModelObPursueWatchVisibleGet8);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // Text and top drawable of likeText use separate bits, so a count change does not
            // reset the drawable and the reverse also holds.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeText, viewModelObPraiseCntGet3);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.likeText, viewModelObPraiseDrawableGet6);
        }
        // Included bindings are flushed last, after they received the view model above, so their
        // views update in the same pass.
        executeBindingsOn(vipFirstBuyLayout);
        executeBindingsOn(vipLockedLayout);
        executeBindingsOn(vipPowerLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ObWhichBottom
        flag 1 (0x2L): InVipLock3
        flag 2 (0x4L): viewModel.ObPraiseCnt
        flag 3 (0x8L): viewModel.ObPraiseDrawable
        flag 4 (0x10L): viewModel.parentViewModel.ObPursueWatchVisible
        flag 5 (0x20L): InLock
        flag 6 (0x40L): viewModel.ObItem
        flag 7 (0x80L): InVipLock2
        flag 8 (0x100L): viewModel.ObCoverVisible
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): invalidateAll
    flag mapping end*/
}
