/*
 * Computes MD5 digests as lowercase hexadecimal strings for files and strings, and checks a file
 * against an expected digest. File hashing streams the file in 8 KB chunks and zero-pads the
 * result to 32 characters. The string helpers hash the platform default-charset bytes in 1 KB
 * chunks and return BigInteger's hex form without padding. Failures yield null, or false when
 * verifying, except a read error while hashing a file, which is rethrown as a RuntimeException.
 */
package app.util2;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import io.sentry.instrumentation.file.SentryFileInputStream;

/**
 * Rfc 1321
 * md5 计算类
 *
 */

public class Md5Util {
    public static String fileMd5(File file) {
        MessageDigest messageDigest;
        InputStream inputStream;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            // A failure to open the file, such as a missing file, returns null before any read, so
            // the finally block below never sees an unopened stream.
            inputStream = SentryFileInputStream.Factory.create(new FileInputStream(file), file);
        } catch (Exception e) {
            return null;
        }
        byte[] buffer = new byte[8192];
        int length;
        try {
            while ((length = inputStream.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, length);
            }
            byte[] md5 = messageDigest.digest();
            BigInteger bigInteger = new BigInteger(1, md5);
            // BigInteger drops leading zero digits; %32s right-aligns the hex in 32 characters and
            // the spaces become zeros, so a 31-digit value gains one leading 0.
            return String.format("%32s", bigInteger.toString(16)).replace(' ', '0');
        } catch (Exception e) {
            // Read errors surface as unchecked exceptions, so verifyFileMd5 can throw here rather
            // than return false.
            throw new RuntimeException("Unable to process file for MD5", e);
        } finally {
            try {
                inputStream.close();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    public static boolean verifyFileMd5(String md5, File file) {
        // Returns false for an empty expected digest, a null file, or a file that could not be
        // opened.
        if (TextUtils.isEmpty(md5) || file == null) return false;
        String checksum = fileMd5(file);
        if (checksum == null) return false;
        // 忽略大小写
        return checksum.equalsIgnoreCase(md5);
    }

    public static String stringMd5(String input) {
        if (input == null) return null;

        final byte[] buffer = new byte[1024];
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the same text can hash differently
            // where that charset differs.
            ByteArrayInputStream fis = new ByteArrayInputStream(input.getBytes());

            int numRead;
            while (true) {
                numRead = fis.read(buffer, 0, 1024);
                if (numRead == -1) {
                    break;
                }
                md5.update(buffer, 0, numRead);
            }
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        BigInteger bigInt = new BigInteger(1, md5.digest());
        // No padding here: a digest whose leading bits are zero yields fewer than 32 hex
        // characters.
        return bigInt.toString(16);
    }

    public static String concatMd5(String md5, String str) {
        // Returns null only when both arguments are null; with one null, string concatenation
        // hashes the text null, so (null, "a") hashes "nulla".
        if (md5 == null && str == null) return null;
        final byte[] buffer = new byte[1024];
        MessageDigest md5Instance;
        try {
            md5Instance = MessageDigest.getInstance("MD5");
            ByteArrayInputStream fis = new ByteArrayInputStream((md5 + str).getBytes());
            int numRead;

            while (true) {
                numRead = fis.read(buffer, 0, 1024);
                if (numRead == -1) {
                    break;
                }
                md5Instance.update(buffer, 0, numRead);
            }
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        BigInteger bigInt = new BigInteger(1, md5Instance.digest());
        return bigInt.toString(16);
    }

    /**
     * Takes the same steps as stringMd5 and returns the same result for equal input.
     */
    public static String textMd5(String text) {
        if (text == null) return null;
        final byte[] buffer = new byte[1024];
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            ByteArrayInputStream fis = new ByteArrayInputStream(text.getBytes());

            int numRead;
            while (true) {
                numRead = fis.read(buffer, 0, 1024);
                if (numRead == -1) {
                    break;
                }
                md5.update(buffer, 0, numRead);
            }
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        BigInteger bigInt = new BigInteger(1, md5.digest());
        return bigInt.toString(16);
    }
}
