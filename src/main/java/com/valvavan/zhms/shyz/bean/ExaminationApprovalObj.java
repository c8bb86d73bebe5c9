/*
 * Holds one page of information review records as parsed data. A wrapper holds one object with a
 * page count and a list of records, each a small summary of one review. The getters and setters
 * only assign and return. Each record is also a multi-type list item for
 * BaseRecyclerViewAdapterHelper, so getItemType reports the number last given to setMyItemType.
 */
package com.valvavan.zhms.shyz.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class ExaminationApprovalObj {

    /**
     * Null until setObject runs, so chaining into getRecords() on a fresh wrapper throws
     * NullPointerException.
     */
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        /**
         * Taken as given and never compared with the size of records; it reads 0 when unset.
         */
        private int pages;
        /**
         * The getter returns this list itself, and it is null until setRecords runs.
         */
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

        public static class RecordsBean implements MultiItemEntity {

            private int informationReviewId;
            /**
             * type is a number and typeName is text; the two are stored apart and neither is
             * derived from the other.
             */
            private int type;
            private String typeName;
            private String name;
            private String title;
            private String createDate;
            /**
             * A plain count that reads 0 when unset; nothing here ties it to any list length.
             */
            private int propertyNums;
            private int status;
            /**
             * Written only through setMyItemType and read only through getItemType.
             */
            private int myItemType;

            public int getInformationReviewId() {
                return informationReviewId;
            }

            public void setInformationReviewId(int informationReviewId) {
                this.informationReviewId = informationReviewId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public int getPropertyNums() {
                return propertyNums;
            }

            public void setPropertyNums(int propertyNums) {
                this.propertyNums = propertyNums;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setMyItemType(int myItemType) {
                this.myItemType = myItemType;
            }

            @Override
            public int getItemType() {
                // Returns the last value given to setMyItemType, or 0 if none was, so untyped
                // records all share item type 0.
                return myItemType;
            }
        }
    }
}
