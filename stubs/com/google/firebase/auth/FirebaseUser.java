/*
 * Stand-in for Firebase Auth's signed-in user (see FirebaseAuth in this folder).
 */
package com.google.firebase.auth;

public final class FirebaseUser {

    private final String email;

    FirebaseUser(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
