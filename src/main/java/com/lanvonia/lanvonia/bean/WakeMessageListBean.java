/*
 * Paged list of published-post entries: PagedRespBean supplies the paging data and the public list
 * holds WakeMessage items. Each item carries boxed ids, counts and flags, plus an isNew check on
 * its seven-day flag.
 */
package com.lanvonia.lanvonia.bean;

import java.util.List;
import java.util.Map;

public class WakeMessageListBean extends PagedRespBean {
    public List<WakeMessage> list;


    public static class WakeMessage {
        public Long blesson_id;
        public Integer coach_v_status;
        public Integer is_default_punchclock_pic;
        public Integer fans_type;
        public Integer favour_flag;
        public String u_icon_url;
        public List<Map<String, Object>> partFavours;
        public Long lesson_id;
        public String lesson_name;
        public String lesson_category;
        public String nickname;
        public String publish_content;
        public Long publish_create_at;
        public Long publish_snapshoot_punchclock_accumulated;

        public int id;
        public String uuuid;
        public Integer is_in_7day;

        public Integer publish_stickied;

        public Long publish_favours_amount;
        public Long publish_comments_amount;
        public Long publish_snapshoot_practiced_amount;
        public Long publish_snapshoot_lesson_completed_amount;

        public Long publish_browse_amount;

        public String publish_pic_url_big;
        public String publish_pic_url;
        public Long user_id;


        public String u_signature;

        public Integer is_punchclock;

        public Integer publish_topic_type;

        /**
         * is_in_7day must be non-null here, since the == 1 comparison unboxes it; 1 gives true,
         * and 0 or any other number gives false.
         */
        public boolean isNew(){
            return is_in_7day == 1;
        }
    }

}
