/*
 * Hashes a string's bytes with MD5 and returns the digest as lowercase hex. Null input or any
 * exception gives null, and md5Digest only delegates.
 */
package download.core;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5Utils {
    public static String md5(String originString) {
        if (originString == null) {
            return null;
        }
        String md5Str = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            ByteArrayInputStream bais = new ByteArrayInputStream(originString.getBytes());
            int len;
            byte[] buffer = new byte[1024];
            while ((len = bais.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            bais.close();
            // Signum 1 reads the digest as a positive number, so the hex form never starts with a
            // minus sign.
            BigInteger bi = new BigInteger(1, digest.digest());
            md5Str = bi.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return md5Str;
    }

    public static String md5Digest(String str) {
        return md5(str);
    }
}
