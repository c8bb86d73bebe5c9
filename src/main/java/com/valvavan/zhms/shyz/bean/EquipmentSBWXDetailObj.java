/*
 * Holds one detail result for an equipment record: a code, a date and a nested list of entries.
 * Each entry is a name, a content string and a photo string. Every member is a plain field with a
 * getter and setter, and nothing here checks, groups or orders the data.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class EquipmentSBWXDetailObj {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        private String code;
        private String date;
        /**
         * A list of lists, so callers walk two levels: result.get(0).get(1) is the second entry of
         * the first group. Either level can be null or empty, and neither the getter nor the
         * setter copies or checks the lists.
         */
        private List<List<ResultBean>> result;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<List<ResultBean>> getResult() {
            return result;
        }

        public void setResult(List<List<ResultBean>> result) {
            this.result = result;
        }

        /**
         * An entry with name, content and photo all null until set; no getter fills in a default.
         */
        public static class ResultBean {

            private String name;
            private String content;
            private String photo;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }
        }
    }
}
