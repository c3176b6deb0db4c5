/*
 * Describes one published post with up to nine image slots, author fields, counters and comments,
 * and turns the slots into PhotoItem lists on demand. getListPhotoItems builds the list-view items
 * from the big main image plus small images 1 to 3. getDetailPhotoItems builds the detail items
 * from the big main image plus big images 1 to 8. Both lists are created on the first call, cached
 * in fields and returned directly. Later field changes are therefore not reflected, and edits to a
 * returned list change the cache.
 */
package com.lanvonia.lanvonia.bean.publish;

import android.text.TextUtils;

import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.bean.user.BaseUserBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so when a post is serialized its cached photo lists go with it, since neither
 * field is transient.
 */
public class PublishBean extends BaseUserBean implements Serializable {
    public boolean isChoice;
    public long id;

    /**
     * Cache for getDetailPhotoItems; null until the first call.
     */
    private ArrayList<PhotoItem> detailPhotoItems;//详情页展示列表

    public long getUser_id() {
        return user_id;
    }

    public long user_id;
    public String publish_pic_url;
    public String publish_pic_url_big;
    public String publish_content;
    public long publish_create_at;
    public int is_punchclock;
    public long lesson_id;
    public long publish_snapshoot_punchclock_accumulated;
    public long publish_snapshoot_lesson_completed_amount;
    public long publish_snapshoot_practiced_amount;
    public String lesson_name;
    public int lesson_category;
    public long publish_comments_amount;
    public long publish_favours_amount;
    public int is_default_punchclock_pic;
    public int is_in_7day;

    /**
     * Holds at most four items. Slot 0 uses the big URL, while slots 1 to 3 use the small URLs.
     */
    public ArrayList<PhotoItem> getListPhotoItems() {

        // The field has no setter, so the list is built once per instance.
        if (listPhotoItems == null) {
            listPhotoItems = new ArrayList<>();

            // Empty or null URLs are skipped, so list positions do not match slot numbers. For
            // example, with only the big main URL and publish_pic_url_2 set, the list has two
            // items, and the second carries publish_pic_width_height_ratio_2.
            if (!TextUtils.isEmpty(publish_pic_url_big)) {
                // The ratio is passed through unchanged, so an unset ratio arrives as 0 rather
                // than PhotoItem.RATIO_DEFAULT.
                PhotoItem photoItem = new PhotoItem(publish_pic_url_big, publish_pic_width_height_ratio);
                listPhotoItems.add(photoItem);
            }
            if (!TextUtils.isEmpty(publish_pic_url_1)) {
                PhotoItem photoItem = new PhotoItem(publish_pic_url_1, publish_pic_width_height_ratio_1);
                listPhotoItems.add(photoItem);
            }
            if (!TextUtils.isEmpty(publish_pic_url_2)) {
                PhotoItem photoItem = new PhotoItem(publish_pic_url_2, publish_pic_width_height_ratio_2);
                listPhotoItems.add(photoItem);
            }
            if (!TextUtils.isEmpty(publish_pic_url_3)) {
                PhotoItem photoItem = new PhotoItem(publish_pic_url_3, publish_pic_width_height_ratio_3);
                listPhotoItems.add(photoItem);
            }

        }
        return listPhotoItems;
    }

    /**
     * Cache for getListPhotoItems; each list creates its own PhotoItem objects.
     */
    private ArrayList<PhotoItem> listPhotoItems;//列表展示列表

    /**
     * Holds at most nine items, all from big URLs; each entry pairs a slot URL with the ratio of
     * the same slot.
     */
    public ArrayList<PhotoItem> getDetailPhotoItems() {
        if (detailPhotoItems == null) {
            detailPhotoItems = new ArrayList<>();
            if (!TextUtils.isEmpty(publish_pic_url_big)) {
                PhotoItem photoItem = new PhotoItem(publish_pic_url_big, publish_pic_width_height_ratio);
                detailPhotoItems.add(photoItem);
            }
            // Slots 1 to 8 are checked in order, and each is skipped when empty, the same rule as
            // in getListPhotoItems.
            if (!TextUtils.isEmpty(publish_pic_url_1_big)) {
                PhotoItem photoItem = new PhotoItem(publish_pic_url_1_big, publish_pic_width_height_ratio_1);
                detailPhotoItems.add(photoItem);
            }
            if (!TextUtils.isEmpty(publish_pic_url_2_big)) {
                PhotoItem photoItem = new PhotoItem(publish_pic_url_2_big, publish_pic_width_height_ratio_2);
                detailPhotoItems.add(photoItem);
            }
            if (!TextUtils.isEmpty(publish_pic_url_3_big)) {
                PhotoItem photoItem = new PhotoItem(publish_pic_url_3_big, publish_pic_width_height_ratio_3);
                detailPhotoItems.add(photoItem);
            }
            if (!TextUtils.isEmpty(publish_pic_url_4_big)) {
                PhotoItem photoItem = new PhotoItem(publish_pic_url_4_big, publish_pic_width_height_ratio_4);
                detailPhotoItems.add(photoItem);
            }
            if (!TextUtils.isEmpty(publish_pic_url_5_big)) {
                PhotoItem photoItem = new PhotoItem(publish_pic_url_5_big, publish_pic_width_height_ratio_5);
                detailPhotoItems.add(photoItem);
            }
            if (!TextUtils.isEmpty(publish_pic_url_6_big)) {
                PhotoItem photoItem = new PhotoItem(publish_pic_url_6_big, publish_pic_width_height_ratio_6);
                detailPhotoItems.add(photoItem);
            }
            if (!TextUtils.isEmpty(publish_pic_url_7_big)) {
                PhotoItem photoItem = new PhotoItem(publish_pic_url_7_big, publish_pic_width_height_ratio_7);
                detailPhotoItems.add(photoItem);
            }
            if (!TextUtils.isEmpty(publish_pic_url_8_big)) {
                PhotoItem photoItem = new PhotoItem(publish_pic_url_8_big, publish_pic_width_height_ratio_8);
                detailPhotoItems.add(photoItem);
            }
        }
        return detailPhotoItems;
    }

    /**
     * Small and big URLs for each extra slot. Only the small URLs of slots 1 to 3 feed the list
     * view; the small URLs of slots 4 to 8 are not read by either builder.
     */
    public String publish_pic_url_1;
    public String publish_pic_url_1_big;
    public String publish_pic_url_2;
    public String publish_pic_url_2_big;
    public String publish_pic_url_3;
    public String publish_pic_url_3_big;
    public String publish_pic_url_4;
    public String publish_pic_url_4_big;
    public String publish_pic_url_5;
    public String publish_pic_url_5_big;
    public String publish_pic_url_6;
    public String publish_pic_url_6_big;
    public String publish_pic_url_7;
    public String publish_pic_url_7_big;
    public String publish_pic_url_8;
    public String publish_pic_url_8_big;

    /**
     * Ratios for the main image and each numbered slot; as primitives, unset values read 0.
     */
    public float publish_pic_width_height_ratio;
    public float publish_pic_width_height_ratio_1;
    public float publish_pic_width_height_ratio_2;
    public float publish_pic_width_height_ratio_3;
    public float publish_pic_width_height_ratio_4;
    public float publish_pic_width_height_ratio_5;
    public float publish_pic_width_height_ratio_6;
    public float publish_pic_width_height_ratio_7;
    public float publish_pic_width_height_ratio_8;

    /**
     * Not filled by this class; getPartFavours returns it directly and it may be null.
     */
    public List<PartFavour> partFavours;
    public String nickname;
    public String u_icon_url;
    public String u_signature;
    /**
     * Paged comments, in contrast with partComments, which is a plain list.
     */
    public PageObject<PublishComment> comments;
    public int favour_flag;
    public int fans_type;
    public List<PublishComment> partComments;
    public String publish_topic_types;

    public long getId() {
        return id;
    }

    public String getUuuid() {
        return uuuid;
    }

    public String uuuid;

    public String getPublish_pic_url() {
        return publish_pic_url;
    }

    public String getPublish_pic_url_big() {
        return publish_pic_url_big;
    }

    public String getPublish_content() {
        return publish_content;
    }

    public long getPublish_create_at() {
        return publish_create_at;
    }

    public int getIs_punchclock() {
        return is_punchclock;
    }

    public long getLesson_id() {
        return lesson_id;
    }

    public long getPublish_snapshoot_punchclock_accumulated() {
        return publish_snapshoot_punchclock_accumulated;
    }

    public long getPublish_snapshoot_lesson_completed_amount() {
        return publish_snapshoot_lesson_completed_amount;
    }

    public long getPublish_snapshoot_practiced_amount() {
        return publish_snapshoot_practiced_amount;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public int getLesson_category() {
        return lesson_category;
    }

    public long getPublish_comments_amount() {
        return publish_comments_amount;
    }

    public long getPublish_favours_amount() {
        return publish_favours_amount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getU_icon_url() {
        return u_icon_url;
    }

    public String getU_signature() {
        return u_signature;
    }

    public int getFavour_flag() {
        return favour_flag;
    }

    public List<PublishComment> getPartComments() {
        return partComments;
    }

    public List<PartFavour> getPartFavours() {
        return partFavours;
    }

    public int getFans_type() {
        return fans_type;
    }

    /**
     * coach_v_status is not declared here, so this reads the field from the superclass chain.
     */
    public int getCoach_v_status() {
        return coach_v_status;
    }

    /**
     * One user who favoured a post, with that post's id, the user's id and icon.
     */
    public static class PartFavour implements Serializable {
        public int publish_id;
        public long user_id;
        public int coach_v_status;
        public String u_icon_url;

        public int getPublish_id() {
            return publish_id;
        }

        public long getUser_id() {
            return user_id;
        }

        public int getCoach_v_status() {
            return coach_v_status;
        }

        public String getU_icon_url() {
            return u_icon_url;
        }
    }
}
