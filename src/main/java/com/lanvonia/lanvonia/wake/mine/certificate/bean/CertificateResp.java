/*
 * Wraps one CertificateBean under the field certificate, kept intact by @Keep.
 */
package com.lanvonia.lanvonia.wake.mine.certificate.bean;

import android.support.annotation.Keep;

@Keep
public class CertificateResp {
    public CertificateBean certificate;
}
