// Stand-in for com.szagurskii:patternedtextwatcher (not served): a TextWatcher that lays the typed
// characters into a pattern ('#' takes one typed character, any other character is inserted as
// soon as a typed character follows it), e.g. "#####-#######-#".
package com.szagurskii.patternedtextwatcher;

import android.text.Editable;
import android.text.TextWatcher;

public class PatternedTextWatcher implements TextWatcher {
    private final String pattern;
    private boolean formatting;

    public PatternedTextWatcher(String pattern) {
        this.pattern = pattern;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        StringBuilder typed = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '#' || pattern.indexOf(c) < 0) {
                typed.append(c);
            }
        }
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length() && next < typed.length(); i++) {
            out.append(pattern.charAt(i) == '#' ? typed.charAt(next++) : pattern.charAt(i));
        }
        if (!out.toString().contentEquals(s)) {
            formatting = true;
            s.replace(0, s.length(), out);
            formatting = false;
        }
    }
}
