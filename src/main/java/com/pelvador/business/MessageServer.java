package com.pelvador.business;

import java.util.List;

/**
 * Stands in for the Pelvador live SDK's message server: the messages it pushes during a live.
 */
public class MessageServer {
    public static final int EVENT_START_LOTTERY = 1;
    public static final int EVENT_END_LOTTERY = 2;

    public static class MsgInfo {
        public int event;
        public String id;
        public String user_name;
        public String avatar;
        public String content;
        public String time;
        /**
         * Winners of a lottery (EVENT_END_LOTTERY).
         */
        public List<Lottery> lists;
    }

    public static class Lottery {
        public String lottery_user_id;
        public String lottery_user_nickname;
    }
}
