/*
 * Stock is reached through getExtensionAttributes().getStockItem(), and either step is null when
 * the response leaves that object out; the gallery list is likewise null when absent.
 */
package com.ixmerix.topperfumer.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One product as the details call returns it, with its gallery and stock.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductDetailResponse extends Product {

    @JsonProperty("media_gallery_entries")
    private List<MediaGalleryEntry> mediaGalleryEntries;
    @JsonProperty("extension_attributes")
    private ExtensionAttributes extensionAttributes;

    public List<MediaGalleryEntry> getMediaGalleryEntries() {
        return mediaGalleryEntries;
    }

    public ExtensionAttributes getExtensionAttributes() {
        return extensionAttributes;
    }
}
