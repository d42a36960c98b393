// Stand-in for the Baidu OCR SDK (not served by any registry here), written from this app's callers:
// what was read from a document, as the JSON text {"words_result": {"<field>": {"words": "..."}}}.
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {
    private String jsonRes;

    public String getJsonRes() {
        return jsonRes;
    }

    public void setJsonRes(String jsonRes) {
        this.jsonRes = jsonRes;
    }
}
