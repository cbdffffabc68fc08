/*
 * Both fields start null, so each must be set before the body is sent.
 */
package com.ixmerix.topperfumer.model;

/**
 * Body of the token request, sent as JSON {"username": ..., "password": ...}.
 */
public class AuthRequest {

    private String username;
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
