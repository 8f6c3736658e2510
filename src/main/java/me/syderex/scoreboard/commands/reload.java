/*
 * Declares an empty class in the commands package with no members.
 */
package me.syderex.scoreboard.commands;

public class reload {
}
