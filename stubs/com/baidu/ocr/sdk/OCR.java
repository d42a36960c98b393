// Stand-in for the Baidu OCR SDK (not served by any registry here), written from this app's callers: reads a
// bank card, an ID card or a business licence from the picture file it is given and answers on the main thread.
//
// There is no recognition service here, so the words a picture "shows" are stored in the picture file itself:
// after the image bytes comes a line "#OCR", then one "key=value" line per field, in UTF-8. For example
//   <jpeg bytes>\n#OCR\nbankCardNumber=6222 0212 3456 7890\nbankName=工商银行\n
// Keys: bank card bankCardNumber, bankName; ID card front name, idNumber, address, gender, ethnic, birthday;
// ID card back issueAuthority, signDate, expiryDate; business licence any key, given back as
// {"words_result":{"<key>":{"words":"<value>"},...},"words_result_num":n} (the app reads 社会信用代码, 单位名称,
// 有效期, 成立日期, 有效期起始日期, 地址). A field without a line (or with an empty value) is not read: it stays
// null. A file that cannot be read, or has no "#OCR" line (a real camera photo), fails with an OCRError.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.sdk.model.Word;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class OCR {
    /** The line that separates the image bytes from the recognisable words. */
    public static final String MARKER = "#OCR";

    private static volatile OCR instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static OCR getInstance(Context context) {
        if (instance == null) {
            synchronized (OCR.class) {
                if (instance == null) {
                    instance = new OCR();
                }
            }
        }
        return instance;
    }

    public void recognizeBankCard(BankCardParams params, final OnResultListener<BankCardResult> listener) {
        // No access token is needed here; the SDK answers with an error when none was obtained
        // first.
        final Map<String, String> words = wordsOrError(params == null ? null : params.getImageFile(), listener);
        if (words == null) return;
        final BankCardResult result = new BankCardResult();
        result.setBankCardNumber(words.get("bankCardNumber"));
        // The card type is never set here, although the SDK's result also reports it.
        result.setBankName(words.get("bankName"));
        postResult(listener, result);
    }

    public void recognizeIDCard(IDCardParams params, final OnResultListener<IDCardResult> listener) {
        final Map<String, String> words = wordsOrError(params == null ? null : params.getImageFile(), listener);
        if (words == null) return;
        final IDCardResult result = new IDCardResult();
        String side = params.getIdCardSide();
        // Only the fields printed on the side asked for are read, so a back photo read as the front is blank.
        if (IDCardParams.ID_CARD_SIDE_FRONT.equals(side)) {
            result.setName(word(words, "name"));
            result.setIdNumber(word(words, "idNumber"));
            result.setAddress(word(words, "address"));
            result.setGender(word(words, "gender"));
            result.setEthnic(word(words, "ethnic"));
            result.setBirthday(word(words, "birthday"));
        } else if (IDCardParams.ID_CARD_SIDE_BACK.equals(side)) {
            result.setIssueAuthority(word(words, "issueAuthority"));
            result.setSignDate(word(words, "signDate"));
            result.setExpiryDate(word(words, "expiryDate"));
        } else {
            postError(listener, new OCRError("识别失败，身份证正反面参数错误"));
            return;
        }
        postResult(listener, result);
    }

    public void recognizeBusinessLicense(OcrRequestParams params, final OnResultListener<OcrResponseResult> listener) {
        final Map<String, String> words = wordsOrError(params == null ? null : params.getImageFile(), listener);
        if (words == null) return;
        final OcrResponseResult result = new OcrResponseResult();
        try {
            JSONObject wordsResult = new JSONObject();
            for (Map.Entry<String, String> entry : words.entrySet()) {
                wordsResult.put(entry.getKey(), new JSONObject().put("words", entry.getValue()));
            }
            JSONObject json = new JSONObject();
            json.put("words_result", wordsResult);
            json.put("words_result_num", words.size());
            // Only words_result and words_result_num are built; the service's answer also has
            // log_id and a location for each field.
            result.setJsonRes(json.toString());
        } catch (JSONException e) {
            postError(listener, new OCRError("识别失败，请重新拍摄", e));
            return;
        }
        postResult(listener, result);
    }

    private static Word word(Map<String, String> words, String key) {
        String value = words.get(key);
        if (value == null) return null;
        Word word = new Word();
        word.setWords(value);
        return word;
    }

    private <T> void postResult(final OnResultListener<T> listener, final T result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }

    /** The words of the picture, or null after answering the listener with the reading error. */
    private <T> Map<String, String> wordsOrError(File file, OnResultListener<T> listener) {
        try {
            return readWords(file);
        } catch (OCRError e) {
            postError(listener, e);
            return null;
        }
    }

    private <T> void postError(final OnResultListener<T> listener, final OCRError error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }

    /** The key=value lines after the last "#OCR" line of the file, in file order; empty values are left out. */
    static Map<String, String> readWords(File file) throws OCRError {
        if (file == null || !file.isFile() || !file.canRead()) {
            throw new OCRError("识别失败，无法读取图片");
        }
        byte[] bytes;
        try {
            bytes = readAll(file);
        } catch (IOException e) {
            throw new OCRError("识别失败，无法读取图片", e);
        }
        int start = wordsStart(bytes);
        if (start < 0) {
            throw new OCRError("识别失败，图片中没有可识别的文字，请重新拍摄");
        }
        String text = new String(bytes, start, bytes.length - start, StandardCharsets.UTF_8);
        Map<String, String> words = new LinkedHashMap<>();
        for (String line : text.split("\r?\n")) {
            int eq = line.indexOf('=');
            if (eq <= 0) continue;
            String key = line.substring(0, eq).trim();
            String value = line.substring(eq + 1).trim();
            if (key.isEmpty() || value.isEmpty()) continue;
            words.put(key, value);
        }
        return words;
    }

    /** Index just after the last line that is exactly "#OCR", or -1 when there is none. */
    private static int wordsStart(byte[] bytes) {
        byte[] marker = MARKER.getBytes(StandardCharsets.US_ASCII);
        for (int i = bytes.length - marker.length; i >= 0; i--) {
            if (i > 0 && bytes[i - 1] != '\n') continue;
            boolean match = true;
            for (int j = 0; j < marker.length; j++) {
                if (bytes[i + j] != marker[j]) {
                    match = false;
                    break;
                }
            }
            if (!match) continue;
            int end = i + marker.length;
            if (end == bytes.length) return end;
            if (bytes[end] == '\n') return end + 1;
            if (bytes[end] == '\r' && end + 1 < bytes.length && bytes[end + 1] == '\n') return end + 2;
        }
        return -1;
    }

    private static byte[] readAll(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.min(file.length(), Integer.MAX_VALUE));
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
