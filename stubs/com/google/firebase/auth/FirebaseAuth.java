/*
 * Stand-in for Firebase Auth, which is not served here and needs Google's sign-in servers. It
 * talks to no server: the signed-in user lives in memory until signOut or the process ends, and
 * signing in is synchronous instead of returning a Task.
 */
package com.google.firebase.auth;

public final class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * With no account server to ask, any email and password sign in as that email.
     */
    public FirebaseUser signInWithEmailAndPassword(String email, String password) {
        currentUser = new FirebaseUser(email);
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
