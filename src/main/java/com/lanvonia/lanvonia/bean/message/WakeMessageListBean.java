/*
 * Represents one page of wake messages: it extends PagedRespBean and adds list, whose items are
 * WakeMessage records of publish, lesson and user fields.
 */
package com.lanvonia.lanvonia.bean.message;

import com.lanvonia.lanvonia.bean.PagedRespBean;

import java.util.List;
import java.util.Map;

public class WakeMessageListBean extends PagedRespBean {

    public List<WakeMessage> list;

    public static class WakeMessage {
        /**
         * Most fields are boxed so an absent value can stay null; id is a primitive and reads 0
         * when unset.
         */
        public Integer coach_v_status;
        public Integer fans_type;
        public int id;
        public Integer publish_topic_type;

        public Integer is_default_punchclock_pic;

        public Long blesson_id;

        public Long publish_create_at;
        public String lesson_category;
        public Long lesson_id;
        public String lesson_name;
        public String nickname;
        public Integer favour_flag;
        /**
         * Each favour entry is an untyped key-value map rather than a dedicated class, so callers
         * read values by key and cast them.
         */
        public List<Map<String, Object>> partFavours;
        public Long publish_browse_amount;
        public Long publish_comments_amount;
        public String publish_content;
        public Long publish_favours_amount;
        public String publish_pic_url;
        public String publish_pic_url_big;
        public Long publish_snapshoot_lesson_completed_amount;
        public Long publish_snapshoot_practiced_amount;
        public Long publish_snapshoot_punchclock_accumulated;
        public Integer publish_stickied;
        public String u_icon_url;
        public Long user_id;
        public String uuuid;

        public String u_signature;

        /**
         * Unboxes is_in_7day, so that field must be non-null before calling. Only the value 1
         * counts as new; for example, 0 or 2 give false.
         */
        public boolean isNew() {
            return is_in_7day == 1;
        }

        public Integer is_in_7day;

        public Integer is_punchclock;
    }
}
