package com.zenvetia.meiyu.modules.archive.beans;

import java.util.List;

/**
 * The detail of an art activity (getActivityDetail). Times are in seconds; stype 1 音乐, else
 * 美术; otype 1 joined by schools, else by classes (room_names); grades list the grades that may
 * take part, each with its archive tags.
 */
public class ArtActivityBean {
    public String id;
    public String title;
    public String content;
    public String organizer;
    public String address;
    public String img_url;
    public int stype;
    public int stage;
    public int otype;
    public long create_time;
    public long stime;
    public long etime;
    public long evaluation_upload_etime;
    public List<String> room_names;
    public List<GradesBean> grades;

    public static class GradesBean {
        private String grade;
        private List<TagsBean> tags;

        public String getGrade() {
            return grade;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public static class TagsBean {
            private String tag_id;
            private String tag_name;

            public String getTag_id() {
                return tag_id;
            }

            public String getTag_name() {
                return tag_name;
            }
        }
    }
}
