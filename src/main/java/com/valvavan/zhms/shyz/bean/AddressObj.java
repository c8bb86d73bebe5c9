/*
 * Holds a list of departments, each with the people in it; every person also carries a select flag
 * that screens can flip.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class AddressObj {

    /**
     * Null until set; there is no initializer.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String departmentName;
        /**
         * Despite its name, this holds the department's people, not dates.
         */
        private List<DateBean> date;

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public List<DateBean> getDate() {
            return date;
        }

        public void setDate(List<DateBean> date) {
            this.date = date;
        }

        public static class DateBean {

            /**
             * int, so it reads 0 when never set.
             */
            private int id;
            private String realName;
            private String phone;
            private String jobName;
            private String head;
            private String workStatus;
            /**
             * Starts false like any boolean field and changes only through setSelect, so selection
             * state can travel with the person's data.
             */
            private boolean select;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getJobName() {
                return jobName;
            }

            public void setJobName(String jobName) {
                this.jobName = jobName;
            }

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public String getWorkStatus() {
                return workStatus;
            }

            public void setWorkStatus(String workStatus) {
                this.workStatus = workStatus;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
