package com.zenvetia.meiyu.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.TagFlow.FlowLayout1;
import com.zenvetia.meiyu.common.views.TagFlow.TagAdapter;
import com.zenvetia.meiyu.common.views.TagFlow.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tags wrap into rows; a tap selects the tag (one at a time by default), and with a larger
 * tag_max_select taps toggle tags until the limit is reached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TagFlowLayoutTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private TagFlowLayout layout(String maxSelect, final List<Integer> reported) {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.tag_max_select, maxSelect).build();
        TagFlowLayout flow = new TagFlowLayout(app, attrs);
        flow.setAdapter(new TagAdapter<String>(Arrays.asList("音乐", "美术", "舞蹈", "书法")) {
            @Override
            public View getView(FlowLayout1 parent, int position, String s) {
                TextView tv = new TextView(app);
                tv.setText(s);
                tv.setWidth(40);
                return tv;
            }
        });
        flow.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(int position) {
                reported.add(position);
            }
        });
        return flow;
    }

    @Test
    public void singleSelectMovesTheSelectionAndTagsWrap() {
        List<Integer> reported = new ArrayList<>();
        TagFlowLayout flow = layout("1", reported);
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 100, flow.getMeasuredHeight());
        assertEquals(0, flow.getChildAt(1).getTop());
        assertTrue(flow.getChildAt(2).getTop() > 0);

        flow.getChildAt(1).performClick();
        flow.getChildAt(3).performClick();
        flow.getChildAt(3).performClick();

        assertFalse(flow.getChildAt(1).isSelected());
        assertTrue(flow.getChildAt(3).isSelected());
        assertEquals(Arrays.asList(1, 3, 3), reported);
    }

    @Test
    public void multiSelectTogglesUpToTheLimit() {
        List<Integer> reported = new ArrayList<>();
        TagFlowLayout flow = layout("2", reported);

        flow.getChildAt(0).performClick();
        flow.getChildAt(1).performClick();
        flow.getChildAt(2).performClick();
        assertFalse(flow.getChildAt(2).isSelected());

        flow.getChildAt(0).performClick();
        flow.getChildAt(2).performClick();

        assertFalse(flow.getChildAt(0).isSelected());
        assertTrue(flow.getChildAt(1).isSelected());
        assertTrue(flow.getChildAt(2).isSelected());
        assertEquals(Arrays.asList(0, 1, 0, 2), reported);
    }
}
