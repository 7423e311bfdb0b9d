/*
 * Lays out one line of text as a list of per-character records with x positions. getLineInfo
 * measures every character with the given Paint and spreads any leftover width evenly between
 * characters. Lines that end in a newline, and first lines, are instead packed at natural width.
 */
package com.norlavio.reader.bookreader.view.readutils;

import android.graphics.Paint;
import android.text.TextUtils;

import com.norlavio.reader.bookreader.bean.LineData;
import com.norlavio.reader.bookreader.bean.WordData;

import java.util.ArrayList;

public class ReaderUtils {


    /**
     * Returns null for null or empty text. Each character's index is lastCharIndex + i + 1, so
     * passing the previous line's last index continues the numbering; for example, lastCharIndex
     * 49 gives 50, 51 and so on.
     */
    public static LineData getLineInfo(String lineStr,boolean isFirstLine, int x,
                                       int visibleWidth, int lastCharIndex, Paint paint){
        if (TextUtils.isEmpty(lineStr)){
            return null;
        }

        char[] charArray = lineStr.toCharArray();

        float charsWidth = 0;
        int charNumber = charArray.length;
        for (int i = 0; i < charNumber; i++){
            String character = String.valueOf(charArray[i]);
            charsWidth = charsWidth + paint.measureText(character);
        }

        // For example, visibleWidth 300 and ten characters measuring 250 in total give a space of
        // 5 per character. Text wider than visibleWidth gives a negative space, which pulls
        // characters together. charNumber is at least 1 here because empty text already returned.
        float space = (visibleWidth - charsWidth) / charNumber;
        LineData lineData = new LineData();
        lineData.setWordSpace(space);
        lineData.setDataList(new ArrayList<WordData>());
        float startLocationX = x;


        int charCount = charArray.length;
        for (int i = 0; i < charCount; i++) {
            String character = String.valueOf(charArray[i]);
            float charWidth = paint.measureText(character);
            // Because && binds tighter than ||, the flag is set when isFirstLine is true, or when
            // the first character is the full-width ideographic space used to indent paragraphs.
            if (i == 0 && TextUtils.equals("　",character) || isFirstLine){
                lineData.setIsFirstLine(true);
            }

            //WordData
            WordData wordData = new WordData();
            wordData.setCharData(charArray[i]);
            wordData.setCharIndex(lastCharIndex + i + 1);
            wordData.setCharWidth(charWidth);
            lineData.getDataList().add(wordData);
            wordData.topLeftPosition.x = startLocationX;
            // Lines ending in a newline, and first lines, advance by the character width only; all
            // other lines add the justify space after each character.
            if (lineStr.endsWith("\n") || isFirstLine){
                startLocationX = startLocationX + charWidth;
                if (lineStr.endsWith("\n")){
                    lineData.setEndLine(true);
                }
            }else{
                startLocationX = startLocationX + charWidth + space;
            }
        }
        // This is the absolute x after the last character, not a width measured from x. For
        // example, x 0 and the justified line above give 250 + 10 × 5 = 300, which equals
        // visibleWidth.
        lineData.setLineWidth(startLocationX);
        lineData.setLineWordNum(lineData.getDataList().size());
        return lineData;
    }


}
