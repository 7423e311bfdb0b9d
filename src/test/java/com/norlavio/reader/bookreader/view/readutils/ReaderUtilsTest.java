/*
 * Checks ReaderUtils.getLineInfo with one Paint at text size 40: a ten-letter line is spread over
 * the page, a line ending in a newline keeps its measured width, and empty text yields null.
 */
package com.norlavio.reader.bookreader.view.readutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;

import com.norlavio.reader.R;
import com.norlavio.reader.bookreader.bean.LineData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reader's line layout: a line is stretched to the page width, a paragraph's last line is not. */
@RunWith(RobolectricTestRunner.class)
public class ReaderUtilsTest {

    private final Paint paint = new Paint();

    @Test
    public void justifiesALineToThePageWidthAndKeepsAParagraphEndAtNaturalWidth() {
        // the app's own resources are loaded
        assertEquals("Reader", RuntimeEnvironment.getApplication().getString(R.string.app_name));
        // Set before any call, since getLineInfo and the natural-width sum below both measure with
        // this same paint.
        paint.setTextSize(40);

        LineData line = ReaderUtils.getLineInfo("abcdefghij", false, 10, 600, 49, paint);
        // The width is the third argument plus the fourth (10 + 600), and the first character's
        // index is the fifth plus one (49 + 1 = 50).
        assertEquals(10 + 600, line.getLineWidth(), 0.01);
        assertEquals(10, line.getLineWordNum());
        assertEquals(50, line.getDataList().get(0).getCharIndex());
        assertFalse(line.isEndLine());

        LineData end = ReaderUtils.getLineInfo("abc\n", false, 0, 600, -1, paint);
        assertTrue(end.isEndLine());
        float natural = 0;
        // The expected width sums each character measured alone, the newline included.
        for (char c : "abc\n".toCharArray()) natural += paint.measureText(String.valueOf(c));
        assertEquals(natural, end.getLineWidth(), 0.01);
        assertNull(ReaderUtils.getLineInfo("", false, 0, 600, -1, paint));
    }
}
