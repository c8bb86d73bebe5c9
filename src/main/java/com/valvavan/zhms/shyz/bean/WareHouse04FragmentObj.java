/*
 * Holds a paged list of requests read from a server reply. The wrapper's object carries a page
 * count and the records, and each record has who made it, the department, the date, a reason, a
 * status and its goods lines. Records plug into a multi-type list adapter through getItemType,
 * whose value comes from setMyItemType and not from status. When the reply is filled in through
 * JSONParser.JSON2Object, Gson matches JSON keys to these field names, so a renamed field silently
 * keeps its default.
 */
package com.valvavan.zhms.shyz.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class WareHouse04FragmentObj {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        /**
         * An int cannot be null, so this is 0 when the reply omits it; records, by contrast, stays
         * null.
         */
        private int pages;
        private List<RecordsBean> records;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * getItemType() returns myItemType, which the caller sets from status (1 to 3).
         */
        public static class RecordsBean implements MultiItemEntity {

            private int id;
            private String userName;
            private String departmentName;
            private String createDate;
            private String reason;
            private int status;
            private List<GoodsDtosBean> goodsDtos;
            /**
             * Unless the reply carries a myItemType key, this stays 0 until setMyItemType is
             * called, so until then the adapter sees item type 0.
             */
            private int myItemType;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public List<GoodsDtosBean> getGoodsDtos() {
                return goodsDtos;
            }

            public void setGoodsDtos(List<GoodsDtosBean> goodsDtos) {
                this.goodsDtos = goodsDtos;
            }

            public int getMyItemType() {
                return myItemType;
            }

            public void setMyItemType(int myItemType) {
                this.myItemType = myItemType;
            }

            @Override
            public int getItemType() {
                // Reads the stored field only, so changing status afterwards does not change the
                // type the adapter uses.
                return myItemType;
            }

            /**
             * One goods line of a record, with a name and how many; count is 0 when its key is
             * missing.
             */
            public static class GoodsDtosBean {

                private String goodName;
                private int count;

                public String getGoodName() {
                    return goodName;
                }

                public void setGoodName(String goodName) {
                    this.goodName = goodName;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }
            }
        }
    }
}
