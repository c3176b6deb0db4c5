package com.xiaomi.gamecenter.channel.apksig;

import com.xiaomi.gamecenter.channel.apk.SectionPair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the ZIP End of Central Directory record of an APK. All fields are little-endian.
 */
public final class ZipUtils {
    private static final int ZIP_EOCD_REC_MIN_SIZE = 22;
    private static final int ZIP_EOCD_REC_SIG = 0x06054b50;
    private static final int ZIP_EOCD_CENTRAL_DIR_SIZE_FIELD_OFFSET = 12;
    private static final int ZIP_EOCD_CENTRAL_DIR_OFFSET_FIELD_OFFSET = 16;
    private static final int ZIP_EOCD_COMMENT_LENGTH_FIELD_OFFSET = 20;
    private static final int ZIP64_EOCD_LOCATOR_SIZE = 20;
    private static final int ZIP64_EOCD_LOCATOR_SIG_REVERSE_BYTE_ORDER = 0x504b0607;
    private static final int UINT16_MAX_VALUE = 0xffff;

    private ZipUtils() {
    }

    /**
     * Returns the EOCD record (little-endian, from its signature to the end of the file) and its
     * offset in the file, or null if the file has no EOCD record.
     */
    public static SectionPair<ByteBuffer, Long> findEocd(RandomAccessFile zip) throws IOException {
        if (zip.length() < ZIP_EOCD_REC_MIN_SIZE) {
            return null;
        }
        // Most APKs have an empty archive comment, so try that first.
        SectionPair<ByteBuffer, Long> result = findEocd(zip, 0);
        if (result != null) {
            return result;
        }
        return findEocd(zip, UINT16_MAX_VALUE);
    }

    private static SectionPair<ByteBuffer, Long> findEocd(RandomAccessFile zip, int maxCommentSize) throws IOException {
        long fileSize = zip.length();
        if (fileSize < ZIP_EOCD_REC_MIN_SIZE) {
            return null;
        }
        maxCommentSize = (int) Math.min(maxCommentSize, fileSize - ZIP_EOCD_REC_MIN_SIZE);
        ByteBuffer buf = ByteBuffer.allocate(ZIP_EOCD_REC_MIN_SIZE + maxCommentSize);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        long bufOffsetInFile = fileSize - buf.capacity();
        zip.seek(bufOffsetInFile);
        zip.readFully(buf.array(), buf.arrayOffset(), buf.capacity());
        int eocdOffsetInBuf = findEocdInBuffer(buf);
        if (eocdOffsetInBuf == -1) {
            return null;
        }
        buf.position(eocdOffsetInBuf);
        ByteBuffer eocd = buf.slice();
        eocd.order(ByteOrder.LITTLE_ENDIAN);
        return SectionPair.of(eocd, Long.valueOf(bufOffsetInFile + eocdOffsetInBuf));
    }

    private static int findEocdInBuffer(ByteBuffer contents) {
        int archiveSize = contents.capacity();
        if (archiveSize < ZIP_EOCD_REC_MIN_SIZE) {
            return -1;
        }
        int maxCommentLength = Math.min(archiveSize - ZIP_EOCD_REC_MIN_SIZE, UINT16_MAX_VALUE);
        int emptyCommentStart = archiveSize - ZIP_EOCD_REC_MIN_SIZE;
        for (int commentLength = 0; commentLength <= maxCommentLength; commentLength++) {
            int start = emptyCommentStart - commentLength;
            if (contents.getInt(start) == ZIP_EOCD_REC_SIG) {
                int actualCommentLength = contents.getShort(start + ZIP_EOCD_COMMENT_LENGTH_FIELD_OFFSET) & 0xffff;
                if (actualCommentLength == commentLength) {
                    return start;
                }
            }
        }
        return -1;
    }

    /**
     * True if a ZIP64 End of Central Directory Locator sits right before the EOCD record.
     */
    public static boolean isZip64(RandomAccessFile zip, long eocdOffset) throws IOException {
        long locatorPosition = eocdOffset - ZIP64_EOCD_LOCATOR_SIZE;
        if (locatorPosition < 0) {
            return false;
        }
        zip.seek(locatorPosition);
        // readInt is big-endian, hence the reversed signature.
        return zip.readInt() == ZIP64_EOCD_LOCATOR_SIG_REVERSE_BYTE_ORDER;
    }

    public static long getCdOffset(ByteBuffer eocd) {
        return eocd.getInt(eocd.position() + ZIP_EOCD_CENTRAL_DIR_OFFSET_FIELD_OFFSET) & 0xffffffffL;
    }

    public static long getCdSize(ByteBuffer eocd) {
        return eocd.getInt(eocd.position() + ZIP_EOCD_CENTRAL_DIR_SIZE_FIELD_OFFSET) & 0xffffffffL;
    }
}
