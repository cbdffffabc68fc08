/*
 * Holds one title, which only setTitle can set.
 */
package com.ixmerix.topperfumer.model;

public class CircularItem {

    private String title;

    public void setTitle(String title) {
        this.title = title;
    }
}
