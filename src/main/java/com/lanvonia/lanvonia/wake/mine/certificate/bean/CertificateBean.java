/*
 * Holds one certificate record: three text slots with size and position, an image address,
 * descriptive texts and ids. CertificateImageTask draws its first input, its second input and
 * certificate2user_create_at_str onto the image at slots 1, 2 and 3. @Keep stops code shrinking
 * from removing or renaming these public fields.
 */
package com.lanvonia.lanvonia.wake.mine.certificate.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class CertificateBean
        implements Serializable {

    /**
     * The fixed id keeps Java-serialized copies readable after the class is recompiled, as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = 641399242277703246L;

    public long certificate2user_create_at; // 时间戳
    public String certificate2user_create_at_str; // 关系创建时间
    public long certificate2user_id;
    public String certificate2user_sn; //  证书唯一编号
    public String certificate_condition_desc;//  证书条件描述，即领取证书条件描述
    public String certificate_desc; // 证书描述
    /**
     * Slot fields are read straight into Paint.setTextSize and Canvas.drawText, where y is the
     * text baseline.
     */
    public int certificate_input_1_fontsize;
    public int certificate_input_1_maxlength;
    public int certificate_input_1_x;
    public int certificate_input_1_y;

    public int certificate_input_2_fontsize;
    public int certificate_input_2_maxlength;
    public int certificate_input_2_x;
    public int certificate_input_2_y;

    public int certificate_input_3_fontsize;
    public int certificate_input_3_maxlength;
    public int certificate_input_3_x;
    public int certificate_input_3_y;

    public String certificate_key; // 证书标识
    public String certificate_pic_url; // 证书图片url

    public long id;
}
