package com.draratra.tao.domain.database.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Account data given by a social network sign-in (Facebook or Twitter). The stored UserData JSON
 * is also read as a User to get its id, so the id carries UserData's key "Id".
 */
public class User {
    @Expose
    @SerializedName("Id")
    private String id;
    @Expose
    private String name;
    @Expose
    private String email;
    /**
     * The access token the social network gave; the forms use it as the password.
     */
    @Expose
    private String password;

    /**
     * Objects built here have a null id. Only Gson filling from JSON sets it.
     */
    public User(String name, String email, String token) {
        this.name = name;
        this.email = email;
        this.password = token;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
