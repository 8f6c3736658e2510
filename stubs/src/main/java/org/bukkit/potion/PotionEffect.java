// Stand-in for the server API's PotionEffect: the type alone; no player here has one.
package org.bukkit.potion;

public class PotionEffect {
}
