package com.zenvetia.meiyu.utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 工具类
 */

public class MonicaUtil {

    public static Process process;

    /**
     * Writes "input keyevent <keyCode>" to a new sh child process. keyCode goes into the command
     * exactly as given.
     */
    public static void monicaClick(String keyCode) {
        try {

            // 模拟按键
            // 获取sh子进程
            process = Runtime.getRuntime().exec("sh");
            // 向输出流写"input keyevent"命令
            OutputStream outputStream = process.getOutputStream();
            InputStream inputStream = new ByteArrayInputStream(("input keyevent " + keyCode)
                    .getBytes());
            byte[] buffer = new byte[1024];
            int len = 0;
            // The shell reads the command from its stdin, which is closed below. The process is
            // kept in the static field and never waited on.
            while ((len = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, len);
            }
            //关闭输出流保证命令执行,否则一直处于等待命令状态
            outputStream.close();
            inputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
