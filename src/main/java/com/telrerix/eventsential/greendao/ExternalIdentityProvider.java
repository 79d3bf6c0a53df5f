/*
 * Holds four String values for an external identity provider, name, auth, provider and helpUrl,
 * stored and returned unchanged.
 */
package com.telrerix.eventsential.greendao;

public class ExternalIdentityProvider {

    private String name;
    private String auth;
    private String provider;
    private String helpUrl;

    /**
     * There is no id field and no single-key constructor; either build empty and use the setters
     * or pass all four values at once.
     */
    public ExternalIdentityProvider() {
    }

    public ExternalIdentityProvider(String name, String auth, String provider, String helpUrl) {
        this.name = name;
        this.auth = auth;
        this.provider = provider;
        this.helpUrl = helpUrl;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

}
