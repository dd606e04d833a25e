/*
 * Envelope returned for a notifications request: the Notification list plus totalCount and
 * totalUnreadCount, which are separate fields and need not equal the list's size.
 */
package com.velsazo.mystart.network;

import com.velsazo.mystart.model.Notification;

import java.util.List;

/**
 * Model of received data from the API when loading notifications
 */

public class ResponseWrapper {

    private int totalCount;
    private int totalUnreadCount;
    private List<Notification> notifications;

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalUnreadCount() {
        return totalUnreadCount;
    }

    public List<Notification> getNotifications() {
        return notifications;
    }
}
