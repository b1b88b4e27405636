// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid). The real library needs a
// configured FirebaseApp and Google's servers to issue a token; this one makes the instance id and
// the token locally, once per process, and makes new ones after deleteInstanceId.
package com.google.firebase.iid;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private static final SecureRandom RANDOM = new SecureRandom();

    private String id;
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The instance id: 22 URL-safe characters, made on first use. */
    public synchronized String getId() {
        if (id == null) {
            id = random(16);
        }
        return id;
    }

    /** The push token of this instance: its id and a random part, made on first use. */
    public synchronized String getToken() {
        // Never null in this stub, unlike Firebase, whose getToken can return null until Google's
        // servers have issued a token.
        if (token == null) {
            token = getId() + ":" + random(96);
        }
        return token;
    }

    /** Drops the id and the token; the next calls make new ones. */
    public synchronized void deleteInstanceId() throws IOException {
        id = null;
        token = null;
    }

    private static String random(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }
}
