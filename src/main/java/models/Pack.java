/*
 * Value object for one lesson pack: a title, an optional image URL, a premium flag and the lesson
 * names in order. It is Serializable so it can be sent inside an Intent, and its list field is an
 * ArrayList, which is serializable too.
 */
package models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A lesson pack from assets/packs.json, handed to PackListActivity as "pack_extra".
 */
public class Pack implements Serializable {

    private final String title;
    private final String imageUrl;
    private final boolean premium;
    /**
     * The caller's list is kept and returned as it is, so changes made through getItems show up in
     * the pack.
     */
    private final ArrayList<String> items;

    public Pack(String title, String imageUrl, boolean premium, ArrayList<String> items) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.premium = premium;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isPremium() {
        return premium;
    }

    public ArrayList<String> getItems() {
        return items;
    }
}
