package com.pelvador.business.data;

import java.io.Serializable;
import java.util.List;

/**
 * Stands in for the Pelvador live SDK's survey pushed during a live.
 */
public class Survey implements Serializable {
    private static final long serialVersionUID = 1L;

    public String surveyid;
    public String subject;
    public List<Question> questions;

    public static class Question implements Serializable {
        private static final long serialVersionUID = 1L;

        public int ques_id;
        public String subject;
    }
}
