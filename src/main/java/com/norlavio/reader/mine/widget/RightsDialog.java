/*
 * A dialog wrapping a RecyclerView of VIP rights. The adapter is built along with the dialog, so
 * setDescList can fill it before or after onCreate attaches it to the list and sets up the close
 * button.
 */
package com.norlavio.reader.mine.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavio.reader.R;
import com.norlavio.reader.mine.adpter.RightDialogAdapter;
import com.norlavio.reader.mine.bean.VipInfoBean;

import java.util.List;

/**
 * Lists every VIP right with its description. setDescList may come after show(), and its list may
 * be null before the VIP info has loaded.
 */
public class RightsDialog extends Dialog {

    /**
     * Created with the dialog rather than in onCreate, so setDescList has an adapter to fill even
     * before the dialog is first shown.
     */
    RightDialogAdapter adapter = new RightDialogAdapter();

    public RightsDialog(@NonNull Context context) {
        super(context, R.style.warning_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookmine_dialog_rights);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.close_iv).setOnClickListener(v -> dismiss());
    }

    public void setDescList(List<VipInfoBean.RightsBean> descList) {
        // Hands the list straight to the adapter's setList; no copy or filtering happens here.
        adapter.setList(descList);
    }
}
