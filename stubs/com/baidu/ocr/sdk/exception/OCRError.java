// Stand-in for the Baidu OCR SDK (not served by any registry here), written from this app's callers:
// the error handed to OnResultListener.onError, with a message for the user.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }

    public OCRError(String message, Throwable cause) {
        super(message, cause);
    }
}
