/*
 * Permission levels a user can hold: ordinary, admin or sponsor.
 */
package london.secondscreen.model;

public enum UserRole {
    ROLE_USER, ROLE_ADMIN, ROLE_SPONSOR
}
