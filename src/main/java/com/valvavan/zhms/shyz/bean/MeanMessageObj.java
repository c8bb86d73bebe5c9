/*
 * Holds a list of id and name pairs under ObjectBean.propertys, reached as
 * getObject().getPropertys(). Both the ObjectBean and the list are null until set.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class MeanMessageObj {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        private List<PropertysBean> propertys;

        public List<PropertysBean> getPropertys() {
            return propertys;
        }

        public void setPropertys(List<PropertysBean> propertys) {
            this.propertys = propertys;
        }

        public static class PropertysBean {

            /**
             * id is an int defaulting to 0, and no check stops two entries from sharing an id or a
             * name.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
