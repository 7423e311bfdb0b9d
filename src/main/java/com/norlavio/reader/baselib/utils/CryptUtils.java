/*
 * Wraps AES in CBC mode with PKCS7 padding for string data. encrypt turns UTF-8 text into Base64
 * ciphertext and decrypt reverses it; both build the key through getSecretKey, which pads short
 * keys with "0". The IV comes from the bytes of the caller's string, so both sides must pass the
 * same key and IV. Any failure is logged by handleException and reported as a null return, not as
 * a thrown exception. Base64 uses NO_WRAP, so the output has no line breaks.
 */
package com.norlavio.reader.baselib.utils;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密工具类
 */
public class CryptUtils {

  /**
   * Target key length in characters. Shorter keys are padded up to it; longer keys are used as
   * given.
   */
  public static final int SECRET_KEY_LENGTH = 16;
  private static final String TAG = CryptUtils.class.getSimpleName() + " --> ";
  private static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;
  private static final String DEFAULT_VALUE = "0";
  private static final String KEY_ALGORITHM = "AES";
  private static final String CIPHER_ALGORITHM = "AES/CBC/PKCS7Padding";


  /**
   * base64解码（去掉每行结尾的回车）
   */
  public static byte[] base64Decode(String data) {
    return Base64.decode(data, Base64.NO_WRAP);
  }


  /**
   * base64编码（去掉每行结尾的回车）
   */
  public static String base64Encode(byte[] input) {
    return Base64.encodeToString(input, Base64.NO_WRAP);
  }


  /**
   * 字节数组转换为16进制字符串
   *
   * @param bytes 需要转换的字节数组
   * @return 16进制表示形式的字符串
   */
  private String byteArrayToHexString(byte[] bytes) {
    StringBuilder string = new StringBuilder(bytes.length * 2); // 每个字节对应两位16进制字符
    // For {0x05, (byte) 0xAB} the loop appends "05" and "ab", and the upper-casing below turns
    // this into "05AB".
    for (byte b : bytes) {
      int value = b & 0xFF; // 取无符号的低八位
      if (value < 0x10) { // 只有一位16进制数时补0
        string.append('0');
      }
      string.append(Integer.toHexString(value));
    }
    return string.toString().toUpperCase(Locale.US); // 全部大写
  }


  /**
   * 解密
   */
  public static String decrypt(String data, String secretKey, String iv) {
    try {
      byte[] dataBytes = base64Decode(data);
      Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
      // iv.getBytes() uses the platform default charset, and CBC needs exactly 16 IV bytes. Any
      // other length makes init throw, which ends in a null return.
      IvParameterSpec ivParam = new IvParameterSpec(iv.getBytes());
      cipher.init(Cipher.DECRYPT_MODE, getSecretKey(secretKey), ivParam);
      // doFinal also removes the PKCS7 padding. A wrong key or IV can surface here as a padding
      // exception, which again gives null.
      byte[] result = cipher.doFinal(dataBytes);

      return new String(result, CHARSET_UTF8);
    } catch (Exception e) {
      handleException(e);
    }

    return null;
  }


  /**
   * 加密
   */
  public static String encrypt(String data, String secretKey, String iv) {
    try {
      Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
      // The same IV as decrypt's, or the result could not be decrypted.
      cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(secretKey), new IvParameterSpec(iv.getBytes()));

      byte[] dataBytes = data.getBytes(CHARSET_UTF8);
      byte[] result = cipher.doFinal(dataBytes);

      return base64Encode(result);
    } catch (Exception e) {
      handleException(e);
    }

    return null;
  }


  /**
   * 秘钥生成器
   */
  public static SecretKeySpec getSecretKey(String secretKey) {
    // 秘钥长度不足时，在后面补字符
    secretKey = toMakeKey(secretKey, SECRET_KEY_LENGTH, DEFAULT_VALUE);

    // Padding counts characters, but the key is built from UTF-8 bytes, and AES accepts only 16,
    // 24 or 32 bytes; any other size fails later in cipher.init. Example: "abc" becomes
    // "abc0000000000000", which is 16 bytes.
    return new SecretKeySpec(secretKey.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
  }


  /**
   * 异常处理
   */
  private static void handleException(Exception e) {
    e.printStackTrace();
    Log.e(TAG, TAG + e);
  }


  /**
   * 16进制字符串转换为字节数组
   *
   * @param hexString 需要转换的16进制表示形式的字符串
   */
  private static byte[] hexStringToByteArray(String hexString) {
    // Expects an even-length hex string. Each pass reads two chars, so an odd length reaches
    // charAt(len) and throws. Example: "0A1F" gives {0x0A, 0x1F}.
    int len = hexString.length();
    byte[] data = new byte[len / 2]; // 两个字符对应一个字节
    for (int i = 0; i < len; i += 2) { // 每次转换两位
      data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character
          .digit(hexString.charAt(i + 1), 16));
    }
    return data;
  }


  /**
   * 根据长度补完秘钥
   *
   * @param key        不完整的秘钥
   * @param num        目标秘钥长度
   * @param defaultStr 默认填补值
   */
  private static String toMakeKey(String key, int num, String defaultStr) {
    int sourceLength = key.length();

    // A key already at or beyond num chars is returned unchanged; it is never truncated.
    if (sourceLength < num) {
      StringBuilder buffer = new StringBuilder();
      buffer.append(key);

      for (int i = 0; i < num - sourceLength; i++) {
        buffer.append(defaultStr);
      }

      key = buffer.toString();
    }

    return key;
  }
}
