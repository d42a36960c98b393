package com.priribex.baselib.view.xpopupext.listener;

import android.view.View;

import java.util.Date;

/**
 * Reports the date of a TimePickerPopup. In Java so Kotlin implementations may take the date as Date or Date?.
 */
public interface TimePickerListener {
    /** The shown date changed while picking. */
    void onTimeChanged(Date date);

    /** "确定" was tapped; view is the tapped button. */
    void onTimeConfirm(Date date, View view);
}
