/*
 * Lets a type hand out the DownloadFileInfo record for its download.
 */
package com.lanvonia.lanvonia.wake.download;

public interface DownloadInfoProvider {

  DownloadFileInfo getDownloadFileInfo();
}
