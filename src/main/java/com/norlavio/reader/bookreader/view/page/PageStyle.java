/*
 * Reader color themes, each with a font color resource and background, button and shadow color
 * strings.
 */
package com.norlavio.reader.bookreader.view.page;

import com.norlavio.reader.R;

/**
 * 页面的色值样式
 */

public enum PageStyle {
    /**
     * The arguments are in the order font, background, button, shadow. Each shadow string is the
     * background color with a 00 alpha prefix, so it is fully transparent.
     */
    BG_0(R.color.bookreader_read_font_1, "#F4E3B9", "#CEC09C" ,"#00F4E3B9"),
    BG_1(R.color.bookreader_read_font_2, "#E1EDF6", "#BEC8D0" ,"#00E1EDF6"),
    BG_2(R.color.bookreader_read_font_2, "#F6E8EA", "#D0C4C6" ,"#00F6E8EA"),
    BG_3(R.color.bookreader_read_font_4, "#E8F6E8", "#C4D0C4" ,"#00E8F6E8"),
    BG_4(R.color.bookreader_read_font_5, "#D7D7D7", "#CEC09C" ,"#00D7D7D7"),
    NIGHT(R.color.bookreader_read_font_night, "#101010", "#B6B6B6","#00101010");

    private int fontColor;
    private String bgColor;
    private String shadowColor;
    private String btnColor;

    PageStyle(int fontColor, String bgColor, String btnColor,String  shadowColor) {
        this.fontColor = fontColor;
        this.bgColor = bgColor;
        this.shadowColor = shadowColor;
        this.btnColor = btnColor;
    }

    public int getFontColor() {
        return fontColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBtnColor() {
        return btnColor;
    }

    /**
     * Enum constants are single shared instances, so this changes the shadow color everywhere that
     * theme is used.
     */
    public void setShadowColor(String shadowColor) {
        this.shadowColor = shadowColor;
    }

    public String getShadowColor() {
        return shadowColor;
    }
}
