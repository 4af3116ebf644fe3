/*
 * Holds five ints, the test, image and colour indices, a size and paint_type, plus a list of
 * PaintFillColorAnswer.OptionsBean that only the longer constructor fills.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.practice.beans.PaintFillColorAnswer;

import java.util.List;

public class ShowMatchColorOptionEvent extends BaseEvent {
    public int test_index;
    public int image_index;
    public int color_index;
    public int size;
    public int paint_type;//1 light; 2. warm
    public List<PaintFillColorAnswer.OptionsBean> optionsBeans;

    /**
     * Leaves optionsBeans null, so readers of that field must handle null when this form was used.
     */
    public ShowMatchColorOptionEvent(int test_index, int image_index, int color_index, int size, int paint_type) {
        this.test_index = test_index;
        this.image_index = image_index;
        this.color_index = color_index;
        this.size = size;
        this.paint_type = paint_type;
    }

    /**
     * Makes the same five assignments as the shorter constructor, then stores the given list by
     * reference, not as a copy.
     */
    public ShowMatchColorOptionEvent(int test_index, int image_index, int color_index, int size, int paint_type, List<PaintFillColorAnswer.OptionsBean> optionsBeans) {
        this.test_index = test_index;
        this.image_index = image_index;
        this.color_index = color_index;
        this.size = size;
        this.paint_type = paint_type;
        this.optionsBeans = optionsBeans;
    }
}
