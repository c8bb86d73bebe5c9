/*
 * Holds one ObjectBean with two lists. The orderInFo entries hold an orderId, a code and a status.
 * The otherInFo entries hold a name, a photos string and a nested list of SituationListBean
 * content/status/remark items. Only OtherInFoBean and SituationListBean implement Serializable, so
 * an OtherInFoBean and its situation list can go through Java serialization on their own, but the
 * outer holder, ObjectBean and OrderInFoBean cannot.
 */
package com.valvavan.zhms.shyz.bean;

import java.io.Serializable;
import java.util.List;

public class EquipmentInspectSininObj {

    /**
     * Null until setObject runs; both lists inside are also null until set.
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
         * orderInFo and otherInFo are independent lists; nothing pairs their entries by index or
         * size.
         */
        private List<OrderInFoBean> orderInFo;
        private List<OtherInFoBean> otherInFo;

        public List<OrderInFoBean> getOrderInFo() {
            return orderInFo;
        }

        public void setOrderInFo(List<OrderInFoBean> orderInFo) {
            this.orderInFo = orderInFo;
        }

        public List<OtherInFoBean> getOtherInFo() {
            return otherInFo;
        }

        public void setOtherInFo(List<OtherInFoBean> otherInFo) {
            this.otherInFo = otherInFo;
        }

        /**
         * Not Serializable, unlike its sibling OtherInFoBean, so it can't be written with
         * ObjectOutputStream.
         */
        public static class OrderInFoBean {

            private int orderId;
            private String code;
            private int status;

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        public static class OtherInFoBean implements Serializable {

            private String name;
            /**
             * Held as one String rather than a list; this bean does no splitting or parsing.
             */
            private String photos;
            /**
             * For serialization to succeed, the List implementation stored here must also be
             * Serializable.
             */
            private List<SituationListBean> situationList;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhotos() {
                return photos;
            }

            public void setPhotos(String photos) {
                this.photos = photos;
            }

            public List<SituationListBean> getSituationList() {
                return situationList;
            }

            public void setSituationList(List<SituationListBean> situationList) {
                this.situationList = situationList;
            }

            /**
             * Has the same fields as InspectionSituationDetailsListBean in
             * EquipmentDetailByCodeObj but is a separate type, so instances don't convert between
             * the two.
             */
            public static class SituationListBean implements Serializable {

                private String content;
                private int situationStatus;
                private String remark;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public int getSituationStatus() {
                    return situationStatus;
                }

                public void setSituationStatus(int situationStatus) {
                    this.situationStatus = situationStatus;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }
            }
        }
    }
}
