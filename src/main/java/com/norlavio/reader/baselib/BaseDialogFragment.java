/*
 * DialogFragment base that tolerates being shown or dismissed at awkward lifecycle moments. show
 * skips the call while its dialog is already visible and replaces any fragment already under the
 * same tag in one transaction. If showing throws, show falls back to an add that tolerates state
 * loss, and dismiss always goes through dismissAllowingStateLoss with errors swallowed.
 */
package com.norlavio.reader.baselib;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norlavio.reader.baselib.base.BaseAppCompatActivity;

public class BaseDialogFragment extends DialogFragment {

    protected BaseAppCompatActivity hostActivity;

    private boolean isShowing() {
        if (getDialog() != null) {
            return getDialog().isShowing();
        }
        return false;
    }

    @Override
    public void dismiss() {
        try {
            // dismissAllowingStateLoss avoids the exception a plain dismiss raises after the host
            // has saved its state; anything else thrown is dropped.
            dismissAllowingStateLoss();
        } catch (Throwable e) {}
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseAppCompatActivity, because any other context makes this cast
        // throw.
        hostActivity = (BaseAppCompatActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show(FragmentManager ft, String tag) {
        try {
            // The already-showing check applies once onAttach has set hostActivity.
            if (hostActivity != null) {
                if (isShowing()) {
                    return;
                }
            }
            //防止多次调用show
            FragmentTransaction transaction = ft.beginTransaction();
            Fragment prev = ft.findFragmentByTag(tag);
            if (prev != null) {
                // Removing the old fragment in the same transaction that shows this one leaves
                // only one fragment under the tag.
                transaction.remove(prev);
                super.show(transaction, tag);

            } else {
                super.show(ft, tag);
            }
        } catch (Throwable e) {
            try {
                // Fallback when show throws, for example after state was saved: add and commit
                // while allowing state loss; a second failure is ignored.
                FragmentTransaction transaction = ft.beginTransaction();
                transaction.add(this, tag);
                transaction.commitAllowingStateLoss();
            } catch (Throwable e1) {

            }
        }
    }

}
