/*
 * Reads an input stream fully into a byte array and closes streams, logging or printing
 * IOException rather than throwing it.
 */
package com.syrilix.mba.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * 封装的IO操作工具类
 */
public class IOUtil {
    /**
     * 关闭资源(只适合关闭IO流)
     * @param io 要关闭的资源,可为null
     * @return 始终返回true
     */
    public static boolean close(Closeable io){
        try {
            if (io!=null){
                io.close();
            }
        } catch (IOException e) {
            LogUtil.e(e);
        }
        return true;
    }

    public static byte[] readStream(InputStream inStream) {
        ByteArrayOutputStream outSteam = null;
        byte[] returnByte = null;
        try {
            outSteam = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // Copies in 1024-byte chunks until read returns -1, writing only len bytes since a
            // read may fill part of the buffer.
            while ((len = inStream.read(buffer)) != -1) {
                outSteam.write(buffer, 0, len);
            }
            returnByte = outSteam.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(outSteam);
            close(inStream);
        }
        // Null if reading failed, never partial data.
        return returnByte;
    }
    //关闭多个IO流
    public static void close(Closeable... ios){
        // One argument binds to close(Closeable), so this loop runs for zero, two or more
        // arguments or an explicit array.
        for (Closeable io : ios){
            try {
                io.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
