package com.belraro.ngsp.views;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 不能输入表情的输入框: an EditText that drops emoji from whatever is typed or pasted, keeping
 * the rest of the text. The filters given in XML (maxLength...) stay in force.
 */
public class NoEmojEditText extends EditText {

    public NoEmojEditText(Context context) {
        this(context, null);
    }

    public NoEmojEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public NoEmojEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addEmojiFilter();
    }

    private void addEmojiFilter() {
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new EmojiFilter();
        setFilters(filters);
    }

    private static class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            int i = start;
            while (i < end) {
                int cp = Character.codePointAt(source, i);
                int len = Character.charCount(cp);
                if (isEmoji(cp)) {
                    if (kept == null) {
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.appendCodePoint(cp);
                }
                i += len;
            }
            // null keeps the source as it is.
            return kept == null ? null : kept.toString();
        }
    }

    /**
     * Emoji blocks, the joiners and selectors that build emoji sequences, and the older symbols
     * that keyboards offer as emoji.
     */
    static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF)     // pictographs, emoticons, transport, flags
                || (cp >= 0xE0020 && cp <= 0xE007F) // tag characters of flag sequences
                || (cp >= 0x2600 && cp <= 0x27BF)   // misc symbols, dingbats
                || (cp >= 0x2300 && cp <= 0x23FF)   // misc technical (watch, hourglass...)
                || (cp >= 0x2B00 && cp <= 0x2BFF)   // arrows and stars
                || (cp >= 0xFE00 && cp <= 0xFE0F)   // variation selectors
                || cp == 0x200D || cp == 0x20E3     // zero width joiner, keycap
                || cp == 0x3030 || cp == 0x303D || cp == 0x3297 || cp == 0x3299
                || cp == 0x00A9 || cp == 0x00AE || cp == 0x2122;
    }
}
