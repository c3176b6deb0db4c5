package com.xiaomi.gamecenter.channel.apk;

/**
 * A section of an APK read into memory together with its offset in the file.
 */
public final class SectionPair<B, O> {
    private final B buffer;
    private final O offset;

    private SectionPair(B buffer, O offset) {
        this.buffer = buffer;
        this.offset = offset;
    }

    public static <B, O> SectionPair<B, O> of(B buffer, O offset) {
        return new SectionPair<B, O>(buffer, offset);
    }

    public B getBuffer() {
        return buffer;
    }

    public O getOffset() {
        return offset;
    }
}
