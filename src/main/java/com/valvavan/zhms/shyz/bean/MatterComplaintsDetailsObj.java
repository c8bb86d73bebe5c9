/*
 * Holds the details of one complaint record inside an ObjectBean: scalar fields describe the
 * record, and a results list of ResultsBean entries holds dated remarks with user info. Callers
 * reach it through getObject(), which is null until set, then read getResults() for the entries,
 * which may also be null. Every field is stored exactly as passed, with no checks, copies or
 * cross-field rules.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class MatterComplaintsDetailsObj {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        private String code;
        /**
         * count is a separate int that is not tied to results.size(); it defaults to 0 if unset.
         */
        private int count;
        /**
         * createDate is a String, so comparing dates means parsing them first. Text order matches
         * time order only when every value shares one fixed-width format.
         */
        private String createDate;
        private String complaintTypeName;
        private String complaintUser;
        private String complaintPhone;
        private String complaintRemark;
        /**
         * complaintPhotos is one String, and this class neither splits nor validates it.
         */
        private String complaintPhotos;
        /**
         * repairCode stays null when unset, and nothing here links it to another record.
         */
        private String repairCode;
        private List<ResultsBean> results;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getComplaintTypeName() {
            return complaintTypeName;
        }

        public void setComplaintTypeName(String complaintTypeName) {
            this.complaintTypeName = complaintTypeName;
        }

        public String getComplaintUser() {
            return complaintUser;
        }

        public void setComplaintUser(String complaintUser) {
            this.complaintUser = complaintUser;
        }

        public String getComplaintPhone() {
            return complaintPhone;
        }

        public void setComplaintPhone(String complaintPhone) {
            this.complaintPhone = complaintPhone;
        }

        public String getComplaintRemark() {
            return complaintRemark;
        }

        public void setComplaintRemark(String complaintRemark) {
            this.complaintRemark = complaintRemark;
        }

        public String getComplaintPhotos() {
            return complaintPhotos;
        }

        public void setComplaintPhotos(String complaintPhotos) {
            this.complaintPhotos = complaintPhotos;
        }

        public String getRepairCode() {
            return repairCode;
        }

        public void setRepairCode(String repairCode) {
            this.repairCode = repairCode;
        }

        public List<ResultsBean> getResults() {
            return results;
        }

        public void setResults(List<ResultsBean> results) {
            this.results = results;
        }

        public static class ResultsBean {

            /**
             * Each ResultsBean keeps date, remark and userInFo as Strings. Entries stay in the
             * order the list was given, since the class does not sort them by date.
             */
            private String date;
            private String remark;
            private String userInFo;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getUserInFo() {
                return userInFo;
            }

            public void setUserInFo(String userInFo) {
                this.userInFo = userInFo;
            }
        }
    }
}
