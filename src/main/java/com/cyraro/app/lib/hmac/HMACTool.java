package com.cyraro.app.lib.hmac;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signing of the HMAC requests and reading of their error answers.
 *
 * The signature is the lower-case hex HMAC-SHA256, keyed with the client secret, of
 * "METHOD\nPATH\nTIMESTAMP\nBODY" (PATH with its query, TIMESTAMP in seconds, BODY the UTF-8 body or
 * empty).
 */
public class HMACTool {

    public static String sign(String secret, String method, String path, long timestamp, String body) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes("utf-8"), "HmacSHA256"));
            byte[] digest = mac.doFinal((method + "\n" + path + "\n" + timestamp + "\n" + body).getBytes("utf-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | InvalidKeyException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @param errorMessage the message of the VolleyError an HMAC request delivers: the error answer's JSON
     * @return the error answer, or null when the message is no such answer (e.g. a timeout)
     */
    public static HMACResponseEntity<String> getErrorResponseEntity(String errorMessage) {
        if (errorMessage == null) {
            return null;
        }
        try {
            return JSON.parseObject(errorMessage, new TypeReference<HMACResponseEntity<String>>() {
            });
        } catch (Exception e) {
            return null;
        }
    }
}
