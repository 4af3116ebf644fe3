package com.zenvetia.meiyu.modules.pk.vo.response;

/**
 * Data of student_certificate?act=details: the certificate being edited. imgs are the uploaded
 * picture paths joined with "#"; type "0" 证书认定, grade 1 national … 6 school.
 */
public class InitiateAuthResponse {
    public DetailsBean details;

    public static class DetailsBean {
        private String title;
        private String content;
        private String type;
        private String grade;
        private String imgs;
        private String state;
        private String score;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getType() {
            return type;
        }

        public String getGrade() {
            return grade;
        }

        public String getImgs() {
            return imgs;
        }

        public String getState() {
            return state;
        }

        public String getScore() {
            return score;
        }
    }
}
