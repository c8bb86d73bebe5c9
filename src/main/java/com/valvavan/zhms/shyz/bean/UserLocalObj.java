/*
 * Stores the signed-in staff member's id, property, token, role, department, job, contact and
 * photo as one LitePal record. Its fields map to table columns through LitePalSupport. The getters
 * and setters only hold values, and changes reach the table only after the caller saves the
 * record.
 */
package com.valvavan.zhms.shyz.bean;

import org.litepal.crud.LitePalSupport;

/**
 * The signed-in staff member, kept in the local LitePal table (one row) across launches.
 * LoadingActivity fills it from the login reply; signout set to true sends the next launch to
 * the login screen.
 */
public class UserLocalObj extends LitePalSupport {

    /**
     * userId, propertyId and departmentId are strings here. characterType and jobId are ints,
     * which default to 0 until set.
     */
    private String userId;
    private String propertyId;
    private String token;
    private int characterType;
    private String departmentId;
    private int jobId;
    private String phone;
    private String name;
    private String photo;
    /**
     * Defaults to false on a new instance, so a record built without setSignout does not send the
     * next launch to the login screen.
     */
    private boolean signout;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getCharacterType() {
        return characterType;
    }

    public void setCharacterType(int characterType) {
        this.characterType = characterType;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public boolean isSignout() {
        return signout;
    }

    public void setSignout(boolean signout) {
        this.signout = signout;
    }
}
