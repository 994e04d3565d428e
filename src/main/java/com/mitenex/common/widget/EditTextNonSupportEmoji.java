/*
 * An edit text that, after every change, inspects the char just left of the cursor and deletes it
 * when isSupportedChar returns true. A surrogate pair is removed as a whole. Every constructor
 * installs the watcher through initEmojiFilter.
 */
package com.mitenex.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class EditTextNonSupportEmoji extends AppCompatEditText {
    public EditTextNonSupportEmoji(Context context) {
        super(context);
        initEmojiFilter();
    }

    public EditTextNonSupportEmoji(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEmojiFilter();
    }

    public EditTextNonSupportEmoji(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initEmojiFilter();
    }

    private void initEmojiFilter() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A cursor at 0 or 1 gives -1 or 0, which the check below skips.
                int selectIndex = getSelectionStart() - 1;
                if (selectIndex > 0) {
                    if (isSupportedChar(s.charAt(selectIndex))) {
                        // Removes two chars when a character above U+FFFF is stored as a
                        // surrogate pair, otherwise one. They are taken at the cursor.
                        int deleteStart = Character.isLowSurrogate(s.charAt(selectIndex))
                                && Character.isHighSurrogate(s.charAt(selectIndex - 1))
                                ? selectIndex - 1 : selectIndex;
                        // Example: for text "ab" plus a high and low surrogate, with the cursor at
                        // 4, selectIndex is 3 and delete(2, 4) removes both halves. The deletion
                        // re-runs this watcher with the cursor moved back, so consecutive matching
                        // chars are removed one after another.
                        getText().delete(deleteStart, selectIndex + 1);
                    }
                }

            }
        });
    }

    /**
     * Returns true for the chars the watcher deletes: control chars other than the four excluded
     * values, surrogate halves and the two values above 0xFFFD, plus the listed single values and
     * ranges.
     */
    private static boolean isSupportedChar(char codePoint) {
        return (codePoint != 0x0 &&
                codePoint != 0x9 &&
                codePoint != 0xA &&
                codePoint != 0xD &&
                ((codePoint < 0x20) || (codePoint > 0xD7FF)) &&
                ((codePoint < 0xE000) || (codePoint > 0xFFFD)) &&
                (codePoint < 0x10000)) || codePoint == 0xa9 ||
                codePoint == 0xae ||
                codePoint == 0x2122 ||
                codePoint == 0x3030 ||
                (codePoint >= 0x25b6 && codePoint <= 0x27bf) || //各种字符
                (codePoint == 0x2328) ||
                (codePoint >= 0x23e9 && codePoint <= 0x23fa) ||
                (codePoint >= 126976 && codePoint <= 131071)||
                (codePoint >= 0x2702 && codePoint <= 0x27b0)|| //各种表情
                (codePoint >= 0x1F601 && codePoint <= 0x1F64F);
    }

}
