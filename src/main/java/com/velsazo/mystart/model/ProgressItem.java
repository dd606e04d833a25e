/*
 * Realm-stored progress step keyed by id, with display texts, an optional external URL and a
 * status kept as an int. getStatus maps that int onto the Status enum.
 */
package com.velsazo.mystart.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@SuppressWarnings("unused")
public class ProgressItem extends RealmObject {

    public enum Status {
        TYPE_INACTIVE,
        TYPE_WARNING,
        TYPE_ACTION,
        TYPE_OK
    }

    @PrimaryKey
    private int id;
    private String title;
    private String description;
    private String actionText;
    private String externalUrl;
    /**
     * Raw status code: values 0 to 3 map to Status in declaration order, and any other value, such
     * as 7 or -1, reads as TYPE_INACTIVE.
     */
    private int status;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getActionText() {
        return actionText;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public Status getStatus() {
        switch (status) {
            case 0:
                return Status.TYPE_INACTIVE;
            case 1:
                return Status.TYPE_WARNING;
            case 2:
                return Status.TYPE_ACTION;
            case 3:
                return Status.TYPE_OK;
            default:
                return Status.TYPE_INACTIVE;
        }
    }
}
