/*
 * One entry of a product's gallery, of which only the file path is kept; the other entry fields
 * are skipped.
 */
package com.ixmerix.topperfumer.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The file is a path below the catalog's product media folder.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaGalleryEntry {

    @JsonProperty("file")
    private String file;

    public String getFile() {
        return file;
    }
}
