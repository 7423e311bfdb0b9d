/*
 * Concrete binding for the audio book cover screen layout. A static table assigns each of its 36
 * named views an index from 1 to 36, and mapBindings fills a 37-slot array with the root at 0. The
 * private constructor casts every slot to its view type and passes them to the parent in that
 * constructor's parameter order. The layout has no variables, so the dirty flag only records
 * whether the first bind is still pending.
 */
package com.norlavio.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norlavio.reader.R;

public class BookreaderAudioBookCoverActivityBindingImpl extends BookreaderAudioBookCoverActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each index is a slot in the array that mapBindings returns; adding a view means a new id
        // here, a larger count in the public constructor and a new cast in the super call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover_bg, 1);
        sViewsWithIds.put(R.id.iv_top_mask, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.iv_cover, 4);
        sViewsWithIds.put(R.id.tv_chapter_title, 5);
        sViewsWithIds.put(R.id.tv_book_author, 6);
        sViewsWithIds.put(R.id.fl_top_ad, 7);
        // Slot 8 is vs_lock, which the super call casts to a ViewSwitcher; slots 13 and 19 become
        // a Guideline and a MsgView.
        sViewsWithIds.put(R.id.vs_lock, 8);
        sViewsWithIds.put(R.id.video_lock_ll, 9);
        sViewsWithIds.put(R.id.video_btn, 10);
        sViewsWithIds.put(R.id.pay_lock_ll, 11);
        sViewsWithIds.put(R.id.tv_lock_tip, 12);
        sViewsWithIds.put(R.id.gl, 13);
        sViewsWithIds.put(R.id.tv_should_pay_label, 14);
        sViewsWithIds.put(R.id.pay_tv, 15);
        sViewsWithIds.put(R.id.tv_balance_label, 16);
        sViewsWithIds.put(R.id.remain_tv, 17);
        sViewsWithIds.put(R.id.autopay_cb, 18);
        sViewsWithIds.put(R.id.pay_unlock_btn, 19);
        sViewsWithIds.put(R.id.tv_play, 20);
        sViewsWithIds.put(R.id.tv_play_next, 21);
        sViewsWithIds.put(R.id.tv_play_pre, 22);
        sViewsWithIds.put(R.id.tv_add_book_shelf, 23);
        sViewsWithIds.put(R.id.tv_timing, 24);
        sViewsWithIds.put(R.id.tv_speed, 25);
        sViewsWithIds.put(R.id.tv_catalog, 26);
        sViewsWithIds.put(R.id.tv_speaker, 27);
        sViewsWithIds.put(R.id.tv_read_original, 28);
        sViewsWithIds.put(R.id.v_top_line, 29);
        sViewsWithIds.put(R.id.iv_down_mask, 30);
        sViewsWithIds.put(R.id.fl_ad_bottom_container, 31);
        sViewsWithIds.put(R.id.tv_guess_you_like_label, 32);
        sViewsWithIds.put(R.id.tv_change_guess, 33);
        sViewsWithIds.put(R.id.rv_guess_like, 34);
        sViewsWithIds.put(R.id.v_guess_line, 35);
        sViewsWithIds.put(R.id.tv_listen_more, 36);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BookreaderAudioBookCoverActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the root slot plus the 36 mapped ids; it must stay in step with the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private BookreaderAudioBookCoverActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order. The first
        // argument is slot 18, the autopay_cb CheckBox, and slot 0, the root, appears in the
        // middle as a ConstraintLayout.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (com.norlavio.reader.baselib.widget.MsgView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (com.coorchice.library.SuperTextView) bindings[28]
            , (android.widget.TextView) bindings[14]
            , (com.coorchice.library.SuperTextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[29]
            , (com.norlavio.reader.baselib.widget.MsgView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ViewSwitcher) bindings[8]
            );
        // The same root object from slot 0, already handed to the parent above, is kept here so
        // its tag can be cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root so data binding can retrieve it from the view later.
        setRootTag(root);
        // Marks the first bind as due; requestRebind schedules it rather than running it now.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices since there are no variables to mark dirty individually.
                mDirtyFlags = 0x1L;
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
            // Stores nothing and returns true for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Binding has no expressions to apply, so it only clears the pending state.
            mDirtyFlags = 0;
        }
    }
}
