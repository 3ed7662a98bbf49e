/*
 * Resolves file locations under external storage or the app's files directory and reads whole
 * files, either as raw bytes or as fixed 128-byte records rendered in hex. Both reads and
 * fileExists go through getFile to find the file. bytesToHex is a standalone formatter.
 */
package com.talvefen.sdk.util;

import android.os.Environment;
import android.util.Log;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileReadUtils {
  private static final String TAG = "FileReadUtils";

  /**
   * Produces lowercase hex with two digits per byte: 0x0A becomes "0a" after padding, and -1
   * becomes "ff" through the & 0xFF mask. Null or empty input returns null, not "".
   */
  public static String bytesToHex(byte[] bytes) {
    StringBuilder str = new StringBuilder("");
    if (bytes == null || bytes.length <= 0) {
      return null;
    }
    for (int i = 0; i < bytes.length; i++) {
      int v = bytes[i] & 0xFF;
      String hv = Integer.toHexString(v);
      if (hv.length() < 2) {
        str.append(0);
      }
      str.append(hv);
    }
    return str.toString();
  }

  public static String[] readRecords(String fileName, String basePath) throws IOException {

    FileInputStream fis = new FileInputStream(getFile(fileName, basePath));

    try (DataInputStream in = new DataInputStream(fis)) {
      int dataLen = in.available();

      Log.i(TAG, "data length=" + dataLen);
      // Integer division drops any tail shorter than 128 bytes: 300 bytes give 2 records, and the
      // last 44 bytes are ignored.
      String[] dataTemp = new String[dataLen / 128];
      // each 128-byte record becomes one uppercase hex string
      for (int i = 0; i < dataLen / 128; i++) {
        byte[] end = new byte[128];
        in.read(end);
        String mytemp = "";
        for (int j = 0; j < end.length; j++) {
          mytemp = mytemp + String.format("%02X", end[j]);
        }
        dataTemp[i] = mytemp;
      }
      return dataTemp;
    }
  }

  public static byte[] readBytes(String fileName, String basePath) throws IOException {
    FileInputStream fis = new FileInputStream(getFile(fileName, basePath));
    try (DataInputStream in = new DataInputStream(fis)) {
      int dataLen = in.available();
      Log.i(TAG, "data length=" + dataLen);
      byte[] dataByte = new byte[dataLen];
      in.read(dataByte, 0, dataByte.length);
      return dataByte;
    }
  }

  public static File getFile(String fileName, String basePath) throws IOException {
    File file;

    // 判断SD卡是否存在，并且是否具有读写权限
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      // 获得存储卡的路径
      File sdCardDir = new File(Environment.getExternalStorageDirectory() + basePath);
      // basePath is appended directly to the storage root, so it needs a leading separator such as
      // "/logs". Missing directories are created here, so even fileExists can create folders.
      if (!sdCardDir.exists()) {
        sdCardDir.mkdirs();
      }
      file = new File(sdCardDir, fileName);
    } else {
      // This fallback ignores basePath and puts the file directly in the app's internal files
      // directory.
      file = new File(com.talvefen.sdk.config.LogUtil.getContext().getFilesDir().getAbsolutePath() + File.separator + fileName);
    }

    return file;
  }

  /**
   * Returns a boxed Boolean that is never null here.
   */
  public static Boolean fileExists(String fileName, String basePath) throws IOException {
    File file = getFile(fileName, basePath);
    if (!file.exists()) {
      return false;
    }
    return true;
  }
}
