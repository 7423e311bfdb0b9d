/*
 * Drives three TextViews from a PlayControlItemVM. firstText shows the praise count with the
 * praise drawable above it and runs the like command. secondText shows the pursue-watch text,
 * takes its visibility from an ObservableInt and runs the pursue-watch command. thirdText shows
 * the current item's name and runs the choose-episode command. Each of the five observables has a
 * dirty bit (0x1 to 0x10), the view model has 0x20 and a full invalidate has 0x40. executeBindings
 * re-reads only the groups whose mask meets the snapshot, and re-registers those observables in
 * slots 0 to 4 so that later changes come back through onFieldChange.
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

public class TheaterItemPlayerControllLayoutBindingImpl extends TheaterItemPlayerControllLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These four views have ids but no expressions, so they take slots 4 to 7, after the root
        // and the three expression TextViews in slots 0 to 3.
        sViewsWithIds.put(R.id.fl_video_container, 4);
        sViewsWithIds.put(R.id.play_time_text, 5);
        sViewsWithIds.put(R.id.sb, 6);
        sViewsWithIds.put(R.id.duration_text, 7);
    }

    public TheaterItemPlayerControllLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots in total: four views with expressions and four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TheaterItemPlayerControllLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots. The cast arguments follow the superclass
        // constructor's parameter order, not slot order; for example, slot 6, the seek bar, comes
        // third.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.SeekBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Only the views found through marker tags have their tags cleared. The id-only views keep
        // theirs.
        this.rootLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 appears in every group mask (0x60, 0x61, 0x62, 0x64, 0x68, 0x70), so
                // the next pass re-reads and rewrites everything.
                mDirtyFlags = 0x40L;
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is also in every mask, so a new view model refreshes all groups and moves
            // all five registrations to its observables.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModelField);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number matches the slot passed to updateRegistration for that observable in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObPraiseCnt((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelObPraiseDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeViewModelObPursueWatchTxt((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelObPursueWatchVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelObItem((androidx.databinding.ObservableField<com.alreno.playground.theater.bean.EpisodeInfoBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObPraiseCnt(androidx.databinding.ObservableField<java.lang.String> ViewModelObPraiseCnt, int fieldId) {
        // Observable field changes are reported with BR._all, so only that id sets the bit.
        // Returning true tells the caller that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObPraiseDrawable(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelObPraiseDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObPursueWatchTxt(androidx.databinding.ObservableField<java.lang.String> ViewModelObPursueWatchTxt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObPursueWatchVisible(androidx.databinding.ObservableInt ViewModelObPursueWatchVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObItem(androidx.databinding.ObservableField<com.alreno.playground.theater.bean.EpisodeInfoBean> ViewModelObItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alreno.playground.theater.viewmodel.item.PlayControlItemVM viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelObPraiseCnt = null;
        java.lang.String viewModelObPraiseCntGet = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelObPraiseDrawable = null;
        android.graphics.drawable.Drawable viewModelObPraiseDrawableGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnLikeCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelObPursueWatchTxt = null;
        java.lang.String viewModelObPursueWatchTxtGet = null;
        androidx.databinding.ObservableInt viewModelObPursueWatchVisible = null;
        int viewModelObPursueWatchVisibleGet = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnPursueWatchCommand = null;
        androidx.databinding.ObservableField<com.alreno.playground.theater.bean.EpisodeInfoBean> viewModelObItem = null;
        com.alreno.playground.theater.bean.EpisodeInfoBean viewModelObItemGet = null;
        java.lang.String viewModelObItemGetName = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnChooseEpisodeViewCommand = null;

        // Mask 0x61 is the praise count bit plus the view-model and invalidate bits. A praise
        // count change sets only 0x1, so only this group and its setText run.
        if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.obPraiseCnt
                    viewModelObPraiseCnt = viewModel.getObPraiseCnt();
                }
                // The registration is updated before the null check, so a view model without this
                // field, or no view model at all, clears slot 0.
                updateRegistration(0, viewModelObPraiseCnt);
                if (viewModelObPraiseCnt != null) {
                    // read viewModel.obPraiseCnt.get()
                    viewModelObPraiseCntGet = viewModelObPraiseCnt.get();
                }
        }

        if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.obPraiseDrawable
                    viewModelObPraiseDrawable = viewModel.getObPraiseDrawable();
                }
                updateRegistration(1, viewModelObPraiseDrawable);
                if (viewModelObPraiseDrawable != null) {
                    // read viewModel.obPraiseDrawable.get()
                    viewModelObPraiseDrawableGet = viewModelObPraiseDrawable.get();
                }
        }

        // The three commands are plain getters with no observable, so they are re-read only when
        // the view model changes or everything is invalidated (mask 0x60).
        if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onLikeCommand
                    viewModelOnLikeCommand = viewModel.getOnLikeCommand();
                }
                if (viewModel != null) {
                    // read viewModel.onPursueWatchCommand
                    viewModelOnPursueWatchCommand = viewModel.getOnPursueWatchCommand();
                }
                if (viewModel != null) {
                    // read viewModel.onChooseEpisodeViewCommand
                    viewModelOnChooseEpisodeViewCommand = viewModel.getOnChooseEpisodeViewCommand();
                }
        }

        if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.obPursueWatchTxt
                    viewModelObPursueWatchTxt = viewModel.getObPursueWatchTxt();
                }
                updateRegistration(2, viewModelObPursueWatchTxt);
                if (viewModelObPursueWatchTxt != null) {
                    // read viewModel.obPursueWatchTxt.get()
                    viewModelObPursueWatchTxtGet = viewModelObPursueWatchTxt.get();
                }
        }

        if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.obPursueWatchVisible
                    viewModelObPursueWatchVisible = viewModel.getObPursueWatchVisible();
                }
                updateRegistration(3, viewModelObPursueWatchVisible);
                if (viewModelObPursueWatchVisible != null) {
                    // read viewModel.obPursueWatchVisible.get()
                    viewModelObPursueWatchVisibleGet = viewModelObPursueWatchVisible.get();
                }
        }

        // The name is read through obItem's current value. If the item or its value is null,
        // thirdText gets a null name.
        if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.obItem
                    viewModelObItem = viewModel.getObItem();
                }
                updateRegistration(4, viewModelObItem);
                if (viewModelObItem != null) {
                    // read viewModel.obItem.get()
                    viewModelObItemGet = viewModelObItem.get();
                }
                if (viewModelObItemGet != null) {
                    // read viewModel.obItem.name
                    viewModelObItemGetName = viewModelObItemGet.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {
            // Text and drawable have separate masks, so a drawable change (0x2) leaves the text
            // untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, viewModelObPraiseCntGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.firstText, viewModelObPraiseDrawableGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The click commands are rebound only under mask 0x60, together with the view-model
            // change.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.firstText, viewModelOnLikeCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.secondText, viewModelOnPursueWatchCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.thirdText, viewModelOnChooseEpisodeViewCommand, false);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, viewModelObPursueWatchTxtGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The int is passed directly to setVisibility. With no view model the value stays 0,
            // which is View.VISIBLE.
            this.secondText.setVisibility(viewModelObPursueWatchVisibleGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // Runs for an obItem change (0x10), a new view model or a full invalidate.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, viewModelObItemGetName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.obPraiseCnt
        flag 1 (0x2L): viewModel.obPraiseDrawable
        flag 2 (0x4L): viewModel.obPursueWatchTxt
        flag 3 (0x8L): viewModel.obPursueWatchVisible
        flag 4 (0x10L): viewModel.obItem
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
