/*
 * Measures and clears the app's internal and external cache directories by walking them
 * recursively. getTotalCacheSize adds the sizes of both trees and formats the byte total as K, M
 * or G with one decimal. clearAllCache deletes every entry under both roots but keeps the roots.
 */
package com.lin.mobile.convenient;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部 cache 目录和外部 cache 目录）的大小和清除
 */
public class DataCleanManager {

    /**
     * 删除缓存目录里的全部内容（目录本身保留）
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * 缓存总大小，如 "0.0K"、"1.2M"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // Example: 5,242,880 bytes is 5120 KB, which is at least 1024, so the result is "5.0M";
        // 512 bytes gives "0.5K".
        double kb = (getSize(context.getCacheDir()) + getSize(context.getExternalCacheDir())) / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fK", kb);
        }
        if (kb < 1024 * 1024) {
            return String.format(Locale.US, "%.1fM", kb / 1024);
        }
        return String.format(Locale.US, "%.1fG", kb / 1024 / 1024);
    }

    private static long getSize(File file) {
        // A null root, which getExternalCacheDir returns when external storage is not available,
        // counts as zero.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for an unreadable directory; that subtree then counts as zero
        // instead of throwing.
        if (files != null) {
            for (File f : files) {
                size += getSize(f);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Children are emptied first because File.delete removes a directory only when it is
            // empty; for a plain file listFiles is null, so the call returns and the file is then
            // deleted.
            deleteContents(f);
            f.delete();
        }
    }
}
