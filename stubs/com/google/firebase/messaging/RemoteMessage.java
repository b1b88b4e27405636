// Stand-in for com.google.firebase.messaging.RemoteMessage: a push message's data pairs and its
// optional notification body. The constructor builds one as the push host would hand it over.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;
    private final Notification notification;

    /** body null: a data-only message, without a notification part. */
    public RemoteMessage(Map<String, String> data, String body) {
        // Firebase builds a RemoteMessage from a Bundle, not from a map and a body as this stub
        // does.
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
        this.notification = body == null ? null : new Notification(body);
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        /**
         * Only the body is kept, while Firebase's Notification also carries a title and other
         * fields.
         */
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
