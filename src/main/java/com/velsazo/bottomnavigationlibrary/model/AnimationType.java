/*
 * Click animation choices for bar buttons: none, or a wiggle of the icon.
 */
package com.velsazo.bottomnavigationlibrary.model;

public enum AnimationType {
    NO_ANIMATION, WIGGLE
}
