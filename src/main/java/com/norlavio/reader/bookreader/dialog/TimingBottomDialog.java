/*
 * Shows a bottom popup with two non-cyclic wheels for a timer: hours from 0 to 23, and minutes
 * from 0 to 55 in steps of 5. The wheel listeners keep hourIndex and minuteIndex in step, and move
 * the minute wheel to its second entry whenever both would be zero. Confirm turns the chosen
 * indexes into seconds and passes them to AudioBookHelper.setTimeCount, and cancel only dismisses.
 */
package com.norlavio.reader.bookreader.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.norlavio.reader.R;
import com.norlavio.reader.bookreader.adapter.ArrayWheelAdapter;
import com.norlavio.reader.bookreader.audiobook.AudioBookHelper;
import com.norlavio.reader.databinding.BookreaderCustomTimingDialogBinding;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TimingBottomDialog extends BottomPopupView {
    private BookreaderCustomTimingDialogBinding binding;
    private int hourIndex = 0;
    /**
     * Starts at 1 to match the initial minute wheel position, so the default duration is 5
     * minutes.
     */
    private int minuteIndex = 1;
    private List<String> hours;
    private List<String> minutes;

    public TimingBottomDialog(@NonNull Context context) {
        super(context);
    }

    public static BasePopupView show(Context context) {
        return new XPopup.Builder(context)
            .asCustom(new TimingBottomDialog(context)).show();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = (BookreaderCustomTimingDialogBinding) DataBindingUtil.bind(getPopupImplView());
        if (binding == null) {
            return;
        }

        hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hours.add(String.format(Locale.CHINA, "%d小时", i));
        }
        binding.hoursWheel.setCyclic(false);
        binding.hoursWheel.setAdapter(new ArrayWheelAdapter<>(hours));
        binding.hoursWheel.setOnItemSelectedListener(index -> {
            hourIndex = index;
            // a zero duration is not allowed, move the minutes to the first step
            if (hourIndex == 0 && minuteIndex == 0) {
                binding.minWheel.setCurrentItem(1);
            }
        });
        minutes = new ArrayList<>();
        // This gives 12 entries, 0, 5, 10 up to 55, so a minute index times 5 is its minute value.
        for (int i = 0; i < 60; i += 5) {
            minutes.add(String.format(Locale.CHINA, "%d分钟", i));
        }
        binding.minWheel.setCyclic(false);
        binding.minWheel.setAdapter(new ArrayWheelAdapter<>(minutes));
        binding.minWheel.setOnItemSelectedListener(index -> {
            minuteIndex = index;
            // The same guard as on the hour wheel catches picking 0 minutes while the hour index
            // is 0.
            if (hourIndex == 0 && minuteIndex == 0) {
                binding.minWheel.setCurrentItem(1);
            }
        });

        // Starts the minute wheel at 5 minutes, in line with the starting minuteIndex of 1.
        binding.minWheel.setCurrentItem(1);

        binding.cancelText.setOnClickListener(v -> {
            dismiss();
        });
        // For example, hour index 1 and minute index 3 give (60 + 15) * 60 = 4500 seconds.
        binding.confirmText.setOnClickListener(v -> {
            // minutes wheel steps by 5, the timer takes seconds
            AudioBookHelper.getInstance().setTimeCount(getContext(), (hourIndex * 60 + minuteIndex * 5) * 60);
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.bookreader_custom_timing_dialog;
    }
}
