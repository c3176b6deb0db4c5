/*
 * Holds one page of a lesson listing built from JSON by Gson. The page carries four integer
 * counters and a list of top-level lessons, each top-level lesson has child lessons, and each
 * child has a list of action entries. Each of the four classes has a static objectFromData that
 * makes a fresh Gson and maps JSON keys straight onto the field names, so a key spelled any other
 * way leaves its field at 0, 0.0 or null. The getters and setters only copy values in and out. The
 * one derived value is the new flag: a top-level lesson is new when one of its children was
 * created within the last seven days by the device clock.
 */
package com.lanvonia.lanvonia.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Top-level result of a lesson listing: paging counters plus the page's lessons. objectFromData
 * builds the whole tree, down to the action entries, from one JSON string in a single call.
 */
public class ALessonBean {
    /**
     * total, size, current and pages are filled from JSON keys of the same name and are 0 when a
     * key is missing. Nothing checks one against another, so total 45 with size 10 is kept even if
     * pages arrives as 0.
     */
    private int total;
    private int size;
    private int current;
    private int pages;

    /**
     * Prints only the four counters and leaves out the list, so a page with many lessons still
     * gives a one-line string.
     */
    @Override
    public String toString() {
        return "ALessonBean{" +
                "total=" + total +
                ", size=" + size +
                ", current=" + current +
                ", pages=" + pages +
                '}';
    }

    /**
     * Null when the JSON has no list key, while an empty JSON array gives an empty list, so
     * callers must handle both cases.
     */
    private List<ListEntity> list;

    /**
     * A new Gson is made on each call and fills the private fields by reflection without calling
     * the setters below; a null string yields null and malformed JSON throws JsonSyntaxException.
     */
    public static ALessonBean objectFromData(String str) {

        return new Gson().fromJson(str, ALessonBean.class);
    }

    /**
     * Each setter and getter in this class stores or returns one field; none recomputes another,
     * so setting current beyond pages is accepted as is.
     */
    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public int getPages() {
        return pages;
    }

    public int getCurrent() {
        return current;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Returns the stored reference itself, so adding or removing entries through it changes this
     * bean.
     */
    public List<ListEntity> getList() {
        return list;
    }

    /**
     * One top-level lesson in the page. Field names double as JSON keys, spelling included, so
     * renaming a field silently stops Gson from filling it.
     */
    public static class ListEntity {
        /**
         * Kept as long, so ids beyond the int range survive parsing.
         */
        private long id;
        private String lesson_name;
        private int lesson_level;
        private String lesson_big_url;
        private String lesson_medium_url;
        private String lesson_small_url;
        private int lesson_type;
        /**
         * The vedio spelling is part of the JSON key; a field renamed to another spelling would
         * stay null after parsing.
         */
        private String lesson_home_vedio_url;
        private long parent_id;
        private String lesson_description;
        private int lesson_action_amount;
        private int lesson_breath_amount;
        /**
         * Held as double, so a fractional JSON number such as 12.5 keeps its fraction.
         */
        private double lesson_time_amount;
        private int lesson_participate_amount;
        private String lesson_share_vedio_url;
        private String lesson_share_thumb_url;
        private String lesson_share_title;
        private String lesson_share_intro;
        private String lesson_vedio_url;
        private int lesson_vedio_totalsize;
        /**
         * isNew does not read this field: a parent's newness comes only from its children's
         * creation times, so a freshly created parent with old children, or none, is not new.
         */
        private int lesson_create_at;
        private int lesson_update_at;
        private int user_has;
        private String lesson_practice_cycle;
        private String lesson_target_user;
        private String lesson_notice;
        private String lesson_punchclock_default_pic_url;
        private String lesson_zip_url;
        /**
         * Left null when the key is absent from the JSON; isNew below treats null as no children.
         */
        private List<BlessonsEntity> blessons;

        /**
         * True as soon as one child counts as new under BlessonsEntity.isNew, checked in list
         * order and stopping at the first hit. An empty or null list gives false.
         */
        public boolean isNew(){
            // Without this guard, the enhanced for below would throw NullPointerException on a
            // null list.
            if (blessons == null)
                return false;
            // The loop variable reuses the field's name. The expression after the colon still
            // means the field, while inside the body the name means the current child.
            for (BlessonsEntity blessons : blessons) {
                // Returns at the first new child. With three children where only the second is
                // new, BlessonsEntity.isNew is called twice and the third child is never checked.
                if(blessons.isNew())
                    return true;
            }
            return false;
        }

        /**
         * Parses a single lesson object on its own, children and their actions included, the same
         * way the outer class parses a page.
         */
        public static ListEntity objectFromData(String str) {

            return new Gson().fromJson(str, ListEntity.class);
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLesson_name(String lesson_name) {
            this.lesson_name = lesson_name;
        }

        public void setLesson_level(int lesson_level) {
            this.lesson_level = lesson_level;
        }

        public void setLesson_big_url(String lesson_big_url) {
            this.lesson_big_url = lesson_big_url;
        }

        public void setLesson_medium_url(String lesson_medium_url) {
            this.lesson_medium_url = lesson_medium_url;
        }

        public void setLesson_small_url(String lesson_small_url) {
            this.lesson_small_url = lesson_small_url;
        }

        public void setLesson_type(int lesson_type) {
            this.lesson_type = lesson_type;
        }

        public void setLesson_home_vedio_url(String lesson_home_vedio_url) {
            this.lesson_home_vedio_url = lesson_home_vedio_url;
        }

        /**
         * Takes an int, which is widened into the long field, so this setter can store only values
         * in int range; Gson writes the field directly and has no such limit.
         */
        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public void setLesson_description(String lesson_description) {
            this.lesson_description = lesson_description;
        }

        public void setLesson_action_amount(int lesson_action_amount) {
            this.lesson_action_amount = lesson_action_amount;
        }

        public void setLesson_breath_amount(int lesson_breath_amount) {
            this.lesson_breath_amount = lesson_breath_amount;
        }

        public void setLesson_time_amount(double lesson_time_amount) {
            this.lesson_time_amount = lesson_time_amount;
        }

        public void setLesson_participate_amount(int lesson_participate_amount) {
            this.lesson_participate_amount = lesson_participate_amount;
        }

        public void setLesson_share_vedio_url(String lesson_share_vedio_url) {
            this.lesson_share_vedio_url = lesson_share_vedio_url;
        }

        public void setLesson_share_thumb_url(String lesson_share_thumb_url) {
            this.lesson_share_thumb_url = lesson_share_thumb_url;
        }

        public void setLesson_share_title(String lesson_share_title) {
            this.lesson_share_title = lesson_share_title;
        }

        public void setLesson_share_intro(String lesson_share_intro) {
            this.lesson_share_intro = lesson_share_intro;
        }

        public void setLesson_vedio_url(String lesson_vedio_url) {
            this.lesson_vedio_url = lesson_vedio_url;
        }

        public void setLesson_vedio_totalsize(int lesson_vedio_totalsize) {
            this.lesson_vedio_totalsize = lesson_vedio_totalsize;
        }

        public void setLesson_create_at(int lesson_create_at) {
            this.lesson_create_at = lesson_create_at;
        }

        public void setLesson_update_at(int lesson_update_at) {
            this.lesson_update_at = lesson_update_at;
        }

        public void setUser_has(int user_has) {
            this.user_has = user_has;
        }

        public void setLesson_practice_cycle(String lesson_practice_cycle) {
            this.lesson_practice_cycle = lesson_practice_cycle;
        }

        public void setLesson_target_user(String lesson_target_user) {
            this.lesson_target_user = lesson_target_user;
        }

        public void setLesson_notice(String lesson_notice) {
            this.lesson_notice = lesson_notice;
        }

        public void setLesson_punchclock_default_pic_url(String lesson_punchclock_default_pic_url) {
            this.lesson_punchclock_default_pic_url = lesson_punchclock_default_pic_url;
        }

        public void setLesson_zip_url(String lesson_zip_url) {
            this.lesson_zip_url = lesson_zip_url;
        }

        /**
         * Replaces the child list by reference; passing null or an empty list makes isNew return
         * false from then on.
         */
        public void setBlessons(List<BlessonsEntity> blessons) {
            this.blessons = blessons;
        }

        public long getId() {
            return id;
        }

        public String getLesson_name() {
            return lesson_name;
        }

        public int getLesson_level() {
            return lesson_level;
        }

        public String getLesson_big_url() {
            return lesson_big_url;
        }

        public String getLesson_medium_url() {
            return lesson_medium_url;
        }

        public String getLesson_small_url() {
            return lesson_small_url;
        }

        public int getLesson_type() {
            return lesson_type;
        }

        public String getLesson_home_vedio_url() {
            return lesson_home_vedio_url;
        }

        public long getParent_id() {
            return parent_id;
        }

        public String getLesson_description() {
            return lesson_description;
        }

        public int getLesson_action_amount() {
            return lesson_action_amount;
        }

        public int getLesson_breath_amount() {
            return lesson_breath_amount;
        }

        public double getLesson_time_amount() {
            return lesson_time_amount;
        }

        public int getLesson_participate_amount() {
            return lesson_participate_amount;
        }

        public String getLesson_share_vedio_url() {
            return lesson_share_vedio_url;
        }

        public String getLesson_share_thumb_url() {
            return lesson_share_thumb_url;
        }

        public String getLesson_share_title() {
            return lesson_share_title;
        }

        public String getLesson_share_intro() {
            return lesson_share_intro;
        }

        public String getLesson_vedio_url() {
            return lesson_vedio_url;
        }

        public int getLesson_vedio_totalsize() {
            return lesson_vedio_totalsize;
        }

        public int getLesson_create_at() {
            return lesson_create_at;
        }

        public int getLesson_update_at() {
            return lesson_update_at;
        }

        public int getUser_has() {
            return user_has;
        }

        public String getLesson_practice_cycle() {
            return lesson_practice_cycle;
        }

        public String getLesson_target_user() {
            return lesson_target_user;
        }

        public String getLesson_notice() {
            return lesson_notice;
        }

        public String getLesson_punchclock_default_pic_url() {
            return lesson_punchclock_default_pic_url;
        }

        public String getLesson_zip_url() {
            return lesson_zip_url;
        }

        /**
         * Returns the same list that isNew walks, so changes made through it change that result.
         */
        public List<BlessonsEntity> getBlessons() {
            return blessons;
        }

        /**
         * A child lesson under a ListEntity. It shares most keys with its parent, but reads
         * lesson_share_intro_weibo instead of lesson_share_intro and adds u_lesson_paid and
         * lessonAcs. Gson ignores a parent key that has no matching field here.
         */
        public static class BlessonsEntity {

            /**
             * Treats lesson_create_at as seconds since the epoch, compared with the device clock,
             * and answers true when the gap is under seven days.
             */
            public boolean isNew(){
                // Dividing milliseconds by 1000 puts the clock in the same seconds unit as
                // lesson_create_at, and the remainder is dropped.
                long now = System.currentTimeMillis()/1000;
                // 24*60*7*60 is 604800 seconds, or seven days. With now 2000000 and
                // lesson_create_at 1500000 the gap is 500000, so the result is true. With
                // lesson_create_at 0, as when the key is missing, the gap is far larger and the
                // result is false. A creation time later than now gives a negative gap and true.
                return (now - lesson_create_at) < 24*60*7*60;
            }

            private long id;
            private String lesson_name;
            private int lesson_level;
            private String lesson_big_url;
            private String lesson_medium_url;
            private String lesson_small_url;
            private int lesson_type;
            private String lesson_home_vedio_url;
            private long parent_id;
            private String lesson_description;
            private int lesson_action_amount;
            private int lesson_breath_amount;
            private double lesson_time_amount;
            private int lesson_participate_amount;
            private String lesson_share_vedio_url;
            private String lesson_share_thumb_url;
            private String lesson_share_title;
            /**
             * Filled only from the key lesson_share_intro_weibo; a lesson_share_intro key in a
             * child's JSON is dropped.
             */
            private String lesson_share_intro_weibo;
            private String lesson_vedio_url;
            private int lesson_vedio_totalsize;
            /**
             * The only field isNew reads, so setLesson_create_at changes that answer immediately.
             */
            private int lesson_create_at;
            private int lesson_update_at;
            private int user_has;
            /**
             * Held as long, but the setter below accepts only an int.
             */
            private long u_lesson_paid;
            private String lesson_practice_cycle;
            private String lesson_target_user;
            private String lesson_notice;
            private String lesson_punchclock_default_pic_url;
            private String lesson_zip_url;
            /**
             * Its JSON key is the camelCase lessonAcs, unlike the snake_case keys around it; it is
             * null when that key is absent.
             */
            private List<LessonAcsEntity> lessonAcs;

            /**
             * Parses one child on its own with a fresh Gson, its action list included; null input
             * gives null.
             */
            public static BlessonsEntity objectFromData(String str) {

                return new Gson().fromJson(str, BlessonsEntity.class);
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setLesson_name(String lesson_name) {
                this.lesson_name = lesson_name;
            }

            public void setLesson_level(int lesson_level) {
                this.lesson_level = lesson_level;
            }

            public void setLesson_big_url(String lesson_big_url) {
                this.lesson_big_url = lesson_big_url;
            }

            public void setLesson_medium_url(String lesson_medium_url) {
                this.lesson_medium_url = lesson_medium_url;
            }

            public void setLesson_small_url(String lesson_small_url) {
                this.lesson_small_url = lesson_small_url;
            }

            public void setLesson_type(int lesson_type) {
                this.lesson_type = lesson_type;
            }

            public void setLesson_home_vedio_url(String lesson_home_vedio_url) {
                this.lesson_home_vedio_url = lesson_home_vedio_url;
            }

            /**
             * Unlike ListEntity.setParent_id, this setter takes a long, so the whole range of the
             * field can be set.
             */
            public void setParent_id(long parent_id) {
                this.parent_id = parent_id;
            }

            public void setLesson_description(String lesson_description) {
                this.lesson_description = lesson_description;
            }

            public void setLesson_action_amount(int lesson_action_amount) {
                this.lesson_action_amount = lesson_action_amount;
            }

            public void setLesson_breath_amount(int lesson_breath_amount) {
                this.lesson_breath_amount = lesson_breath_amount;
            }

            public void setLesson_time_amount(double lesson_time_amount) {
                this.lesson_time_amount = lesson_time_amount;
            }

            public void setLesson_participate_amount(int lesson_participate_amount) {
                this.lesson_participate_amount = lesson_participate_amount;
            }

            public void setLesson_share_vedio_url(String lesson_share_vedio_url) {
                this.lesson_share_vedio_url = lesson_share_vedio_url;
            }

            public void setLesson_share_thumb_url(String lesson_share_thumb_url) {
                this.lesson_share_thumb_url = lesson_share_thumb_url;
            }

            public void setLesson_share_title(String lesson_share_title) {
                this.lesson_share_title = lesson_share_title;
            }

            public void setLesson_share_intro_weibo(String lesson_share_intro_weibo) {
                this.lesson_share_intro_weibo = lesson_share_intro_weibo;
            }

            public void setLesson_vedio_url(String lesson_vedio_url) {
                this.lesson_vedio_url = lesson_vedio_url;
            }

            public void setLesson_vedio_totalsize(int lesson_vedio_totalsize) {
                this.lesson_vedio_totalsize = lesson_vedio_totalsize;
            }

            /**
             * As the input to isNew, a value within the last 604800 seconds of the clock makes
             * this child, and so its parent, count as new.
             */
            public void setLesson_create_at(int lesson_create_at) {
                this.lesson_create_at = lesson_create_at;
            }

            public void setLesson_update_at(int lesson_update_at) {
                this.lesson_update_at = lesson_update_at;
            }

            public void setUser_has(int user_has) {
                this.user_has = user_has;
            }

            /**
             * The int argument is widened into the long field.
             */
            public void setU_lesson_paid(int u_lesson_paid) {
                this.u_lesson_paid = u_lesson_paid;
            }

            public void setLesson_practice_cycle(String lesson_practice_cycle) {
                this.lesson_practice_cycle = lesson_practice_cycle;
            }

            public void setLesson_target_user(String lesson_target_user) {
                this.lesson_target_user = lesson_target_user;
            }

            public void setLesson_notice(String lesson_notice) {
                this.lesson_notice = lesson_notice;
            }

            public void setLesson_punchclock_default_pic_url(String lesson_punchclock_default_pic_url) {
                this.lesson_punchclock_default_pic_url = lesson_punchclock_default_pic_url;
            }

            public void setLesson_zip_url(String lesson_zip_url) {
                this.lesson_zip_url = lesson_zip_url;
            }

            public void setLessonAcs(List<LessonAcsEntity> lessonAcs) {
                this.lessonAcs = lessonAcs;
            }

            public long getId() {
                return id;
            }

            public String getLesson_name() {
                return lesson_name;
            }

            public int getLesson_level() {
                return lesson_level;
            }

            public String getLesson_big_url() {
                return lesson_big_url;
            }

            public String getLesson_medium_url() {
                return lesson_medium_url;
            }

            public String getLesson_small_url() {
                return lesson_small_url;
            }

            public int getLesson_type() {
                return lesson_type;
            }

            public String getLesson_home_vedio_url() {
                return lesson_home_vedio_url;
            }

            public long getParent_id() {
                return parent_id;
            }

            public String getLesson_description() {
                return lesson_description;
            }

            public int getLesson_action_amount() {
                return lesson_action_amount;
            }

            public int getLesson_breath_amount() {
                return lesson_breath_amount;
            }

            public double getLesson_time_amount() {
                return lesson_time_amount;
            }

            public int getLesson_participate_amount() {
                return lesson_participate_amount;
            }

            public String getLesson_share_vedio_url() {
                return lesson_share_vedio_url;
            }

            public String getLesson_share_thumb_url() {
                return lesson_share_thumb_url;
            }

            public String getLesson_share_title() {
                return lesson_share_title;
            }

            public String getLesson_share_intro_weibo() {
                return lesson_share_intro_weibo;
            }

            public String getLesson_vedio_url() {
                return lesson_vedio_url;
            }

            public int getLesson_vedio_totalsize() {
                return lesson_vedio_totalsize;
            }

            /**
             * The raw seconds value that isNew compares against the clock.
             */
            public int getLesson_create_at() {
                return lesson_create_at;
            }

            public int getLesson_update_at() {
                return lesson_update_at;
            }

            public int getUser_has() {
                return user_has;
            }

            public long getU_lesson_paid() {
                return u_lesson_paid;
            }

            public String getLesson_practice_cycle() {
                return lesson_practice_cycle;
            }

            public String getLesson_target_user() {
                return lesson_target_user;
            }

            public String getLesson_notice() {
                return lesson_notice;
            }

            public String getLesson_punchclock_default_pic_url() {
                return lesson_punchclock_default_pic_url;
            }

            public String getLesson_zip_url() {
                return lesson_zip_url;
            }

            /**
             * Returns the stored reference, which is null when the JSON had no lessonAcs key.
             */
            public List<LessonAcsEntity> getLessonAcs() {
                return lessonAcs;
            }

            /**
             * One action entry inside a child lesson: a leaf of the tree, with no further nesting
             * and no derived values.
             */
            public static class LessonAcsEntity {
                /**
                 * Held as long, though setId below accepts only an int.
                 */
                private long id;
                private String lessonac_name;
                private String lessonac_icon_url;
                private String lessonac_narrating_url;
                private String lessonac_effect;
                private String lessonac_notice;
                /**
                 * Held as double, so fractional time values from JSON keep their fraction.
                 */
                private double lessonac_time_amount;
                private int lessonac_update_at;
                private int lessonac_vedio_type;
                private String lessonac_vedio_url;

                /**
                 * Parses a single action object with a fresh Gson, filling the fields directly
                 * rather than through the setters.
                 */
                public static LessonAcsEntity objectFromData(String str) {

                    return new Gson().fromJson(str, LessonAcsEntity.class);
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setLessonac_name(String lessonac_name) {
                    this.lessonac_name = lessonac_name;
                }

                public void setLessonac_icon_url(String lessonac_icon_url) {
                    this.lessonac_icon_url = lessonac_icon_url;
                }

                public void setLessonac_narrating_url(String lessonac_narrating_url) {
                    this.lessonac_narrating_url = lessonac_narrating_url;
                }

                public void setLessonac_effect(String lessonac_effect) {
                    this.lessonac_effect = lessonac_effect;
                }

                public void setLessonac_notice(String lessonac_notice) {
                    this.lessonac_notice = lessonac_notice;
                }

                public void setLessonac_time_amount(double lessonac_time_amount) {
                    this.lessonac_time_amount = lessonac_time_amount;
                }

                public void setLessonac_update_at(int lessonac_update_at) {
                    this.lessonac_update_at = lessonac_update_at;
                }

                /**
                 * Stored as a raw int; nothing in this class maps it to a meaning.
                 */
                public void setLessonac_vedio_type(int lessonac_vedio_type) {
                    this.lessonac_vedio_type = lessonac_vedio_type;
                }

                public void setLessonac_vedio_url(String lessonac_vedio_url) {
                    this.lessonac_vedio_url = lessonac_vedio_url;
                }

                public long getId() {
                    return id;
                }

                public String getLessonac_name() {
                    return lessonac_name;
                }

                public String getLessonac_icon_url() {
                    return lessonac_icon_url;
                }

                public String getLessonac_narrating_url() {
                    return lessonac_narrating_url;
                }

                public String getLessonac_effect() {
                    return lessonac_effect;
                }

                public String getLessonac_notice() {
                    return lessonac_notice;
                }

                public double getLessonac_time_amount() {
                    return lessonac_time_amount;
                }

                public int getLessonac_update_at() {
                    return lessonac_update_at;
                }

                public int getLessonac_vedio_type() {
                    return lessonac_vedio_type;
                }

                public String getLessonac_vedio_url() {
                    return lessonac_vedio_url;
                }
            }
        }
    }
}
