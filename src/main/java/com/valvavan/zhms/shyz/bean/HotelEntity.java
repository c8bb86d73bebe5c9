/*
 * Holds a list of TagsEntity groups, each with a name, a latlon String and its own TagInfo list.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.ArrayList;

public class HotelEntity {
    public ArrayList<TagsEntity> allTagsList;

    /**
     * Inner, not static: creating one needs an HotelEntity instance, e.g. hotel.new TagsEntity().
     */
    public class TagsEntity{
        public ArrayList<TagInfo> tagInfoList;

        public String tagsName;
        public String latlon;

        public class TagInfo{
            public String tagName;
            public String latlon;
        }
    }
}
