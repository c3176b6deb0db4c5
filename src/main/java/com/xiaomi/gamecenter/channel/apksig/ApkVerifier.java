/*
 * Reads the APK Signing Block that sits between a ZIP's file entries and its Central Directory.
 * hasV2Signature reports whether readV2Block finds the entry with ID -262969152, and it counts any
 * format error as absent. digestApk hashes the file as if the entry with ID 1296648281 were
 * removed from that block. It rebuilds the block through parseIdValuePairs and buildSigningBlock,
 * then streams the file, feeding in the rebuilt block in place of the original. It also feeds in a
 * Central Directory offset for the End of Central Directory record, shifted by the size
 * difference.
 */
package com.xiaomi.gamecenter.channel.apksig;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

import com.xiaomi.gamecenter.channel.apk.ApkSections;
import com.xiaomi.gamecenter.channel.apk.ApkSigningBlock;
import com.xiaomi.gamecenter.channel.apk.SectionPair;
import com.xiaomi.gamecenter.channel.apk.util.HexUtils;

public class ApkVerifier {

    /**
     * Walks the ID-value entries of the signing block and returns the first entry with ID
     * -262969152, together with the block offset, the block-start offset, the EOCD offset and the
     * EOCD buffer. Every ApkFormatException, including the final not-found one, is swallowed so
     * that the caller sees null; IOException still propagates.
     */
    private static ApkSigningBlock readV2Block(RandomAccessFile apk) throws IOException {
        try {
            SectionPair result = ZipUtils.findEocd(apk);
            if (result == null)
                throw new ApkFormatException("Not an APK file: ZIP End of Central Directory record not found");
            ByteBuffer eocd = (ByteBuffer) result.getBuffer();
            long eocdOffset = ((Long) result.getOffset()).longValue();
            if (ZipUtils.isZip64(apk, eocdOffset))
                throw new ApkFormatException("ZIP64 APK not supported");
            long apkSigningBlockOffset = ApkSigningBlockReader.findSigningBlockOffset(eocd, eocdOffset);
            result = ApkSigningBlockReader.readSigningBlock(apk, apkSigningBlockOffset);
            ByteBuffer apkSigningBlock = (ByteBuffer) result.getBuffer();
            long blockOffset = ((Long) result.getOffset()).longValue();
            ApkSigningBlockReader.checkMagic(apkSigningBlock);
            ByteBuffer pairs = ApkSigningBlockReader.sliceBuffer(apkSigningBlock, 8, apkSigningBlock.capacity() - 24);
            int i = 0;
            while (pairs.hasRemaining()) {
                i++;
                if (pairs.remaining() < 8)
                    throw new ApkFormatException("Insufficient data to read size of APK Signing Block entry #" + i);
                long entrySize = pairs.getLong();
                // Each entry length counts its 4-byte ID plus its value, so a length below 4
                // cannot hold an ID, and a length above Integer.MAX_VALUE cannot be cast to int.
                if ((entrySize < 4L) || (entrySize > 2147483647L))
                    throw new ApkFormatException("APK Signing Block entry #" + i + " size out of range: " + entrySize);
                int length = (int) entrySize;
                // The next entry's position is fixed before the ID is read, so the skip below
                // lands correctly however much of the entry was read.
                int position = pairs.position() + length;
                if (length > pairs.remaining())
                    throw new ApkFormatException("APK Signing Block entry #" + i + " size out of range: " + length + ", available: " + pairs.remaining());
                int id = pairs.getInt();
                if (id == -262969152) {
                    ApkSigningBlock block = new ApkSigningBlock(ApkSigningBlockReader.sliceBuffer(pairs, length - 4), blockOffset, apkSigningBlockOffset, eocdOffset, eocd);
                    return block;
                }
                pairs.position(position);
            }
            throw new ApkFormatException("No block with ID -262969152 in APK Signing Block.");
        } catch (ApkFormatException e) {
        }
        return null;
    }

    /**
     * Returns null when the file does not exist or the block has no entry with ID 1296648281.
     * Throws ApkSignatureException when the ZIP layout or the signing block is malformed, or when
     * the block lacks the ID -262969152 entry. An unknown digestAlgorithm name raises
     * NoSuchAlgorithmException.
     */
    public static String digestApk(String path, String digestAlgorithm) throws ApkSignatureException, IOException, NoSuchAlgorithmException {
        File file = new File(path);
        if (!file.exists())
            return null;
        RandomAccessFile apk = new RandomAccessFile(file, "r");
        try {
        SectionPair result = ZipUtils.findEocd(apk);
        if (result == null)
            throw new ApkSignatureException("Not an APK file: ZIP End of Central Directory record not found");
        ByteBuffer eocd = (ByteBuffer) result.getBuffer();
        long eocdOffset = ((Long) result.getOffset()).longValue();
        if (ZipUtils.isZip64(apk, eocdOffset))
            throw new ApkSignatureException("ZIP64 APK not supported");
        long cdOffset = ZipUtils.getCdOffset(eocd);
        // This check and the next one pin the Central Directory to end exactly at the EOCD record,
        // which the later offset arithmetic assumes.
        if (cdOffset > eocdOffset)
            throw new ApkSignatureException("ZIP Central Directory offset out of range: " + cdOffset + ". ZIP End of Central Directory offset: " + eocdOffset);
        long cdSize = ZipUtils.getCdSize(eocd);
        if (cdOffset + cdSize != eocdOffset)
            throw new ApkSignatureException("ZIP Central Directory is not immediately followed by End of Central Directory");
        // 32 bytes is the smallest possible block: an 8-byte leading size plus the 24-byte footer.
        if (cdOffset < 32L)
            throw new ApkSignatureException("APK too small for APK Signing Block. ZIP Central Directory offset: " + cdOffset);
        // The footer holds the 8-byte block size followed by two 8-byte magic values, read from
        // the 24 bytes just before the Central Directory.
        ByteBuffer footer = ByteBuffer.allocate(24);
        footer.order(ByteOrder.LITTLE_ENDIAN);
        apk.seek(cdOffset - footer.capacity());
        apk.readFully(footer.array(), footer.arrayOffset(), footer.capacity());
        if ((footer.getLong(8) != 2334950737559900225L) || (footer.getLong(16) != 3617552046287187010L))
            throw new ApkSignatureException("No APK Signing Block before ZIP Central Directory");
        long apkSigBlockSizeInFooter = footer.getLong(0);
        // The upper bound 2147483639 is Integer.MAX_VALUE minus 8, so adding the leading 8-byte
        // size field still fits in an int.
        if ((apkSigBlockSizeInFooter < footer.capacity()) || (apkSigBlockSizeInFooter > 2147483639L))
            throw new ApkSignatureException("APK Signing Block size out of range: " + apkSigBlockSizeInFooter);
        // The stored size excludes the leading size field itself. For example, a footer size of
        // 4088 gives totalSize 4096, and with cdOffset 10000 the block starts at 5904.
        int totalSize = (int) (8L + apkSigBlockSizeInFooter);
        long apkSigBlockOffset = cdOffset - totalSize;
        if (apkSigBlockOffset < 0L)
            throw new ApkSignatureException("APK Signing Block offset out of range: " + apkSigBlockOffset);
        ByteBuffer apkSigBlock = ByteBuffer.allocate(totalSize);
        apkSigBlock.order(ByteOrder.LITTLE_ENDIAN);
        apk.seek(apkSigBlockOffset);
        apk.readFully(apkSigBlock.array(), apkSigBlock.arrayOffset(), apkSigBlock.capacity());
        long apkSigBlockSizeInHeader = apkSigBlock.getLong(0);
        if (apkSigBlockSizeInHeader != apkSigBlockSizeInFooter)
            throw new ApkSignatureException("APK Signing Block sizes in header and footer do not match: " + apkSigBlockSizeInHeader + " vs " + apkSigBlockSizeInFooter);
        SectionPair pairResult = SectionPair.of(apkSigBlock, Long.valueOf(apkSigBlockOffset));
        SectionPair centralDirPair = SectionPair.of(readBytesAt(apk, cdOffset, (int) (eocdOffset - cdOffset)), Long.valueOf(cdOffset));
        // All bytes before the block are read into memory, though only their length, equal to
        // apkSigBlockOffset, is used below.
        SectionPair beforeCentralDir = SectionPair.of(readBytesAt(apk, 0L, (int) ((Long) pairResult.getOffset()).longValue()), Long.valueOf(0L));
        ApkSections sections = new ApkSections();
        sections.beforeBlock = beforeCentralDir;
        sections.signingBlock = pairResult;
        sections.centralDirectory = centralDirPair;
        sections.eocd = result;
        Map idValuePairs = parseIdValuePairs((ByteBuffer) sections.signingBlock.getBuffer());
        // Because this entry must be present, the map still holds at least one pair after the
        // removal below, so buildSigningBlock does not throw for an empty map.
        if (!(idValuePairs.containsKey(Integer.valueOf(-262969152))))
            throw new ApkSignatureException("No APK V3 Signature Scheme block in APK Signing Block");
        if (!(idValuePairs.containsKey(Integer.valueOf(1296648281)))) {
            return null;
        }
        // These ints act as one-shot flags. blockBeginIndex and centralDirOffsetFromIndex mark
        // that a read stopped just before the block or just before the EOCD offset field;
        // blockDigested and offset mark that the substitute bytes for that spot have been hashed.
        int blockBeginIndex = 0;
        int blockDigested = 0;
        int centralDirOffsetFromIndex = 0;
        int offset = 0;
        idValuePairs.remove(Integer.valueOf(1296648281));
        ByteBuffer newApkSchemeBlock = buildSigningBlock(idValuePairs);
        byte[] newApkSchemeBlockBytes = newApkSchemeBlock.array();
        int beforeCentralDirLength = ((ByteBuffer) sections.beforeBlock.getBuffer()).remaining();
        long signingBlockLength = ((ByteBuffer) sections.signingBlock.getBuffer()).remaining();
        long centralDirOffsetFrom = ((Long) sections.centralDirectory.getOffset()).longValue();
        // The Central Directory offset field sits 16 bytes into the EOCD record, so this is the
        // field's absolute file position.
        int centralDirOffsetFromLength = (int) ((Long) sections.eocd.getOffset()).longValue() + 16;
        RandomAccessFile randomAccessFile = new RandomAccessFile(path, "r");
        try {

        byte data[] = new byte[8192];
        // index is the position in the original file that hashing has reached, counting skipped
        // regions, so it matches the read pointer after each step.
        int index = 0;
        long length = randomAccessFile.length();
        MessageDigest md5er = MessageDigest.getInstance(digestAlgorithm);

        while (index < length) {
            // DIGEST_APK_SIGNING_BLOCK_START
            if (blockBeginIndex != 0 && blockDigested == 0) {
                md5er.update(newApkSchemeBlockBytes);
                randomAccessFile.seek(centralDirOffsetFrom);
                blockDigested = 1;
                index += signingBlockLength;
            }
            // DIGEST_ZIP_END_OF_CENTRAL_DIRECTORY_CENTRAL_DIR_OFFSET
            if (centralDirOffsetFromIndex != 0 && offset == 0) {
                centralDirOffsetFrom = ((Long) sections.centralDirectory.getOffset()).longValue();
                // For example, cdOffset 10000, an original block of 4096 bytes and a rebuilt block
                // of 4000 bytes give 9904, the offset the Central Directory would have in the
                // shorter file.
                long newCentralDirOffset = centralDirOffsetFrom - (signingBlockLength - newApkSchemeBlock.remaining());
                byte[] centralDirOffsetFromData = new byte[4];
                // The offset is written little-endian as ZIP requires, and the 4 original bytes
                // are skipped so they are never hashed.
                centralDirOffsetFromData[0] = (byte) newCentralDirOffset;
                centralDirOffsetFromData[1] = (byte) (newCentralDirOffset >> 8);
                centralDirOffsetFromData[2] = (byte) (newCentralDirOffset >> 16);
                centralDirOffsetFromData[3] = (byte) (newCentralDirOffset >>> 24);
                md5er.update(centralDirOffsetFromData);
                randomAccessFile.skipBytes(4);
                offset = 1;
                index += 4;
            }

            int pre = 0;
            // A chunk that would cross a boundary is cut to end exactly on it, and the flag makes
            // the next iteration substitute the bytes. For example, index 8192 with the block at
            // 10000 reads 1808 bytes. The block boundary is tested first because it comes earlier
            // in the file.
            if ((blockBeginIndex == 0) && index + 8192 > beforeCentralDirLength) {
                pre = beforeCentralDirLength - index;
                blockBeginIndex = 1;
            } else if ((centralDirOffsetFromIndex == 0) && index + 8192 > centralDirOffsetFromLength) {
                pre = centralDirOffsetFromLength - index;
                centralDirOffsetFromIndex = 1;
            } else {
                // Away from both boundaries, a full 8192-byte chunk is read, or the shorter tail
                // of the file.
                long restLength = length - index;
                pre = (int) (restLength > 8192 ? 8192 : restLength);
            }
            // READ_CHUNK's code
            int readSize = randomAccessFile.read(data, 0, pre);
            // -1 means end of file; otherwise the loop ends once index reaches the file length.
            if (readSize == -1)
                break;
            index += readSize;
            md5er.update(data, 0, readSize);
        }

        return HexUtils.toHex(md5er.digest());
        } finally {
            randomAccessFile.close();
        }
        } finally {
            apk.close();
        }
    }

    /**
     * Returns a little-endian buffer of exactly length bytes from offset; readFully throws
     * EOFException if the file ends first.
     */
    private static ByteBuffer readBytesAt(RandomAccessFile apk, long offset, int length) throws IOException {
        ByteBuffer bb = ByteBuffer.allocate(length);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        apk.seek(offset);
        apk.readFully(bb.array(), bb.arrayOffset(), bb.capacity());
        return bb;
    }

    /**
     * Serialises the pairs into a complete block: the leading size, then each entry as an 8-byte
     * length, a 4-byte ID and the value, then the size again and the two magic values. Map
     * iteration order sets the entry order, so the LinkedHashMap from parseIdValuePairs keeps the
     * entries in file order.
     */
    private static ByteBuffer buildSigningBlock(Map<Integer, ByteBuffer> idValuePairs) {
        if ((null == idValuePairs) || (idValuePairs.isEmpty()))
            throw new RuntimeException("getNewApkV2SchemeBlock , id value pair is empty");
        // 24 covers the trailing size and magic, and each entry adds 12 bytes for its length and
        // ID. With one 100-byte value, totalSize is 24 + 112 = 136 and the buffer holds 144 bytes.
        long totalSize = 24L;
        for (Map.Entry pair : idValuePairs.entrySet()) {
            ByteBuffer value = (ByteBuffer) pair.getValue();
            totalSize += 12L + value.remaining();
        }

        ByteBuffer newApkV2Block = ByteBuffer.allocate((int) (8L + totalSize));
        newApkV2Block.order(ByteOrder.LITTLE_ENDIAN);
        newApkV2Block.putLong(totalSize);
        for (Map.Entry pair : idValuePairs.entrySet()) {
            ByteBuffer value = (ByteBuffer) pair.getValue();
            newApkV2Block.putLong(4L + value.remaining());
            newApkV2Block.putInt(((Integer) pair.getKey()).intValue());
            // Copies from the value's backing array at its current position without moving that
            // position.
            newApkV2Block.put(value.array(), value.arrayOffset() + value.position(), value.remaining());
        }

        newApkV2Block.putLong(totalSize);
        newApkV2Block.putLong(2334950737559900225L);
        newApkV2Block.putLong(3617552046287187010L);
        // Any unwritten capacity means the size computed above disagrees with what was written.
        if (newApkV2Block.remaining() > 0)
            throw new RuntimeException("generateNewApkV2SchemeBlock error");
        // flip sets the limit to the written length, so remaining() is the block's full size,
        // which digestApk uses for the offset shift.
        newApkV2Block.flip();
        return newApkV2Block;
    }

    /**
     * A later entry with an ID already seen replaces the earlier value but keeps the earlier place
     * in iteration order. Throws if the block holds no entries.
     */
    private static Map<Integer, ByteBuffer> parseIdValuePairs(ByteBuffer apkSigningBlock) throws ApkSignatureException {
        if (apkSigningBlock.order() != ByteOrder.LITTLE_ENDIAN)
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        // The bounds 8 and capacity minus 24 match the 8-byte leading size and the 24-byte footer
        // around the entries.
        ByteBuffer blocks = ApkSigningBlockReader.sliceBuffer(apkSigningBlock, 8, apkSigningBlock.capacity() - 24);
        Map result = new LinkedHashMap();
        int numEntry = 0;
        int id;
        while (blocks.hasRemaining()) {
            numEntry++;
            if (blocks.remaining() < 8)
                throw new ApkSignatureException("Insufficient data to read size of APK Signing Block entry #" + numEntry);
            long bytes = blocks.getLong();
            if ((bytes < 4L) || (bytes > 2147483647L))
                throw new ApkSignatureException("APK Signing Block entry #" + numEntry + " size out of range: " + bytes);
            int length = (int) bytes;
            int nextPosition = blocks.position() + length;
            if (length > blocks.remaining())
                throw new ApkSignatureException("APK Signing Block entry #" + numEntry + " size out of range: " + length + ", available: " + blocks.remaining());
            id = blocks.getInt();
            ByteBuffer value = ApkSigningBlockReader.sliceBuffer(blocks, length - 4);
            result.put(Integer.valueOf(id), value);
            blocks.position(nextPosition);
        }

        if (result.isEmpty())
            throw new ApkSignatureException("not have Id-Value Pair in APK Signing Block entry #" + numEntry);
        return result;
    }

    /**
     * An ApkSignatureException or IOException, including one from a missing file, yields false;
     * other exceptions propagate after the file is closed.
     */
    public static boolean hasV2Signature(String path) {
        boolean result = false;
        try {
            RandomAccessFile apk = new RandomAccessFile(path, "r");
            Throwable primary = null;
            try {
                ApkSigningBlock apkV2Block = readV2Block(apk);
                if (null != apkV2Block)
                    result = true;
            } catch (Throwable thrown) {
                primary = thrown;
                throw thrown;
            } finally {
                // When a failure is already propagating, a failure from close is dropped so that
                // the first exception is the one rethrown.
                if (primary != null)
                    try {
                        apk.close();
                    } catch (Throwable ignored) {
                        // the original failure is rethrown instead
                    }
                else
                    apk.close();
            }
        } catch (ApkSignatureException e) {
            result = false;
        } catch (IOException e) {
            result = false;
        }
        return result;
    }
}
