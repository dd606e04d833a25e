/*
 * Realm-stored profile of the signed-in user: given name, surname, date of birth as a string,
 * study programme and an embedded Photo.
 */
package com.velsazo.mystart.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * User object model
 */

@SuppressWarnings("unused")
public class User extends RealmObject {

    @PrimaryKey
    private int id;
    private String givenName;
    private String surname;
    private String dateOfBirth;
    private String studyProgramme;
    private Photo photo;

    /**
     * Every new instance gets the fixed primary key 1, so Realm holds at most one User under that
     * key.
     */
    public User(){
        // Fixed id in the realm
        id = 1;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getSurname() {
        return surname;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getStudyProgramme() {
        return studyProgramme;
    }

    /**
     * Throws NullPointerException when no Photo is attached.
     */
    public String getPhotoData() {
        return photo.data;
    }
}
