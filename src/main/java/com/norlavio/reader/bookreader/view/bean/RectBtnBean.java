/*
 * Holds one on-screen button's rectangle and type string; clear() nulls both so the same object
 * can be reused for another button.
 */
package com.norlavio.reader.bookreader.view.bean;

import android.graphics.RectF;

public class RectBtnBean {
    RectF rectF;
    String btnType;

    /**
     * Afterwards both getters return null until the setters run again.
     */
    public void clear() {
        rectF = null;
        btnType = null;
    }

    public String getBtnType() {
        return btnType;
    }

    public RectF getRectF() {
        return rectF;
    }

    public void setBtnType(String btnType) {
        this.btnType = btnType;
    }

    public void setRectF(RectF rectF) {
        this.rectF = rectF;
    }
}
