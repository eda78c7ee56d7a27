/*
 * Writes a bitmap to the given path as a full-quality JPEG. It returns false when the file can't
 * be created, opened, flushed or closed, and otherwise returns the result of the compress step.
 */
package com.lanvedex.client.core.utils.vodplay;

import android.graphics.Bitmap;

import com.alivc.player.VcPlayerLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveBmpUtils {

    public static boolean saveBmp(Bitmap bmp, String absFilePath) {
        File file = new File(absFilePath);

        try {
            // The return value of createNewFile is ignored, so an existing file is written over by
            // the stream opened next.
            file.createNewFile();
        } catch (IOException e) {
            VcPlayerLog.e("lfj1103", "在保存图片时出错：" + e.toString());
            return false;
        }

        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            VcPlayerLog.e("lfj1103", "在保存图片时出错：" + e.toString());
            return false;
        }
        // Quality 100 is the highest JPEG setting. A false result here is still followed by flush
        // and close, and is returned at the end.
        boolean compressed = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            VcPlayerLog.e("lfj1103", "在保存图片时出错：" + e.toString());
            return false;
        }

        try {
            fOut.close();
        } catch (IOException e) {
            VcPlayerLog.e("lfj1103", "在保存图片时出错：" + e.toString());
            return false;
        }

        return compressed;
    }
}
