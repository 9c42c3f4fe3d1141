/*
 * Encodes a string as a black-and-white QR bitmap with zero margin and high error correction, and
 * writes it as a JPEG to a given path. loadShareQrCode runs that encoding on an IO thread, writing
 * a fixed 200-pixel image into the ShareImg folder of the external cache. When the write succeeds,
 * it decodes the file into an ImageView on the main thread.
 */
package app.analytics3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.gh.gamecenter.common.retrofit.Response;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stateless static helpers; every call encodes and writes the image afresh.
 */
public class QrCodeHelper {
    /**
     * 保存二维码图片
     *
     * @param url       二维码内容
     * @param widthPix  图片宽度
     * @param heightPix 图片高度
     * @param qrPath    二维码保存路径
     * @param context   context
     */
    public static boolean saveQrCode(String url, int widthPix, int heightPix, String qrPath, Context context) {
        // Pure delegation with the same arguments and result as writeQrCodeImage.
        return writeQrCodeImage(url, widthPix, heightPix, qrPath, context);
    }

    /**
     * 生成二维码图片并保存
     *
     * @param url       二维码内容
     * @param widthPix  图片宽度
     * @param heightPix 图片高度
     * @param qrPath    生成图片的保存路径
     * @param context   context
     * @return TRUE if qr code Generate success
     */
    public static boolean writeQrCodeImage(String url, int widthPix, int heightPix, String qrPath, Context context) {
        try {
            // Empty or null content returns false before any encoding or file work.
            if (url == null || "".equals(url)) {
                return false;
            }
            // 配置参数
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8 lets non-ASCII content be encoded.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 容错级别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 设置空白边距的宽度
            hints.put(EncodeHintType.MARGIN, 0);
            // 生成二维码矩阵信息
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            // 开始利用二维码数据创建Bitmap图片，分别设为黑（0xff000000）白（0xffffffff）两色
            int[] pixels = new int[widthPix * heightPix];
            // Copies the bit matrix into ARGB pixels row by row at index y * widthPix + x.
            // Example: with width 200, pixel (3, 2) lands at 403.
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        // -1 is 0xffffffff, opaque white.
                        pixels[y * widthPix + x] = -1;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix,
                    Bitmap.Config.ARGB_8888);
            // The stride equals the width, so the rows are packed with no padding.
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            // 保存本地文件
            FileOutputStream outputStream;
            // Creates the ShareImg directory that the default share path in loadShareQrCode writes
            // into. A qrPath elsewhere needs its parent to exist already.
            File file = new File(context.getExternalCacheDir().getPath() + "/ShareImg");
            if (!file.exists()) {
                file.mkdirs();
            }
            // The file stream is wrapped by the Sentry factory so the write is recorded as file
            // I/O.
            outputStream = SentryFileOutputStream.Factory.create(new FileOutputStream(qrPath), qrPath);
            // Quality 100 is the highest JPEG setting; the result is compress's success flag.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        } catch (WriterException | IOException e) {
            // Encoding or file errors are logged and fall through to false.
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The ImageView is updated only after a successful write; a failed write completes the stream
     * with no value, so the view keeps its current image.
     */
    public static void loadShareQrCode(final Context context, final String qrCodeContent, final ImageView shareQrCodeDv) {
        Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) {
                    String imgPath = context.getExternalCacheDir().getPath() + "/ShareImg/ShareQRCode.jpg";
                    // The image is always 200 by 200 pixels and overwrites the same file on every
                    // call.
                    if (QrCodeHelper.saveQrCode(qrCodeContent, 200, 200, imgPath, context)) {
                        emitter.onNext(imgPath);
                    }
                    // onComplete is called in both cases, so the subscription always ends.
                    emitter.onComplete();
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Response<String>() {
                @Override
                public void onResponse(String url) {
                    super.onResponse(url);
                    // Decodes the saved file back into a bitmap on the main thread, because the
                    // image is passed as a file path rather than as a bitmap.
                    shareQrCodeDv.setImageBitmap(BitmapFactory.decodeFile(url));
                }
            });
    }
}
