// Stand-in for the server API's PlayerJoinEvent: fired when a player comes online.
package org.bukkit.event.player;

public class PlayerJoinEvent {
}
