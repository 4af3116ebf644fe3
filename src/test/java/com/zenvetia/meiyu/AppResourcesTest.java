package com.zenvetia.meiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** One resource of each kind, read the way the code reads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppResourcesTest {
    @Test
    public void eachKindLoadsAsTheCodeUsesIt() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        Resources r = c.getResources();
        // DialogBitFragment loads the note as res://<package>/2131623998, BitActivity as R.drawable.bitmap.
        assertEquals(2131623998, R.drawable.bitmap);
        assertTrue(r.getDrawable(2131623998, null) instanceof BitmapDrawable);
        assertNotNull(BitmapFactory.decodeResource(r, R.mipmap.image_loading_new));
        // Grade rows 0..8 are 一年级..九年级 (CommonUtils.getGradeToNum reads the names back).
        String[] grades = r.getStringArray(R.array.choose_grade_personal);
        assertEquals("一年级", grades[0]);
        assertEquals("九年级", grades[8]);
        assertEquals("挑战", c.getString(R.string.no_pk_data).substring(11, 13));
        assertEquals(0xFF3F8FD2, c.getColor(R.color.v6_color));
        assertTrue(r.getDimension(R.dimen.space_30) > 0);
        assertTrue(AnimationUtils.loadAnimation(c, R.anim.animation_test_finger) instanceof AnimationSet);
        assertTrue(c.getDrawable(R.drawable.warnning_animation) instanceof AnimationDrawable);
        assertTrue(c.getDrawable(R.drawable.practice_option_item_rb_selector) instanceof StateListDrawable);
        try (AssetFileDescriptor fd = r.openRawResourceFd(R.raw.beep)) {
            assertTrue(fd.getLength() > 44);
        }
        // StrokeTextView reads index 0 as the inner colour and 1 as the outer colour.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.stroke_outerColor, "#FF0000").build();
        TypedArray ta = c.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        assertEquals(0xFFFF0000, ta.getColor(1, 0));
        assertEquals(0, ta.getColor(0, 0));
        ta.recycle();
        TypedArray style = c.obtainStyledAttributes(R.style.dialogAnim, new int[]{android.R.attr.windowEnterAnimation});
        assertTrue(style.getResourceId(0, 0) != 0);
        style.recycle();
    }
}
