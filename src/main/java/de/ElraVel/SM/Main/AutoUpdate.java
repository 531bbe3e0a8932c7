/*
 * Declares an empty AutoUpdate class with no members or behaviour.
 */
package de.ElraVel.SM.Main;

public class AutoUpdate {
}
