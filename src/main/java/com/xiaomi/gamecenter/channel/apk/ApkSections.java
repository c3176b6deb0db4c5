package com.xiaomi.gamecenter.channel.apk;

/**
 * The four consecutive parts of an APK: the ZIP entries, the APK Signing Block, the ZIP Central
 * Directory and the End of Central Directory record, each with its file offset.
 */
public class ApkSections {
    public SectionPair beforeBlock;
    public SectionPair signingBlock;
    public SectionPair centralDirectory;
    public SectionPair eocd;
}
