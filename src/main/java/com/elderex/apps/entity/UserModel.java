/*
 * Holds a user's id and name. '[', ']' and backspace characters are stripped from the name, and
 * getUser_name shows it with a leading '@'.
 */
package com.elderex.apps.entity;

import java.io.Serializable;

public class UserModel implements Serializable {

    private String user_id;
    private String user_name;

    public UserModel(String user_name, String user_id) {
        user_name = user_name.replace("[","");
        user_name = user_name.replace("]","");
        user_name = user_name.replace("\b","");

        this.user_name = user_name;
        this.user_id = user_id;
    }

    public UserModel() {

    }

    public String getUser_id() {
        return user_id;
    }
    public String getUser_name() {
        if (user_name==null){
            return "null";
        }
        if (user_name.startsWith("@")){
            return user_name;
        }
        return "@" +user_name ;
    }
    /**
     * Removes every '@' and needs a non-null name.
     */
    public String getUser_name_real() {
        return user_name.replace("@","");
    }


    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        user_name = user_name.replace("[","");
        user_name = user_name.replace("]","");
        user_name = user_name.replace("\b","");
        this.user_name = user_name;
    }

    @Override
    public String toString() {
        return user_name;
    }
}
