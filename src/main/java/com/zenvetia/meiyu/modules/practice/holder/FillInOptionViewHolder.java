/*
 * Binds one numbered blank of a fill-in question in a RecyclerView list. In edit mode the blank is
 * an EditText that drops whitespace-only input and caps length at 20, while a TextWatcher rejects
 * emoji by restoring the previous text; every change is posted on the event bus as a
 * PaintFillInAnswEvent keyed by testIndex and position. In review mode the field is disabled and
 * shows the stored answer, coloured by whether it was right. Both modes read answers from the
 * adapter's getTextEd list by adapter position, and gaining focus posts the field's on-screen Y so
 * the host can react to the soft keyboard.
 */
package com.zenvetia.meiyu.modules.practice.holder;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.FillInEditSoftEvent;
import com.zenvetia.meiyu.event.PaintFillInAnswEvent;
import com.zenvetia.meiyu.modules.practice.adapter.FillInOptionAdapter;
import com.zenvetia.meiyu.modules.practice.beans.FillInAnswer;
import com.zenvetia.meiyu.modules.practice.beans.ItemWrapper;
import com.zenvetia.meiyu.modules.practice.beans.UserFillInBean;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.Toast;

/**
 * 填空题选项结果
 */
public class FillInOptionViewHolder extends BaseViewHolder<ItemWrapper<FillInAnswer.Item>> {
    public RadioButton rb_option;
    public LinearLayout ll_option;
    public EditText et_item;
    /**
     * Index of the question these blanks belong to; it is copied into every PaintFillInAnswEvent.
     */
    public int testIndex;
    /**
     * Supplies the edit-mode flag and the stored answers that setData reads.
     */
    FillInOptionAdapter adapter;
    // 表情光标所在位置
    private int cursorPos;
    // 输入表情前的编辑框字符串
    private String inputAfterText;
    // 是否重置了编辑是字符串
    private boolean resetText;
    // 当前绑定的输入监听
    private TextWatcher textWatcher;

    public FillInOptionViewHolder(ViewGroup parent, int res, int testIndex,
                                  FillInOptionAdapter adapter) {
        super(parent, res);
        this.testIndex = testIndex;
        this.adapter = adapter;
        init();
    }

    private void init() {
        rb_option = $(R.id.rb_option);
        ll_option = $(R.id.ll_option);
        et_item = $(R.id.et_item);
    }


    @Override
    public void setData(final ItemWrapper<FillInAnswer.Item> itemItemWrapper) {
        super.setData(itemItemWrapper);
        // A recycled holder still carries the watcher from its previous bind; it is removed first,
        // otherwise the setText calls below would post answers for the old position.
        if (textWatcher != null) {
            et_item.removeTextChangedListener(textWatcher);
        }
        // Captured once and used by the focus and text listeners below; the badge shows it
        // 1-based, so position 0 reads as 1.
        final int position = getAdapterPosition();
        rb_option.setText(String.valueOf(getAdapterPosition() + 1));
        rb_option.setBackgroundResource(R.drawable.practice_option_item_rb_selector);
        rb_option.setTextColor(Color.parseColor("#70CABE"));
        FillInAnswer.Item item = (FillInAnswer.Item) ((ItemWrapper) itemItemWrapper).item;
        if (adapter.isCanEdit()) {//可编辑
            et_item.setEnabled(true);
            setEditTextInput(et_item);
            // The field and badge are reset first because the view may be recycled, then refilled
            // only when a non-empty stored answer exists; with the watcher removed, these setText
            // calls post no answer events.
            et_item.setText("");
            rb_option.setChecked(false);
            // Assumes a non-empty stored list has an entry for every position; a shorter list
            // throws IndexOutOfBoundsException at get(position).
            if (adapter.getTextEd() != null && adapter.getTextEd().size() > 0) {
                String str = adapter.getTextEd().get(position).getTextEd();
                if (!StringUtils.isEmpty(str)) {
                    et_item.setText(str);
                    et_item.setSelection(str.length());
                    rb_option.setChecked(true);
                    rb_option.setTextColor(getContext().getResources().getColor(android.R.color.white));
                }
            }
        } else {////不可编辑
            et_item.setEnabled(false);
            // TYPE_NULL stops the soft keyboard from editing the disabled review field.
            et_item.setInputType(InputType.TYPE_NULL);
            et_item.setBackgroundResource(R.drawable.et_underline_unselected);
            if (adapter.getTextEd() != null && adapter.getTextEd().size() != 0) {
                UserFillInBean userFillInBean = adapter.getTextEd().get(position);
                // An empty stored answer shows the same placeholder text as having no stored list
                // at all.
                if (StringUtils.isEmpty(userFillInBean.getTextEd())) {
                    et_item.setText("未填写答案");
                } else {
                    et_item.setText(StringUtils.replaceBlank(userFillInBean.getTextEd()));// 处理用户填空时在符号前加一空格的情况，但这样会过滤用户填写的空格
                }
                // A right answer gets the enlarged badge and the option colour for its text; a
                // wrong one gets the normal-size badge and orange text.
                if (userFillInBean.isRight()) {
                    et_item.setTextColor(ContextCompat.getColor(getContext(), R.color.test_item_option_bg));
                    rbState(rb_option, true);
                } else {
                    et_item.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
                    rbState(rb_option, false);
                }
            } else {
                et_item.setText("未填写答案");
                et_item.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
                rbState(rb_option, false);
            }
        }
        //设置焦点变化监听回调
        et_item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {//获取焦点
                    // The badge turns filled as soon as the blank gains focus, even before
                    // anything is typed.
                    rb_option.setChecked(true);
                    rb_option.setTextColor(getContext().getResources().getColor(android.R.color.white));
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    FillInEditSoftEvent fillInEvent = new FillInEditSoftEvent(location[1], position); // 把编辑框到屏幕顶部的距离传给activity进行计算
                    BusProvider.getBusInstance().post(fillInEvent);
                } else { //失去焦点
                    // On blur the badge follows the content: an empty field goes back to unchecked
                    // with the accent colour, any text keeps it checked and white.
                    if (StringUtils.isEmpty(et_item.getText().toString())) {
                        rb_option.setChecked(false);
                        rb_option.setTextColor(getContext().getResources().getColor(R.color.test_item_option_bg));
                    } else {
                        rb_option.setChecked(true);
                        rb_option.setTextColor(getContext().getResources().getColor(android.R.color.white));
                    }
                }
            }
        });
        //输入内容监听，将输入的字符串传递给上层
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Skipped while resetText is set, so the restore after an emoji rejection does not
                // overwrite the saved pre-emoji snapshot.
                if (!resetText) {
                    cursorPos = et_item.getSelectionEnd();
                    // 这里用s.toString()而不直接用s是因为如果用s，
                    // 那么，inputAfterText和s在内存中指向的是同一个地址，s改变了，
                    // inputAfterText也就改变了，这样表情过滤就失败了
                    inputAfterText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!resetText) {
                    if (count >= 2) {//表情符号的字符长度最小为2
                        // The inserted slice runs from the saved cursor for count characters,
                        // clamped to the text length; for example, typing a 2-char emoji after
                        // "abc" with the cursor at 3 gives end 5 and checks s[3..5].
                        int end = cursorPos + count;
                        if (end > s.length()) {
                            end = s.length();
                        }
                        if (cursorPos < end && StringUtils.containsEmoji(s.subSequence(cursorPos, end).toString())) {
                            // The flag is set before setText so the nested onTextChanged that
                            // setText triggers takes the else branch and clears it, and the
                            // restored text is not checked again.
                            resetText = true;
                            Toast.makeText(getContext(), "不支持输入Emoji表情符号", Toast.LENGTH_SHORT).show();
                            //是表情符号就将文本还原为输入表情符号之前的内容
                            et_item.setText(inputAfterText);
                            CharSequence text = et_item.getText();
                            // Only a Spannable text can carry a selection; the cursor is placed
                            // after the last restored character.
                            if (text instanceof Spannable) {
                                Spannable spanText = (Spannable) text;
                                Selection.setSelection(spanText, text.length());
                            }
                        }
                    }
                } else {
                    resetText = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Posts on every change, including the nested one from an emoji restore; an
                // emptied field posts "" so the stored answer is cleared instead of left stale.
                if (!StringUtils.isEmpty(s.toString())) {
                    // 把用户填写的答案记录到bean中
                    BusProvider.getBusInstance().post(new PaintFillInAnswEvent(testIndex, position, s.toString()));
                } else {
                    BusProvider.getBusInstance().post(new PaintFillInAnswEvent(testIndex, position, ""));
                }
            }
        };
        // Added last so none of the setText calls made while binding above can fire it.
        et_item.addTextChangedListener(textWatcher);
    }

    /**
     * 按答案是否正确设置选项按钮样式
     */
    private void rbState(RadioButton rb, boolean isRight) {
        // Both states use white text; only a right answer is scaled to 1.2, and the wrong state
        // resets scale to 1 so a recycled, enlarged badge shrinks back.
        rb.setTextColor(getContext().getResources().getColor(android.R.color.white));
        if (isRight) {
            rb.setScaleY(1.2f);
            rb.setScaleX(1.2f);
            rb.setBackgroundResource(R.drawable.practice_option_item_pressed);
        } else {
            rb.setScaleY(1.0f);
            rb.setScaleX(1.0f);
            rb.setBackgroundResource(R.drawable.practice_analysis_wrong);
        }
    }

    /**
     * 设置填空输入过滤
     *
     * @param et_edit 填空编辑框
     */
    public void setEditTextInput(EditText et_edit) {
        // 限制不能输入全为空格
        et_edit.setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Returning "" drops an insertion made only of spaces, tabs or line breaks, and
                // null keeps it as is; so a single typed space is dropped while pasting "a b"
                // passes. Deletions pass too, since their empty source already means an empty
                // replacement.
                if (isEmpty(source.toString())) // 为空格则返回为空
                    return "";
                else
                    return null;
            }
        }, new InputFilter.LengthFilter(20)});// 限制最大输入长度为20
    }

    /**
     * Returns true for an empty string or one made only of space, tab, CR and LF; other
     * whitespace, such as a full-width space, counts as content.
     */
    public boolean isEmpty(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) != ' ' && str.charAt(i) != '\t'
                    && str.charAt(i) != '\r' && str.charAt(i) != '\n') {
                return false;
            }
        }
        return true;
    }

}
