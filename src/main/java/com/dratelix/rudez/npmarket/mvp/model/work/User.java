/*
 * A serializable, mutable user record that gets value semantics from equals and hashCode. equals
 * compares all eleven fields: the ints with ==, the strings in a null-safe way, and the two arrays
 * by content. hashCode folds the same fields in the same order, so two equal users always hash
 * alike. Because every field has a setter, changing a user after putting it in a HashSet or using
 * it as a HashMap key changes its hash, and it can no longer be found there.
 */
package com.dratelix.rudez.npmarket.mvp.model.work;

import java.io.Serializable;
import java.util.Arrays;

public class User implements Serializable{
    private int id;//id
    private String code;//工号
    private String jobNumber;//登陆名称
    private String name;//名字
    private String userState;//用户状态
    private String phoneNum;//号码
    private int departMentId;//部门id
    private String departMentName;//部门名字
    /**
     * The setters store the caller's array and the getters return that same array. Changing an
     * element outside this class therefore changes this user's equality and hash.
     */
    private String[]postId;//岗位id
    private String[]postName;//岗位name
    private String userImage;//用户图片
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserState() {
        return userState;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public int getDepartMentId() {
        return departMentId;
    }

    public void setDepartMentId(int departMentId) {
        this.departMentId = departMentId;
    }

    public String getDepartMentName() {
        return departMentName;
    }

    public void setDepartMentName(String departMentName) {
        this.departMentName = departMentName;
    }

    public String[] getPostId() {
        return postId;
    }

    public void setPostId(String[] postId) {
        this.postId = postId;
    }

    public String[] getPostName() {
        return postName;
    }

    public void setPostName(String[] postName) {
        this.postName = postName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    /**
     * Two users are equal when every field matches. This includes the image string, so the same id
     * with a different picture is not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // The instanceof test lets a subclass instance equal a plain User. Null fails the test and
        // returns false.
        if (o instanceof User) {
            User user = (User) o;
            // Each string uses the pattern (a != null ? a.equals(b) : b == null), so two null
            // fields count as equal. Arrays.equals compares element by element, and two null
            // arrays also match.
            return this.getId() == user.getId()
                    && this.getDepartMentId() == user.getDepartMentId()
                    && (this.getCode() != null ? this.getCode().equals(user.getCode())
                    : user.getCode() == null)
                    && (this.getJobNumber() != null ? this.getJobNumber().equals(user.getJobNumber())
                    : user.getJobNumber() == null)
                    && (this.getName() != null ? this.getName().equals(user.getName()) :
                    user.getName() == null)
                    && (this.getUserState() != null ? this.getUserState().equals(user.getUserState()) :
                    user.getUserState() == null)
                    && (this.getPhoneNum() != null ? this.getPhoneNum().equals(user.getPhoneNum()) :
                    user.getPhoneNum() == null)
                    && (this.getDepartMentName() != null ? this.getDepartMentName().equals(user.getDepartMentName()) :
                    user.getDepartMentName() == null)
                    && Arrays.equals(this.getPostId(), user.getPostId())
                    && Arrays.equals(this.getPostName(), user.getPostName())
                    && (this.getUserImage() != null ? this.getUserImage().equals(user.getUserImage()) :
                    user.getUserImage() == null);
        } else
            return false;
    }

    @Override
    public int hashCode() {
        // The hash is a 31-based polynomial over the fields, in the same order as equals. A null
        // string, and a null array through Arrays.hashCode, adds 0. For example, id 1 and
        // departMentId 2 give 1*31+2 = 33 after the first two steps. int overflow simply wraps,
        // which is harmless for a hash.
        int result = this.getId();
        result = result * 31 + this.getDepartMentId();
        result = result * 31 + (this.getCode() != null ? this.getCode().hashCode() : 0);
        result = result * 31 + (this.getJobNumber() != null ? this.getJobNumber().hashCode() : 0);
        result = result * 31 + (this.getName() != null ? this.getName().hashCode() : 0);
        result = result * 31 + (this.getUserState() != null ? this.getUserState().hashCode() : 0);
        result = result * 31 + (this.getPhoneNum() != null ? this.getPhoneNum().hashCode() : 0);
        result = result * 31 + (this.getDepartMentName() != null ? this.getDepartMentName().hashCode() : 0);
        // The arrays are hashed by content to match Arrays.equals. Hashing the array reference
        // would break the rule that equal objects have equal hashes.
        result = result * 31 + Arrays.hashCode(this.getPostId());
        result = result * 31 + Arrays.hashCode(this.getPostName());
        result = result * 31 + (this.getUserImage() != null ? this.getUserImage().hashCode() : 0);
        return result;
    }

}
