// Stand-in for the Baidu OCR SDK (not served by any registry here), written from this app's callers:
// the picture of an ID card to read and which side it shows.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class IDCardParams {
    public static final String ID_CARD_SIDE_FRONT = "front";
    public static final String ID_CARD_SIDE_BACK = "back";

    private File imageFile;
    /** "front" (the side with the name and number) or "back" (the side with the issuing authority). */
    private String idCardSide;
    /** Kept for the callers: the stand-in reads text, so the picture's direction does not matter. */
    private boolean detectDirection;
    /** Kept for the callers: the stand-in sends nothing, so there is nothing to compress. */
    private int imageQuality = 20;

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public String getIdCardSide() {
        return idCardSide;
    }

    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public boolean getDetectDirection() {
        return detectDirection;
    }

    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }

    public int getImageQuality() {
        return imageQuality;
    }

    public void setImageQuality(int imageQuality) {
        this.imageQuality = imageQuality;
    }
}
