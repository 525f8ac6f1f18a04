package io.game.kernel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class Tools {

    // 按进程名查找正在运行的进程
    public static boolean isProcessRunning(String name) {
        File[] processes = new File("/proc").listFiles();
        if (processes == null) {
            return false;
        }
        for (File process : processes) {
            try (BufferedReader reader = new BufferedReader(new FileReader(new File(process, "comm")))) {
                if (name.equals(reader.readLine())) {
                    return true;
                }
            } catch (IOException ignored) {
            }
        }
        return false;
    }
}
