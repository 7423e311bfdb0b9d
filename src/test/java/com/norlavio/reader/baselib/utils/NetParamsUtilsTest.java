package com.norlavio.reader.baselib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The signed parameters of chapter/read, as BookReaderPresenter.getBookInfo builds them: api_sign
 * is the upper-case MD5 of the other parameters sorted by key, "k=v" joined by "&", plus the key.
 */
public class NetParamsUtilsTest {

    @Test
    public void signsTheSortedParametersOfChapterRead() throws Exception {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("sort", "3");
        map.put("time_stamp", "1700000000");
        map.put("nonce_str", "4821937465");
        map.put("bid", "1001");
        map.put("is_voice", "0");
        map.put("source_type", "detail");
        String sign = NetParamsUtils.getSign(map);

        String canonical = "bid=1001&is_voice=0&nonce_str=4821937465&sort=3&source_type=detail"
                + "&time_stamp=1700000000&key=YOUR_API_SIGN_KEY";
        byte[] md5 = MessageDigest.getInstance("MD5").digest(canonical.getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032X", new BigInteger(1, md5)), sign);

        // the order of insertion doesn't matter, and api_sign itself is not signed
        Map<String, String> again = new HashMap<>(map);
        again.put("api_sign", sign);
        assertEquals(sign, NetParamsUtils.getSign(again));
        // every value is covered
        map.put("sort", "4");
        assertNotEquals(sign, NetParamsUtils.getSign(map));
    }

    @Test
    public void givesAFreshNumericNonce() {
        String nonce = NetParamsUtils.getRandomNumber();
        assertTrue(nonce, nonce.matches("\\d{10}"));
        assertNotEquals(nonce, NetParamsUtils.getRandomNumber());
    }
}
