package com.xiaomi.gamecenter.channel.apksig;

import com.xiaomi.gamecenter.channel.apk.SectionPair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Locates and reads the APK Signing Block that sits directly before the ZIP Central Directory:
 * an 8-byte size, id-value pairs, the size again and the 16-byte magic "APK Sig Block 42".
 */
public final class ApkSigningBlockReader {
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;
    private static final int APK_SIG_BLOCK_MIN_SIZE = 32;

    private ApkSigningBlockReader() {
    }

    /**
     * Returns the ZIP Central Directory offset from the EOCD record, which is where the APK
     * Signing Block ends.
     */
    public static long findSigningBlockOffset(ByteBuffer eocd, long eocdOffset) throws ApkFormatException {
        long centralDirOffset = ZipUtils.getCdOffset(eocd);
        if (centralDirOffset > eocdOffset) {
            throw new ApkFormatException("ZIP Central Directory offset out of range: " + centralDirOffset
                    + ". ZIP End of Central Directory offset: " + eocdOffset);
        }
        long centralDirSize = ZipUtils.getCdSize(eocd);
        if (centralDirOffset + centralDirSize != eocdOffset) {
            throw new ApkFormatException("ZIP Central Directory is not immediately followed by End of Central Directory");
        }
        return centralDirOffset;
    }

    /**
     * Reads the whole APK Signing Block that ends at centralDirOffset; returns it (little-endian)
     * with its offset in the file.
     */
    public static SectionPair<ByteBuffer, Long> readSigningBlock(RandomAccessFile apk, long centralDirOffset)
            throws IOException, ApkFormatException {
        if (centralDirOffset < APK_SIG_BLOCK_MIN_SIZE) {
            throw new ApkFormatException("APK too small for APK Signing Block. ZIP Central Directory offset: " + centralDirOffset);
        }
        ByteBuffer footer = ByteBuffer.allocate(24);
        footer.order(ByteOrder.LITTLE_ENDIAN);
        apk.seek(centralDirOffset - footer.capacity());
        apk.readFully(footer.array(), footer.arrayOffset(), footer.capacity());
        if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) {
            throw new ApkFormatException("No APK Signing Block before ZIP Central Directory");
        }
        long sizeInFooter = footer.getLong(0);
        if (sizeInFooter < footer.capacity() || sizeInFooter > Integer.MAX_VALUE - 8) {
            throw new ApkFormatException("APK Signing Block size out of range: " + sizeInFooter);
        }
        int totalSize = (int) (sizeInFooter + 8);
        long blockOffset = centralDirOffset - totalSize;
        if (blockOffset < 0) {
            throw new ApkFormatException("APK Signing Block offset out of range: " + blockOffset);
        }
        ByteBuffer block = ByteBuffer.allocate(totalSize);
        block.order(ByteOrder.LITTLE_ENDIAN);
        apk.seek(blockOffset);
        apk.readFully(block.array(), block.arrayOffset(), block.capacity());
        long sizeInHeader = block.getLong(0);
        if (sizeInHeader != sizeInFooter) {
            throw new ApkFormatException("APK Signing Block sizes in header and footer do not match: "
                    + sizeInHeader + " vs " + sizeInFooter);
        }
        return SectionPair.of(block, Long.valueOf(blockOffset));
    }

    /**
     * Checks that the block is little-endian and ends with the APK Signing Block magic.
     */
    public static void checkMagic(ByteBuffer block) throws ApkFormatException {
        if (block.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
        int capacity = block.capacity();
        if (capacity < APK_SIG_BLOCK_MIN_SIZE
                || block.getLong(capacity - 16) != APK_SIG_BLOCK_MAGIC_LO
                || block.getLong(capacity - 8) != APK_SIG_BLOCK_MAGIC_HI) {
            throw new ApkFormatException("APK Signing Block magic not found");
        }
    }

    /**
     * Returns the bytes [start, end) of source as a new buffer of the same byte order, leaving
     * source's position and limit unchanged.
     */
    public static ByteBuffer sliceBuffer(ByteBuffer source, int start, int end) {
        if (start < 0) {
            throw new IllegalArgumentException("start: " + start);
        }
        if (end < start) {
            throw new IllegalArgumentException("end < start: " + end + " < " + start);
        }
        if (end > source.capacity()) {
            throw new IllegalArgumentException("end > capacity: " + end + " > " + source.capacity());
        }
        int originalLimit = source.limit();
        int originalPosition = source.position();
        try {
            source.position(0);
            source.limit(end);
            source.position(start);
            ByteBuffer result = source.slice();
            result.order(source.order());
            return result;
        } finally {
            source.position(0);
            source.limit(originalLimit);
            source.position(originalPosition);
        }
    }

    /**
     * Returns the next size bytes of source as a new buffer of the same byte order and advances
     * source's position past them.
     */
    public static ByteBuffer sliceBuffer(ByteBuffer source, int size) {
        if (size < 0) {
            throw new IllegalArgumentException("size: " + size);
        }
        int originalLimit = source.limit();
        int position = source.position();
        int limit = position + size;
        if (limit < position || limit > originalLimit) {
            throw new BufferUnderflowException();
        }
        source.limit(limit);
        try {
            ByteBuffer result = source.slice();
            result.order(source.order());
            source.position(limit);
            return result;
        } finally {
            source.limit(originalLimit);
        }
    }
}
