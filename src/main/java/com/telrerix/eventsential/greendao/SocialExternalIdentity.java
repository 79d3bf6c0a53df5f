/*
 * Plain holder for one external identity linked to a profile, made only of strings that each
 * getter and setter returns or stores unchanged. No DAO for it is registered in DaoSession.
 */
package com.telrerix.eventsential.greendao;

/**
 * Identity linked to a directory user's profile, shaped like UserExternalIdentity.
 */
public class SocialExternalIdentity {

    /**
     * A String key, unlike the Long ids of entities such as Speaker and TagGroup.
     */
    private String id;
    private String name;
    private String auth;
    private String provider;
    private String externalName;
    private String externalKey;
    private String profileUrl;

    /**
     * Leaves every field null.
     */
    public SocialExternalIdentity() {
    }

    public SocialExternalIdentity(String id) {
        this.id = id;
    }

    /**
     * Takes all seven fields in declaration order. Every parameter is a String, so swapping two,
     * such as externalName and externalKey, compiles silently.
     */
    public SocialExternalIdentity(String id, String name, String auth, String provider, String externalName, String externalKey, String profileUrl) {
        this.id = id;
        this.name = name;
        this.auth = auth;
        this.provider = provider;
        this.externalName = externalName;
        this.externalKey = externalKey;
        this.profileUrl = profileUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuth() {
        return auth;
    }

    /**
     * Stored as given; nothing here checks the value.
     */
    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getExternalName() {
        return externalName;
    }

    public void setExternalName(String externalName) {
        this.externalName = externalName;
    }

    public String getExternalKey() {
        return externalKey;
    }

    public void setExternalKey(String externalKey) {
        this.externalKey = externalKey;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    /**
     * Not checked to be a well-formed URL.
     */
    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

}
