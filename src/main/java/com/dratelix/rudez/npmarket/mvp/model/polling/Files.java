package com.dratelix.rudez.npmarket.mvp.model.polling;

/**
 * An uploaded file as the server returns it: its id and its path under the file host.
 */
public class Files {
    private String id;
    private String path;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
