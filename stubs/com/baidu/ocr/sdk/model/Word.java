// Stand-in for the Baidu OCR SDK (not served by any registry here), written from this app's callers:
// one recognised text field.
package com.baidu.ocr.sdk.model;

public class Word {
    private String words;

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    /** The recognised text, "" when there is none. */
    @Override
    public String toString() {
        return words == null ? "" : words;
    }
}
