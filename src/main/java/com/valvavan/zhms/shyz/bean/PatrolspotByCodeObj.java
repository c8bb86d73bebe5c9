/*
 * Holds one ObjectBean carrying a code and a name. Both classes implement Serializable, so the
 * whole object can go through Java serialization. That works only because the nested bean is
 * serializable as well.
 */
package com.valvavan.zhms.shyz.bean;

import java.io.Serializable;

public class PatrolspotByCodeObj implements Serializable {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean implements Serializable {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
