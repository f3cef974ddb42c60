/*
 * Stand-in for the hot-fix marker class that the widgets reference so that their classes are not
 * pre-verified; it has no members.
 */
package io.github.bunnyblue.droidfix;

public class AntilazyLoad {
}
