package com.game.kernel.common;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtils {

    public static boolean isFileExists(String dir, String name) {
        return new File(dir + name).exists();
    }

    public static void DeleteFile(String dir, String name) {
        deleteFile(dir, name);
    }

    // 返回被删除文件的路径，没有可删除的文件时返回 null
    public static String deleteFile(String dir, String name) {
        File file = new File(dir + name);
        return file.delete() ? file.getPath() : null;
    }

    // overwrite 为 true 时覆盖原文件，否则追加
    public static boolean writeFileR(String text, String dir, String name, boolean overwrite) {
        try (FileWriter writer = new FileWriter(dir + name, !overwrite)) {
            writer.write(text);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
