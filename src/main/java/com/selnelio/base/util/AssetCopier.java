/*
 * Copies one asset from the app package to a file path, creating the parent folders when they are
 * missing and streaming the bytes through a 1 KB buffer. An IOException is logged with the asset
 * path and is not rethrown.
 */
package com.selnelio.base.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetCopier {

    public static void copyAsset(Context context, String assetPath, File targetPath) {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            AssetManager assetManager = context.getAssets();
            Log.e("===========",targetPath.getAbsolutePath());
            // 确保文件夹存在
            if (!targetPath.getParentFile().exists()) {
                targetPath.getParentFile().mkdirs();
            }
            in = assetManager.open(assetPath);
            out = new FileOutputStream(targetPath.getAbsolutePath());
            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at end of stream; only the count actually read is written, so a
            // short last block adds no stray bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            // 立即关闭输出流，确保所有数据写入
            out.flush();
            out.close();
        } catch (IOException e) {
            Log.e("tag", "Failed to copy asset file: " + assetPath);
        } finally {
            // Closing again in finally covers streams left open when an exception ends the try
            // block; closeQuietly skips null streams and prints any failure to close.
            closeQuietly(out);
            closeQuietly(in);
        }
    }


    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
