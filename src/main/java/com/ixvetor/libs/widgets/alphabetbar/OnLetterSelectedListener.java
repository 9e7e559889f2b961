package com.ixvetor.libs.widgets.alphabetbar;

/**
 * Told which entry of an AlphabetScrollBar the user touches.
 */
public interface OnLetterSelectedListener {
    void onLetterSelected(String letterSelected);
}
