/*
 * Concrete binding that shows the view model's envTypeStr observable string in typeText and leaves
 * the radio views unbound. Three dirty bits drive it: 0x1 is set when envTypeStr notifies a
 * change, 0x2 by setViewModel, and 0x4 by invalidateAll. executeBindings tests a single mask, 0x7,
 * so any one of these bits re-reads the field, re-registers its listener and resets the text.
 */
package com.alreno.playground.theater.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alreno.playground.theater.BR;
import com.alreno.playground.theater.R;

public class TheaterActivityUrlLayoutBindingImpl extends TheaterActivityUrlLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views have ids but no expressions; they fill slots 2 to 5, after the root at 0 and
        // typeText at 1.
        sViewsWithIds.put(R.id.group, 2);
        sViewsWithIds.put(R.id.rb_test, 3);
        sViewsWithIds.put(R.id.rb_pre, 4);
        sViewsWithIds.put(R.id.rb_product, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TheaterActivityUrlLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 6 slots, matching the highest index used (5) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TheaterActivityUrlLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field: slot 0 watches envTypeStr.
        super(bindingComponent, root, 1
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.typeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside the 0x7 mask, so this bit alone forces the text to be read and set
                // again.
                mDirtyFlags = 0x4L;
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than viewModelField returns false and changes nothing.
        if (BR.viewModelField == variableId) {
            setViewModel((com.alreno.playground.theater.viewmodel.UrlEnvironmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alreno.playground.theater.viewmodel.UrlEnvironmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A null view model ends with updateRegistration(0, null), which drops the old field's
            // listener, and with typeText set to null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModelField);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnvTypeStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnvTypeStr(androidx.databinding.ObservableField<java.lang.String> ViewModelEnvTypeStr, int fieldId) {
        // Only whole-field notifications, with id BR.anyField, mark the text dirty; returning true
        // makes the base class schedule a rebind.
        if (fieldId == BR.anyField) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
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
        java.lang.String viewModelEnvTypeStrGet = null;
        com.alreno.playground.theater.viewmodel.UrlEnvironmentViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelEnvTypeStr = null;

        // Example: setViewModel sets 0x2, and 0x2 & 0x7 is nonzero, so envTypeStr is fetched
        // again, slot 0 is pointed at it, and typeText receives its value, or null if the field or
        // the view model is null.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.envTypeStr
                    viewModelEnvTypeStr = viewModel.getEnvTypeStr();
                }
                // Re-registering on every pass moves the listener to the current view model's
                // field, so later changes come back through onFieldChange.
                updateRegistration(0, viewModelEnvTypeStr);


                if (viewModelEnvTypeStr != null) {
                    // read viewModel.envTypeStr.get()
                    viewModelEnvTypeStrGet = viewModelEnvTypeStr.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, viewModelEnvTypeStrGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.envTypeStr
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
