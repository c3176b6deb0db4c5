// Stand-in for the app's renamed copy of wlfcolin FileDownloader (package file_downloader, not on Maven Central): the app-facing download manager;
// it runs on org.wlf.filedownloader.FileDownloader, so both share one set of downloads. Records are found by url or by
// saved file path.
package file_downloader;

import file_downloader.listener.OnDeleteDownloadFileListener;
import file_downloader.listener.OnDetectBigUrlFileListener;
import file_downloader.listener.OnFileDownloadStatusListener;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class FileDownloaderManager {
    private static final Map<OnFileDownloadStatusListener, org.wlf.filedownloader.listener.OnFileDownloadStatusListener> bridges =
            new IdentityHashMap<>();

    public static void registerDownloadStatusListener(final OnFileDownloadStatusListener listener) {
        synchronized (bridges) {
            if (listener == null || bridges.containsKey(listener)) {
                return;
            }
            org.wlf.filedownloader.listener.OnFileDownloadStatusListener bridge =
                    new org.wlf.filedownloader.listener.OnFileDownloadStatusListener() {
                        @Override
                        public void onFileDownloadStatusWaiting(DownloadFileInfo info) {
                            listener.onFileDownloadStatusWaiting(model(info));
                        }

                        @Override
                        public void onFileDownloadStatusPreparing(DownloadFileInfo info) {
                            listener.onFileDownloadStatusPreparing(model(info));
                        }

                        @Override
                        public void onFileDownloadStatusPrepared(DownloadFileInfo info) {
                            listener.onFileDownloadStatusPrepared(model(info));
                        }

                        @Override
                        public void onFileDownloadStatusDownloading(DownloadFileInfo info, float speed, long remainingTime) {
                            listener.onFileDownloadStatusDownloading(model(info), speed, remainingTime);
                        }

                        @Override
                        public void onFileDownloadStatusPaused(DownloadFileInfo info) {
                            listener.onFileDownloadStatusPaused(model(info));
                        }

                        @Override
                        public void onFileDownloadStatusCompleted(DownloadFileInfo info) {
                            listener.onFileDownloadStatusCompleted(model(info));
                        }

                        @Override
                        public void onFileDownloadStatusFailed(String url, DownloadFileInfo info, FileDownloadStatusFailReason failReason) {
                            listener.onFileDownloadStatusFailed(url, model(info),
                                    new OnFileDownloadStatusListener.FileDownloadStatusFailReason(failReason.getOriginalCause()));
                        }
                    };
            bridges.put(listener, bridge);
            FileDownloader.registerDownloadStatusListener(bridge);
        }
    }

    public static void unregisterDownloadStatusListener(OnFileDownloadStatusListener listener) {
        synchronized (bridges) {
            FileDownloader.unregisterDownloadStatusListener(bridges.remove(listener));
        }
    }

    public static void registerListener(OnFileDownloadStatusListener listener) {
        registerDownloadStatusListener(listener);
    }

    public static void unregisterListener(OnFileDownloadStatusListener listener) {
        unregisterDownloadStatusListener(listener);
    }

    private static FileDownloadModel model(DownloadFileInfo info) {
        return info == null ? null : new FileDownloadModel(info);
    }

    private static DownloadFileInfo find(String urlOrPath) {
        DownloadFileInfo info = FileDownloader.getDownloadFile(urlOrPath);
        return info != null ? info : FileDownloader.getDownloadFileBySavePath(urlOrPath);
    }

    public static void detectBigUrlFile(final String url, final OnDetectBigUrlFileListener listener) {
        FileDownloader.detect(url, new org.wlf.filedownloader.listener.OnDetectBigUrlFileListener() {
            @Override
            public void onDetectNewDownloadFile(String url, String fileName, String saveDir, long fileSize) {
                listener.onDetectSuccess(url, fileName, saveDir, fileSize);
            }

            @Override
            public void onDetectUrlFileExist(String url) {
                listener.onDetectUrlFileExist(url);
            }

            @Override
            public void onDetectUrlFileFailed(String url, DetectBigUrlFileFailReason failReason) {
                listener.onDetectFailed(url, new OnDetectBigUrlFileListener.DetectBigUrlFileFailReason(failReason.getOriginalCause()));
            }
        });
    }

    public static void startDownload(String url, String saveDir, String fileName) {
        FileDownloader.createAndStart(url, saveDir, fileName);
    }

    public static void pauseDownload(String url) {
        FileDownloader.pause(url);
    }

    public static void resumeDownload(String url) {
        FileDownloader.start(url);
    }

    public static void deleteDownloadFile(String url, boolean deleteDownloadedFile, OnDeleteDownloadFileListener listener) {
        delete(url, deleteDownloadedFile, listener);
    }

    public static void delete(String urlOrPath, boolean deleteDownloadedFile, final OnDeleteDownloadFileListener listener) {
        DownloadFileInfo info = find(urlOrPath);
        if (info == null) {
            if (listener != null) {
                listener.onDeleteDownloadFileFailed(null, new OnDeleteDownloadFileListener.DeleteDownloadFileFailReason(
                        new IllegalArgumentException("no download for " + urlOrPath)));
            }
            return;
        }
        FileDownloader.delete(info.getUrl(), deleteDownloadedFile, new org.wlf.filedownloader.listener.OnDeleteDownloadFileListener() {
            @Override
            public void onDeleteDownloadFilePrepared(DownloadFileInfo info) {
                if (listener != null) {
                    listener.onDeleteDownloadFilePrepared(model(info));
                    listener.onDeleteDownloadFileStart(model(info));
                }
            }

            @Override
            public void onDeleteDownloadFileSuccess(DownloadFileInfo info) {
                if (listener != null) {
                    listener.onDeleteDownloadFileSuccess(model(info));
                }
            }

            @Override
            public void onDeleteDownloadFileFailed(DownloadFileInfo info, DeleteDownloadFileFailReason failReason) {
                if (listener != null) {
                    listener.onDeleteDownloadFileFailed(model(info),
                            new OnDeleteDownloadFileListener.DeleteDownloadFileFailReason(failReason.getOriginalCause()));
                }
            }
        });
    }

    public static FileDownloadModel getModel(String url) {
        return getDownloadFile(url);
    }

    public static FileDownloadModel getDownloadFile(String urlOrPath) {
        return model(find(urlOrPath));
    }

    public static List<FileDownloadModel> getDownloadFiles() {
        List<FileDownloadModel> models = new ArrayList<>();
        for (DownloadFileInfo info : FileDownloader.getDownloadFiles()) {
            models.add(model(info));
        }
        return models;
    }

    public static List<FileDownloadModel> getAllModels() {
        return getDownloadFiles();
    }
}
