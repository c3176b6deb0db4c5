/*
 * Encrypts or decrypts a video file in place on a background thread and reports the result to a
 * callback on the main thread. An encrypted file is the original with its first 95 bytes XORed
 * with their own position, or all its bytes if it is shorter, and the 8-byte MAGIC marker
 * appended. The trailing 8 bytes decide which state a file is in. execute takes the file path,
 * doInBackground runs runCrypto, and onPostExecute hands the result to onResult.
 */
package com.lanvonia.lanvonia.utils.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanvonia.lanvonia.utils.OkHttpLogger;
import com.lanvonia.lanvonia.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class VideoCryptoTask extends AsyncTask<String, Void, Boolean> {
    private static final String MAGIC = "lanvonia";
    private static final int ENCRYPT_HEADER_LENGTH = 95;
    /**
     * While bypass is true, runCrypto returns true without touching the file, so onResult always
     * runs the callback.
     */
    private static boolean bypass = true;

    @Override
    protected Boolean doInBackground(String... strings) {
        return runCrypto(strings);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        onResult(aBoolean);
    }

    // 1,加密
    // 其他,解密
    private int mode;
    private Runnable callback;

    /**
     * callback may be null; onResult checks it before running it.
     */
    public VideoCryptoTask(int mode, Runnable callback) {
        this.mode = mode;
        this.callback = callback;
    }

    /**
     * Only the first path is used.
     */
    protected Boolean runCrypto(String... path) {
        if (bypass) {
            return true;
        }

        if (mode == 1) {
            return encryptFile(path[0]);
        } else {
            return decryptFile(path[0]);
        }
    }

    /**
     * Encryption runs the callback even when it failed; decryption runs it only on success and
     * otherwise shows a toast instead.
     */
    protected void onResult(Boolean result) {
        if (mode == 1) {
            if (callback != null) {
                callback.run();
            }
        } else {
            if (result && callback != null) {
                callback.run();
            } else if (!result) {
                // 解密失败
                ToastUtils.showToast("视频解密失败");
            }
        }
    }

    private boolean encryptFile(String path) {
        RandomAccessFile read = null;
        try {
            if (TextUtils.isEmpty(path)) {
                return false;
            }
            File file = new File(path);
            if (!file.exists()) {
                return false;
            }
            read = new RandomAccessFile(file, "rw");
            long extractPosition;
            long realLen = read.length();
            // Files shorter than 95 bytes have all their bytes XORed. Example: a 40-byte file
            // gives extractPosition 40, while a 1000-byte file gives 95.
            if (realLen < ENCRYPT_HEADER_LENGTH) {
                extractPosition = realLen;
            } else {
                extractPosition = ENCRYPT_HEADER_LENGTH;
            }
            //随机去读偏移位置的字符开始读取
            long extractKeyPostion = realLen - 8;
            byte[] extractBytes = new byte[8];
            read.seek(extractKeyPostion);
            read.read(extractBytes, 0, extractBytes.length);
            String extractKey = new String(extractBytes);
            if (!MAGIC.equals(extractKey)) {
                // 不存在密钥，说明未加密，进行加密
                OkHttpLogger.error("encrypt " + "不存在密钥，说明未加密，进行加密");
                // 把文件正常指针位移到文件结尾,追加密钥
                read.write(extractBytes);
                read.seek(realLen);
                read.writeBytes(MAGIC);
                // 获取实体池实例
                FileChannel channel = read.getChannel();
                // 分配一个堆外内存
                MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0, ENCRYPT_HEADER_LENGTH);
                //原Header与src做xor加密
                for (int i = 0; i < extractPosition; ++i) {
                    // XOR with the index is its own inverse, so decryptFile reverses it with the
                    // same loop. Example: byte 0x41 at position 3 becomes 0x42, and 0x42 ^ 3 gives
                    // 0x41 back.
                    byte src = map.get(i);
                    //对每个位置方法到对应的字符进行加密
                    map.put(i, (byte) (src ^ i));
                }
                //强制刷新磁盘
                map.force();
                map.clear();
                channel.close();
                read.close();
                OkHttpLogger.error("数据加密成功");
            } else {
                // 存在密钥,不做任何处理
                read.close();
                OkHttpLogger.error("encrypt 已密钥，不做处理，读取的加密密钥：" + extractKey);
            }
            return true;
        } catch (Exception e) {
            // Any I/O or mapping failure is logged, the file is closed if it was opened, and the
            // method returns false.
            e.printStackTrace();
            if (read != null) {
                try {
                    read.close();
                } catch (IOException ignored) {
                }
            }
        }
        return false;
    }

    private boolean decryptFile(String path) {
        RandomAccessFile read = null;
        try {
            if (TextUtils.isEmpty(path)) {
                return false;
            }
            File file = new File(path);
            if (!file.exists()) {
                return false;
            }
            read = new RandomAccessFile(file, "rw");
            long extractPosition;
            long realLen = read.length();
            if (realLen < ENCRYPT_HEADER_LENGTH) {
                extractPosition = realLen;
            } else {
                extractPosition = ENCRYPT_HEADER_LENGTH;
            }
            //key的偏移位置
            long extractKeyPostion = realLen - 8;
            byte[] extractBytes = new byte[8];
            read.seek(extractKeyPostion);
            read.read(extractBytes, 0, extractBytes.length);
            String extractKey = new String(extractBytes);
            if (!MAGIC.equals(extractKey)) {
                //不存在密钥，说明未加密，退出
                OkHttpLogger.error("decrypt " + "未加密，把读出的内容写回去");
                //把读取出的内容写回来
                read.seek(extractKeyPostion);
                // Writing the same 8 bytes back at the same offset leaves the file unchanged; an
                // unencrypted file still counts as a successful decryption.
                read.write(extractBytes);
                read.close();
                return true;
            } else {
                //存在密钥，读出密钥的位置，进行解密
                OkHttpLogger.error("decrypt " + "已加密，进行解密，读取的解密密钥：" + extractKey);
                //去除加密密钥 MAGIC 的位置
                read.setLength(extractKeyPostion);
                // The truncation just before this cuts off the 8 marker bytes, so the file is back
                // to its original length before its header is XORed back.
                FileChannel channel = read.getChannel();
                MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0, ENCRYPT_HEADER_LENGTH);
                //提取出前95个字符，xor解密
                for (int i = 0; i < extractPosition; ++i) {
                    byte src = map.get(i);
                    //对每个位置方法到对应的字符进行解密
                    map.put(i, (byte) (src ^ i));
                }
                map.force();
                map.clear();
                channel.close();
                read.close();
                OkHttpLogger.error("数据解密成功");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (read != null) {
                try {
                    read.close();
                } catch (IOException ignored) {
                }
            }
        }
        return false;
    }

}
