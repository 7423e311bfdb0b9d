/*
 * Locates the 36 bound objects of the audio book cover dialog's inflated tree, hands them to the
 * abstract parent, and drives rebinding. Static tables tell mapBindings where each one goes: the
 * root FrameLayout fills slot 0, the ConstraintLayout slot 1, the two included layouts slots 2 and
 * 3, and views found by id slots 4 to 35. It binds no variables or expressions of its own. A
 * rebind only clears its dirty flags and runs the two included layouts, whose changes it tracks as
 * local fields 0 and 1.
 */
package com.norlavio.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BookreaderAudioBookCoverDialogBindingImpl extends BookreaderAudioBookCoverDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table is sized to the 36 slots. The view in slot 1 includes the video model layout
        // at slot 2 and the pay lock layout at slot 3, matching the casts of bindings[2] and
        // bindings[3] below.
        sIncludes = new ViewDataBinding.IncludedLayouts(36);
        sIncludes.setIncludes(1, 
            new String[] {"bookreader_video_model_layout", "bookreader_pay_lock_layout"},
            new int[] {2, 3},
            new int[] {com.norlavio.reader.R.layout.bookreader_video_model_layout,
                com.norlavio.reader.R.layout.bookreader_pay_lock_layout});
        // Maps each view id to its slot, and each slot must equal the index cast in the
        // constructor. For example, iv_back goes to 8, which the constructor passes as backImage.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.norlavio.reader.R.id.fl_cover, 4);
        sViewsWithIds.put(com.norlavio.reader.R.id.iv_cover_bg, 5);
        sViewsWithIds.put(com.norlavio.reader.R.id.iv_top_mask, 6);
        sViewsWithIds.put(com.norlavio.reader.R.id.ll_content_container, 7);
        sViewsWithIds.put(com.norlavio.reader.R.id.iv_back, 8);
        sViewsWithIds.put(com.norlavio.reader.R.id.nsv_audio, 9);
        sViewsWithIds.put(com.norlavio.reader.R.id.iv_cover, 10);
        sViewsWithIds.put(com.norlavio.reader.R.id.tv_chapter_title, 11);
        sViewsWithIds.put(com.norlavio.reader.R.id.tv_book_author, 12);
        sViewsWithIds.put(com.norlavio.reader.R.id.fl_top_ad, 13);
        sViewsWithIds.put(com.norlavio.reader.R.id.barrier, 14);
        sViewsWithIds.put(com.norlavio.reader.R.id.sb_progress, 15);
        sViewsWithIds.put(com.norlavio.reader.R.id.tv_progress, 16);
        sViewsWithIds.put(com.norlavio.reader.R.id.tv_play, 17);
        sViewsWithIds.put(com.norlavio.reader.R.id.tv_later_15_sec, 18);
        sViewsWithIds.put(com.norlavio.reader.R.id.tv_play_next, 19);
        sViewsWithIds.put(com.norlavio.reader.R.id.tv_before_15_sec, 20);
        sViewsWithIds.put(com.norlavio.reader.R.id.tv_play_pre, 21);
        sViewsWithIds.put(com.norlavio.reader.R.id.tv_add_book_shelf, 22);
        sViewsWithIds.put(com.norlavio.reader.R.id.tv_timing, 23);
        sViewsWithIds.put(com.norlavio.reader.R.id.tv_speed, 24);
        sViewsWithIds.put(com.norlavio.reader.R.id.tv_catalog, 25);
        sViewsWithIds.put(com.norlavio.reader.R.id.tv_speaker, 26);
        sViewsWithIds.put(com.norlavio.reader.R.id.tv_read_original, 27);
        sViewsWithIds.put(com.norlavio.reader.R.id.v_top_line, 28);
        sViewsWithIds.put(com.norlavio.reader.R.id.iv_down_mask, 29);
        sViewsWithIds.put(com.norlavio.reader.R.id.fl_ad_bottom_container, 30);
        sViewsWithIds.put(com.norlavio.reader.R.id.tv_guess_you_like_label, 31);
        sViewsWithIds.put(com.norlavio.reader.R.id.tv_change_guess, 32);
        sViewsWithIds.put(com.norlavio.reader.R.id.rv_guess_like, 33);
        sViewsWithIds.put(com.norlavio.reader.R.id.v_guess_line, 34);
        sViewsWithIds.put(com.norlavio.reader.R.id.tv_listen_more, 35);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

    /**
     * mapBindings walks the view tree once and returns the 36-slot array that the private
     * constructor unpacks.
     */
    public BookreaderAudioBookCoverDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private BookreaderAudioBookCoverDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves local field ids 0 and 1, which onFieldChange maps to videoModelLayout and
        // payLockLayout.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[13]
            , (com.norlavio.reader.databinding.BookreaderPayLockLayoutBinding) bindings[3]
            , (com.norlavio.reader.databinding.BookreaderVideoModelLayoutBinding) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (android.widget.SeekBar) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[35]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (com.coorchice.library.SuperTextView) bindings[16]
            , (com.coorchice.library.SuperTextView) bindings[27]
            , (com.coorchice.library.SuperTextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[28]
            );
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Clears the layout tags that mapBindings used to find the root and the ConstraintLayout.
        this.constraintRoot.setTag(null);
        rootFrame.setTag(null);
        // Stores this binding on the root view, so a later bind() of the same view returns this
        // instance.
        setRootTag(root);
        // Schedules the first bind. Until here mDirtyFlags holds its all-ones initial value, which
        // invalidateAll replaces with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, the full-rebind bit. Assigning it, rather than OR-ing it in,
                // drops the per-include bits because everything is redone.
                mDirtyFlags = 0x4L;
        }
        // The included bindings keep their own dirty state, so they must be invalidated too or
        // their views would not refresh.
        videoModelLayout.invalidateAll();
        payLockLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The own flags are checked under the lock that every writer of mDirtyFlags uses. True
            // means this binding or either included binding has work waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (videoModelLayout.hasPendingBindings()) {
            return true;
        }
        if (payLockLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        videoModelLayout.setLifecycleOwner(lifecycleOwner);
        payLockLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local field id other than 0 or 1 reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVideoModelLayout((com.norlavio.reader.databinding.BookreaderVideoModelLayoutBinding) object, fieldId);
            case 1 :
                return onChangePayLockLayout((com.norlavio.reader.databinding.BookreaderPayLockLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideoModelLayout(com.norlavio.reader.databinding.BookreaderVideoModelLayoutBinding VideoModelLayout, int fieldId) {
        // Only fieldId 0 marks the binding dirty; other field ids return false and trigger no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // The OR keeps bits set earlier; for example, flags of 0x4 become 0x5.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePayLockLayout(com.norlavio.reader.databinding.BookreaderPayLockLayoutBinding PayLockLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the includes run, so a change signalled while they run sets
            // a bit again and a later pass picks it up.
            mDirtyFlags = 0;
        }
        executeBindingsOn(videoModelLayout);
        executeBindingsOn(payLockLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoModelLayout
        flag 1 (0x2L): payLockLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
