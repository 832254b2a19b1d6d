/*
 * Holds a single token string, which toString prints as Token='…'.
 */
package com.albevik.growthcompass2.bean;

public class Token {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "Token{" +
                "Token='" + token + '\'' +
                '}';
    }
}
