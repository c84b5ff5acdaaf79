/*
 * Keeps one shared user profile: getInstance creates it on the first call and returns that same
 * object afterwards, setUser copies profile fields into it from another User, and setDept fills
 * the two department fields.
 */
package com.dratelix.rudez.npmarket.mvp.model;

import java.util.List;

public class  User {
    public String id;
    public String token;
    public String userName;
    public String alias;
    public List<String> permissions;
    //账号--工号
    public String loginName;
    //员工编号
    public String staffId;
    //手机号
    public String mobile;
    //用户头像地址
    public String photo;

    //部门相关信息
    public String deptId;
    public String deptName;


    static User user;
    public static User getInstance(){
        if(user==null){
            user=new User();
        }
        return user;
    }
    /**
     * Copies every field except deptId and deptName, which only setDept sets. The permissions list
     * is shared, not copied, and a null argument throws.
     */
    public void setUser(User user) {
        this.id = user.id;
        this.token = user.token;
        this.userName = user.userName;
        this.alias = user.alias;
        this.permissions = user.permissions;
        this.loginName=user.loginName;
        this.staffId=user.staffId;
        this.mobile=user.mobile;
        this.photo=user.photo;
    }

    public void setDept(String id,String name){
        deptId=id;
        deptName=name;
    }
}
