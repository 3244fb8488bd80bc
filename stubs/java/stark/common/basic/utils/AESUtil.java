// Stand-in for the maker's AES helper (not available), WITH NO WORKING CIPHER: it encrypts and decrypts nothing, so the hidden beat-training assets stay unread.
package stark.common.basic.utils;

public class AESUtil {

    /**
     * No cipher: returns null, so nothing (and no plain text) is written from it.
     */
    public static String encrypt(String text) {
        return null;
    }

    /**
     * No cipher: decodes nothing and returns null, so beat training has no level data.
     */
    public static String decrypt(String encText) {
        return null;
    }
}
