package com.xiaomi.gamecenter.channel.apk;

import java.nio.ByteBuffer;

/**
 * One signature scheme entry found in the APK Signing Block, with the offsets of the block, the
 * ZIP Central Directory and the End of Central Directory record it was read from.
 */
public class ApkSigningBlock {
    public final ByteBuffer signatureBlock;
    public final long apkSigningBlockOffset;
    public final long centralDirOffset;
    public final long eocdOffset;
    public final ByteBuffer eocd;

    public ApkSigningBlock(ByteBuffer signatureBlock, long apkSigningBlockOffset, long centralDirOffset,
                           long eocdOffset, ByteBuffer eocd) {
        this.signatureBlock = signatureBlock;
        this.apkSigningBlockOffset = apkSigningBlockOffset;
        this.centralDirOffset = centralDirOffset;
        this.eocdOffset = eocdOffset;
        this.eocd = eocd;
    }
}
